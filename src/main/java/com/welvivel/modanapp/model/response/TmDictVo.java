/*
 * Stores an option as two strings, value and content, both null until their setters run.
 */
package com.welvivel.modanapp.model.response;

/** One Tmall Genie option. */
public class TmDictVo {
    private String value;
    private String content;

    public void setValue(String value) { this.value = value; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
