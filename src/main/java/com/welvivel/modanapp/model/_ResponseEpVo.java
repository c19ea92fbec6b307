/*
 * Holds a cloud reply's integer code and its message, typed Object so the message may be of any
 * type.
 */
package com.welvivel.modanapp.model;

/** LifeSmart cloud reply: code (0 = success) and message. */
public class _ResponseEpVo {
    private int code;
    private Object message;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public Object getMessage() { return message; }
    public void setMessage(Object message) { this.message = message; }
}
