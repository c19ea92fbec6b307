/*
 * Generic reply wrapper in which T, the type of the data payload, is chosen per call, while code,
 * msg, other and toReadTotal are shared by every reply; other is typed Object and toReadTotal is
 * kept as a string.
 */
package com.welvivel.modanapp.model;

/** Backend reply: result code, message, data and the optional other/unread-count fields. */
public class _ResponseVo<T> {
    private int code;
    private String msg;
    private T data;
    private Object other;
    private String toReadTotal;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
    public Object getOther() { return other; }
    public void setOther(Object other) { this.other = other; }
    public String getToReadTotal() { return toReadTotal; }
    public void setToReadTotal(String toReadTotal) { this.toReadTotal = toReadTotal; }
}
