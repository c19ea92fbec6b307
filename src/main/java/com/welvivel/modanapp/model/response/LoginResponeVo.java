/*
 * All four values are Strings, id included, so ids compare as text. token is held as given, and
 * there is no expiry or refresh logic here.
 */
package com.welvivel.modanapp.model.response;

/** Login data kept under "loginData": token, phone, user id and nickname. */
public class LoginResponeVo {
    private String id;
    private String phone;
    private String token;
    private String nickname;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
}
