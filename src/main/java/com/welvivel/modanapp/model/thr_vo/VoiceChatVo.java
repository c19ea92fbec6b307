/*
 * Carries one chat message record: an id, the owning user id, the text, whether the user sent it,
 * and a time string. Two accessor pairs, isFromUser/setFromUser and getIsFromUser/setIsFromUser,
 * read and write the same flag.
 */
package com.welvivel.modanapp.model.thr_vo;

public class VoiceChatVo {
    /**
     * A Long rather than a long, so it stays null when the no-argument constructor is used.
     */
    private Long id;
    private String userId;
    private String message;
    private boolean isFromUser; // true 表示用户消息
    private String time;

    public VoiceChatVo(Long id,String userId, String message, boolean isFromUser,String time) {
       this.id = id;
        this.userId = userId;
        this.message = message;
        this.isFromUser = isFromUser;
        this.time = time;
    }

    /**
     * Leaves every field at its default: the object fields are null and the flag is false.
     */
    public VoiceChatVo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    // Getters and setters
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isFromUser() {
        return isFromUser;
    }

    public void setFromUser(boolean fromUser) {
        isFromUser = fromUser;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getIsFromUser() {
        return isFromUser;
    }

    public void setIsFromUser(boolean fromUser) {
        isFromUser = fromUser;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
