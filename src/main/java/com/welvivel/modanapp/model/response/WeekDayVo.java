package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/** One time span of a week plan; travels inside WeekVo in an Intent. */
public class WeekDayVo implements Serializable {
    private String start;
    private String end;

    public String getStart() { return start; }
    public void setStart(String start) { this.start = start; }
    public String getEnd() { return end; }
    public void setEnd(String end) { this.end = end; }
}
