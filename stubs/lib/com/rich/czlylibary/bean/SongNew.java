// Stand-in for the music SDK's SongNew: one song found by a search, with its albums, singers and full-song copies.
package com.rich.czlylibary.bean;

public class SongNew {
    private String name;
    private Named[] albums;
    private Named[] singers;
    private FullSong[] fullSongs;

    public static class Named {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class FullSong {
        private String copyrightId;

        public String getCopyrightId() {
            return copyrightId;
        }
    }

    public String getName() {
        return name;
    }

    public Named[] getAlbums() {
        return albums;
    }

    public Named[] getSingers() {
        return singers;
    }

    public FullSong[] getFullSongs() {
        return fullSongs;
    }
}
