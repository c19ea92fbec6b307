/*
 * Holds the counts shown on a home screen summary: attendance, late arrivals and early leaves,
 * today's arrivals and departures, the month's arrivals and results, and a pending approval count.
 * Every value is a String, so the object carries whatever text it was given and does no
 * arithmetic.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/**
 * @ClassName: IndexCountInfoVo
 * @Description: 首页信息
 *
 */
public class IndexCountInfoVo implements Serializable {

    /**
     * Counts arrive as text, so adding total and chidao needs Integer.parseInt on each: "20" and
     * "3" give 23. A null or empty value makes parseInt throw NumberFormatException.
     */
    private String total; // 出勤
    private String cuttotal;
    private String chidao;// 迟到
    private String zaotui;// 早退
    private String todaytotal;// 今日到店
    private String todaycuttotal;// 今日离店
    private String monthtotal;// 本月总到店数
    private String monthyejitotal;// 本月总业绩
    private String chkcnt;// 审批条数

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCuttotal() {
        return cuttotal;
    }

    public void setCuttotal(String cuttotal) {
        this.cuttotal = cuttotal;
    }

    public String getChidao() {
        return chidao;
    }

    public void setChidao(String chidao) {
        this.chidao = chidao;
    }

    public String getZaotui() {
        return zaotui;
    }

    public void setZaotui(String zaotui) {
        this.zaotui = zaotui;
    }

    public String getTodaytotal() {
        return todaytotal;
    }

    public void setTodaytotal(String todaytotal) {
        this.todaytotal = todaytotal;
    }

    public String getTodaycuttotal() {
        return todaycuttotal;
    }

    public void setTodaycuttotal(String todaycuttotal) {
        this.todaycuttotal = todaycuttotal;
    }

    public String getMonthtotal() {
        return monthtotal;
    }

    public void setMonthtotal(String monthtotal) {
        this.monthtotal = monthtotal;
    }

    public String getMonthyejitotal() {
        return monthyejitotal;
    }

    public void setMonthyejitotal(String monthyejitotal) {
        this.monthyejitotal = monthyejitotal;
    }

    public String getChkcnt() {
        return chkcnt;
    }

    public void setChkcnt(String chkcnt) {
        this.chkcnt = chkcnt;
    }
}
