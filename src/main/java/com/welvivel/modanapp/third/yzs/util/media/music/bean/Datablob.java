/*
 * Serializable holder for one list of SongInfo, nested as the data blob of SongInfoListMode.
 */
package com.welvivel.modanapp.third.yzs.util.media.music.bean;

import java.io.Serializable;
import java.util.List;

public class Datablob implements Serializable {
    private List<SongInfo> s1;

    public Datablob() {
    }

    public List<SongInfo> getS1() {
        return s1;
    }

    public void setS1(List<SongInfo> s1) {
        this.s1 = s1;
    }
}
