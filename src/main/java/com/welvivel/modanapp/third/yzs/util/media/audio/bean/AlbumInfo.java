/*
 * Carries one album's description: a title, an intro, covers in three sizes, a summary URL,
 * counters and flags kept as ints, and lists of category and podcaster entries. Every member is a
 * plain getter/setter pair with no checks, so unset ints read 0 and unset strings and lists read
 * null. AudioPlayerImp receives it inside a MediaListResponse from its album lookup. It reads only
 * the middle cover URL, which becomes the image of a status info that had none.
 */
package com.welvivel.modanapp.third.yzs.util.media.audio.bean;

import java.io.Serializable;
import java.util.List;

public class AlbumInfo implements Serializable {

    private int star;
    /**
     * AudioPlayerImp.completeMediaStatusInfo reads this as the fallback image for a track that has
     * no image of its own.
     */
    private String coverUrlMiddle;
    private int popularity;
    private String coverUrlSmall;
    /**
     * This is an int, not a boolean, and nothing here maps its values to a state, so callers
     * compare the numbers themselves.
     */
    private int isFinished;
    private String albumTitle;
    private String albumIntro;
    /**
     * This id is numeric, while AudioAlbum stores its id as a String, so matching the two needs an
     * explicit conversion.
     */
    private int id;
    private String coverUrlLarge;
    private String summaryUrl;
    private int includeTrackCount;
    /**
     * The setters store the given list reference and the getters return that same reference, so a
     * change through one holder is seen by all; both lists stay null until set.
     */
    private List<CategoriesBean> categories;
    private List<PodcastersBean> podcasters;

    public AlbumInfo() {
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }


    public int getIncludeTrackCount() {
        return includeTrackCount;
    }

    public void setIncludeTrackCount(int includeTrackCount) {
        this.includeTrackCount = includeTrackCount;
    }


    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }


    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public void setCoverUrlSmall(String coverUrlSmall) {
        this.coverUrlSmall = coverUrlSmall;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public void setAlbumIntro(String albumIntro) {
        this.albumIntro = albumIntro;
    }


    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public void setCoverUrlMiddle(String coverUrlMiddle) {
        this.coverUrlMiddle = coverUrlMiddle;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }


    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }


    public String getSummaryUrl() {
        return summaryUrl;
    }

    public void setSummaryUrl(String summaryUrl) {
        this.summaryUrl = summaryUrl;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoriesBean> categories) {
        this.categories = categories;
    }


    public List<PodcastersBean> getPodcasters() {
        return podcasters;
    }

    public void setPodcasters(List<PodcastersBean> podcasters) {
        this.podcasters = podcasters;
    }

    /**
     * Holds the name and id of one category; its id is an int, like the album id.
     */
    public static class CategoriesBean {
        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

    }

    public static class PodcastersBean {

        private String nickname;
        private String avatar;
        /**
         * The podcaster id is a String, although the album and category ids are ints.
         */
        private String podcasterId;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPodcasterId() {
            return podcasterId;
        }

        public void setPodcasterId(String podcasterId) {
            this.podcasterId = podcasterId;
        }
    }
}
