package com.welvivel.modanapp.third.yzs.util.time.bean;

/** An alarm or reminder of the speaker. */
public class AlarmReminder {
    private String type;

    public void setType(String type) { this.type = type; }
}
