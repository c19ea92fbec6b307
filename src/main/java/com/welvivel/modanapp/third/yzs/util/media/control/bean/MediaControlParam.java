/*
 * Holds a player command as four text fields set through setters only; any field left unset stays
 * null, and nothing here checks the command.
 */
package com.welvivel.modanapp.third.yzs.util.media.control.bean;

/** A player command for the speaker. */
public class MediaControlParam<T> {
    private String udid;
    private String controlCmd;
    private String playMode;
    private String audioId;

    public void setUdid(String udid) { this.udid = udid; }
    public void setControlCmd(String controlCmd) { this.controlCmd = controlCmd; }
    public void setPlayMode(String playMode) { this.playMode = playMode; }
    public void setAudioId(String audioId) { this.audioId = audioId; }
}
