// Stand-in for the music SDK's SearchSongNewResult: answer to a song search (search, then data, then the songs).
package com.rich.czlylibary.bean;

public class SearchSongNewResult extends Result {
    private SearchSong searchSong;

    public static class SearchSong {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private SongNew[] result;

        public SongNew[] getResult() {
            return result;
        }
    }

    public SearchSong getSearchSong() {
        return searchSong;
    }
}
