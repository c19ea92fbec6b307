/*
 * Holds one timer as text fields, seven int week fields and three booleans, and only stores what
 * its setters receive. The t_ fields keep their underscores in both field and accessor names, such
 * as getT_index, so any code that maps them by name must use that exact spelling.
 */
package com.welvivel.modanapp.model.response;

/** One timer of the legacy warmer. */
public class TimeAnalysisVo {
    private String clientId;
    private String deviceId;
    /**
     * time is kept apart from t_timing; both are plain text, and nothing here relates them.
     */
    private String time;
    private String t_index;
    private String t_parameter;
    private String t_temp;
    private String t_timing;
    private String t_week;
    /**
     * The seven week fields are separate ints that default to 0; nothing here ties them to t_week,
     * so setting one does not change the other.
     */
    private int week1;
    private int week2;
    private int week3;
    private int week4;
    private int week5;
    private int week6;
    private int week7;
    /**
     * The three booleans default to false, and their getters use the is prefix, as in isOpen,
     * isSingel and isUse, rather than get.
     */
    private boolean open;
    private boolean singel;
    private boolean use;

    public void setClientId(String clientId) { this.clientId = clientId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getT_index() { return t_index; }
    public void setT_index(String t_index) { this.t_index = t_index; }
    public String getT_parameter() { return t_parameter; }
    public void setT_parameter(String t_parameter) { this.t_parameter = t_parameter; }
    public String getT_temp() { return t_temp; }
    public void setT_temp(String t_temp) { this.t_temp = t_temp; }
    public String getT_timing() { return t_timing; }
    public void setT_timing(String t_timing) { this.t_timing = t_timing; }
    public String getT_week() { return t_week; }
    public void setT_week(String t_week) { this.t_week = t_week; }
    public int getWeek1() { return week1; }
    public void setWeek1(int week1) { this.week1 = week1; }
    public int getWeek2() { return week2; }
    public void setWeek2(int week2) { this.week2 = week2; }
    public int getWeek3() { return week3; }
    public void setWeek3(int week3) { this.week3 = week3; }
    public int getWeek4() { return week4; }
    public void setWeek4(int week4) { this.week4 = week4; }
    public int getWeek5() { return week5; }
    public void setWeek5(int week5) { this.week5 = week5; }
    public int getWeek6() { return week6; }
    public void setWeek6(int week6) { this.week6 = week6; }
    public int getWeek7() { return week7; }
    public void setWeek7(int week7) { this.week7 = week7; }
    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }
    public boolean isSingel() { return singel; }
    public void setSingel(boolean singel) { this.singel = singel; }
    public boolean isUse() { return use; }
    public void setUse(boolean use) { this.use = use; }
}
