// Stand-in for the music SDK's QueryMusicSheetInfo: answer to a song-sheet query.
package com.rich.czlylibary.bean;

import java.util.ArrayList;

public class QueryMusicSheetInfo extends Result {
    private ArrayList<MusicSheetInfo> musicSheetInfos;

    public ArrayList<MusicSheetInfo> getMusicSheetInfos() {
        return musicSheetInfos;
    }
}
