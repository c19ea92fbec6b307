/*
 * Holds one feedback entry as Strings only: the content and contact details that were submitted,
 * and feedbacksts, feedback_date and information on the reply side. It is Serializable, and every
 * field is a String, so default serialization covers the whole entry.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/** One feedback entry and the reply to it. */
public class FkVo implements Serializable {
    private String content;
    private String linkname;
    private String linkphone;
    private String linkemail;
    /**
     * Both dates keep the reply's underscore names and are raw Strings that nothing here parses.
     */
    private String create_date;
    /**
     * feedbacksts is a String, so status checks compare text, not numbers.
     */
    private String feedbacksts;
    private String feedback_date;
    private String information;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getLinkname() { return linkname; }
    public void setLinkname(String linkname) { this.linkname = linkname; }
    public String getLinkphone() { return linkphone; }
    public void setLinkphone(String linkphone) { this.linkphone = linkphone; }
    public String getLinkemail() { return linkemail; }
    public void setLinkemail(String linkemail) { this.linkemail = linkemail; }
    public String getCreate_date() { return create_date; }
    public void setCreate_date(String create_date) { this.create_date = create_date; }
    public String getFeedbacksts() { return feedbacksts; }
    public void setFeedbacksts(String feedbacksts) { this.feedbacksts = feedbacksts; }
    public String getFeedback_date() { return feedback_date; }
    public void setFeedback_date(String feedback_date) { this.feedback_date = feedback_date; }
    public String getInformation() { return information; }
    public void setInformation(String information) { this.information = information; }
}
