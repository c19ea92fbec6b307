// Stand-in for the EZVIZ SDK's LocalInfo: the shared player settings; only the sound choice is kept, as no video is drawn here.
package com.videogo.util;

public class LocalInfo {
    private static final LocalInfo INSTANCE = new LocalInfo();
    private boolean soundOpen = true;

    public static LocalInfo getInstance() {
        return INSTANCE;
    }

    public void setScreenWidthHeight(int width, int height) {
    }

    public void setNavigationBarHeight(int height) {
    }

    public boolean isSoundOpen() {
        return soundOpen;
    }

    public void setSoundOpen(boolean soundOpen) {
        this.soundOpen = soundOpen;
    }
}
