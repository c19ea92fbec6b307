package com.welvivel.modanapp.activity.infrare;

/** The remote list reply; the screen reads the list through _ResponseVo. */
public class InfraRemoteBean {
}
