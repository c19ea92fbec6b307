// Stand-in for the music SDK's MusicSheetInfo: one song sheet (playlist).
package com.rich.czlylibary.bean;

public class MusicSheetInfo {
    private String musicSheetId;
    private String typeId;
    private String title;
    private String description;
    private String imgUrl;
    private String smallImgUrl;
    private String auditionCount;
    private String minBpm;
    private String maxBpm;
    private String isCollection;
    private String musicCount;

    public String getMusicSheetId() {
        return musicSheetId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSmallImgUrl() {
        return smallImgUrl;
    }

    public String getAuditionCount() {
        return auditionCount;
    }

    public String getMinBpm() {
        return minBpm;
    }

    public String getMaxBpm() {
        return maxBpm;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public String getMusicCount() {
        return musicCount;
    }
}
