package com.welvivel.modanapp.model.response;

/** The "other" block of the scene list reply; not read. */
public class Other {
}
