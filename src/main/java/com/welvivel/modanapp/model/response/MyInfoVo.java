package com.welvivel.modanapp.model.response;

/** My profile: head picture and whether the orders entry shows. */
public class MyInfoVo {
    private String headpic;
    private String showorder;

    public String getHeadpic() { return headpic; }
    public void setHeadpic(String headpic) { this.headpic = headpic; }
    public String getShoworder() { return showorder; }
    public void setShoworder(String showorder) { this.showorder = showorder; }
}
