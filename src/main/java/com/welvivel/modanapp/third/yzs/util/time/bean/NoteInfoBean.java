package com.welvivel.modanapp.third.yzs.util.time.bean;

/** Reply of the note list. */
public class NoteInfoBean {
}
