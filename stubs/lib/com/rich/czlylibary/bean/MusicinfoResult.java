// Stand-in for the music SDK's MusicinfoResult: answer to a song-details query.
package com.rich.czlylibary.bean;

public class MusicinfoResult extends Result {
    private MusicInfo musicInfo;

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }
}
