package com.welvivel.modanapp.model.response;

/** One time span of a week plan. */
public class WeekDayVo {
    private String start;
    private String end;

    public String getStart() { return start; }
    public void setStart(String start) { this.start = start; }
    public String getEnd() { return end; }
    public void setEnd(String end) { this.end = end; }
}
