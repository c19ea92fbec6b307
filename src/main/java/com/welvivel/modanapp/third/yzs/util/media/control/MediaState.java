/*
 * String constants naming the four playback states: play, pause, end and stop.
 */
package com.welvivel.modanapp.third.yzs.util.media.control;

public final class MediaState {
    public static final String STATE_PLAY = "play";
    public static final String STATE_PAUSE = "pause";
    public static final String STATE_END = "end";
    public static final String STATE_STOP = "stop";
}
