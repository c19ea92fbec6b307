/*
 * Holds one person record as String fields behind plain get/set pairs and plugs it into
 * BaseIndexPinyinBean by overriding getTarget. toString renders each field declared here, and
 * getTarget gives the base class realname.
 */
package com.welvivel.modanapp.model.response;

import com.welvivel.modanapp.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

public class PersonVo extends BaseIndexPinyinBean implements Serializable {
    /**
     * Every field here is a String, including the three yeji fields, so no numeric format is
     * checked when they are set.
     */
    private String barberid;
    private String realname;
    private String todayyeji;
    private String monthyeji;
    private String totalyeji;
    private String headpic;
    private String shopname;
    private String staffno;
    private String grade;

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getBarberid() {
        return barberid;
    }

    public void setBarberid(String barberid) {
        this.barberid = barberid;
    }

    public String getTodayyeji() {
        return todayyeji;
    }

    public void setTodayyeji(String todayyeji) {
        this.todayyeji = todayyeji;
    }

    public String getMonthyeji() {
        return monthyeji;
    }

    public void setMonthyeji(String monthyeji) {
        this.monthyeji = monthyeji;
    }

    public String getTotalyeji() {
        return totalyeji;
    }

    public void setTotalyeji(String totalyeji) {
        this.totalyeji = totalyeji;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getStaffno() {
        return staffno;
    }

    public void setStaffno(String staffno) {
        this.staffno = staffno;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    @Override
    public String toString() {
        // The fields print in a different order from their declaration, and inherited state is
        // left out. A null field prints as the text null, e.g. shopname "A" with the rest unset
        // gives PersonVo{shopname='A', realname='null', ...}.
        return "PersonVo{" +
                "shopname='" + shopname + '\'' +
                ", realname='" + realname + '\'' +
                ", barberid='" + barberid + '\'' +
                ", todayyeji='" + todayyeji + '\'' +
                ", monthyeji='" + monthyeji + '\'' +
                ", totalyeji='" + totalyeji + '\'' +
                ", headpic='" + headpic + '\'' +
                ", staffno='" + staffno + '\'' +
                ", grade='" + grade + '\'' +
                '}';
    }

    @Override
    public String getTarget() {
        return realname;
    }
}
