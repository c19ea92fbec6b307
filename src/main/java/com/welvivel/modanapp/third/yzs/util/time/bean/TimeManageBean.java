package com.welvivel.modanapp.third.yzs.util.time.bean;

/** Reply of the alarm calls. */
public class TimeManageBean {
}
