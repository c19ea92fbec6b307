/*
 * Serializable wrapper that lets a list of SongInfo travel as one object.
 */
package com.welvivel.modanapp.third.yzs.util.media.music.bean;

import java.io.Serializable;
import java.util.List;

public class SongInfoList implements Serializable {
    /**
     * Package-private, so other classes in this package can reach the list without the accessors.
     */
    List<SongInfo> musicList;

    public SongInfoList() {
    }

    public List<SongInfo> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<SongInfo> musicList) {
        this.musicList = musicList;
    }
}
