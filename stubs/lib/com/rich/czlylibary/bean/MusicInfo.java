// Stand-in for the music SDK's MusicInfo: one song's details.
package com.rich.czlylibary.bean;

public class MusicInfo {
    private String musicId;
    private String musicName;
    private String singerName;
    private String albums;
    private String duration;
    private String picUrl;
    private String lrcUrl;
    private String listenUrl;

    public String getMusicId() {
        return musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getAlbums() {
        return albums;
    }

    public String getDuration() {
        return duration;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLrcUrl() {
        return lrcUrl;
    }

    public String getListenUrl() {
        return listenUrl;
    }
}
