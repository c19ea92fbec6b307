/*
 * Holds one shop record as String fields plus a list of ChartVo rows, each reached through a
 * get/set pair that stores or returns the value unchanged. The shop fields and the chart rows are
 * filled independently. setYejilst stores the given List reference and getYejilst returns that
 * same list, so edits through it change this record. ChartVo is a non-static inner class, so each
 * row needs an enclosing ShopDetailInfo to be created (shop.new ChartVo()), and serializing a row
 * also writes the shop that encloses it.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;
import java.util.List;

public class ShopDetailInfo implements Serializable {
    private String shoppic;
    private String shopname;
    private String shopid;
    /**
     * Every amount here, including price, cashtotal, totalsale, todaysale, todaycut, cashprice,
     * onlinetotal and totalyeji, is a String, so callers must parse before arithmetic. No field is
     * derived from another, e.g. cashtotal "5" and onlinetotal "5" beside totalsale "20" are all
     * accepted.
     */
    private String price;
    private String address;
    private String cashtotal;
    private String totalsale;
    private String cashper;
    private String wxper;
    /**
     * cashper, wxper and zfbper are three separate Strings; nothing makes them add up to any total
     * or stay within a range.
     */
    private String zfbper;
    private String todaysale;
    private String actflag;
    private String todaycut;
    private String sn;
    /**
     * begintime, endtime and starttime are three independent Strings. No format or ordering
     * between them is checked, so an endtime earlier than begintime is stored as given.
     */
    private String begintime;
    private String endtime;
    private String starttime;
    private String cashprice;
    private String onlinetotal;
    private String onlinests;
    /**
     * onlinests and checksts are free-form Strings; nothing here compares them to fixed values.
     */
    private String checksts;
    private String nickname;
    private String totalyeji;
    /**
     * yejilst is null until setYejilst is called, so callers iterating it must check first; an
     * empty list is stored as is.
     */
    private List<ChartVo> yejilst;

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
    public String getTotalyeji() {
        return totalyeji;
    }

    public void setTotalyeji(String totalyeji) {
        this.totalyeji = totalyeji;
    }
    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getCashtotal() {
        return cashtotal;
    }

    public void setCashtotal(String cashtotal) {
        this.cashtotal = cashtotal;
    }


    public String getOnlinests() {
        return onlinests;
    }

    public void setOnlinests(String onlinests) {
        this.onlinests = onlinests;
    }

    public String getChecksts() {
        return checksts;
    }

    public void setChecksts(String checksts) {
        this.checksts = checksts;
    }

    public String getWxper() {
        return wxper;
    }

    public void setWxper(String wxper) {
        this.wxper = wxper;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<ChartVo> getYejilst() {
        return yejilst;
    }

    public void setYejilst(List<ChartVo> yejilst) {
        this.yejilst = yejilst;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getCashprice() {
        return cashprice;
    }

    public void setCashprice(String cashprice) {
        this.cashprice = cashprice;
    }

    public String getOnlinetotal() {
        return onlinetotal;
    }

    public void setOnlinetotal(String onlinetotal) {
        this.onlinetotal = onlinetotal;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getActflag() {
        return actflag;
    }

    public void setActflag(String actflag) {
        this.actflag = actflag;
    }

    public String getShoppic() {
        return shoppic;
    }

    public void setShoppic(String shoppic) {
        this.shoppic = shoppic;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZfbper() {
        return zfbper;
    }

    public void setZfbper(String zfbper) {
        this.zfbper = zfbper;
    }

    public String getTotalsale() {
        return totalsale;
    }

    public void setTotalsale(String totalsale) {
        this.totalsale = totalsale;
    }

    public String getCashper() {
        return cashper;
    }

    public void setCashper(String cashper) {
        this.cashper = cashper;
    }

    public String getTodaysale() {
        return todaysale;
    }

    public void setTodaysale(String todaysale) {
        this.todaysale = todaysale;
    }

    public String getTodaycut() {
        return todaycut;
    }

    public void setTodaycut(String todaycut) {
        this.todaycut = todaycut;
    }

    /**
     * ChartVo is a row of four Strings. Its todaycut is a separate field from the enclosing shop's
     * todaycut, so setting one never changes the other.
     */
    public class ChartVo implements Serializable {
        private String datestr;
        private String todaycut;
        private String xjcut;
        private String xscut;

        public String getXscut() {
            return xscut;
        }

        public void setXscut(String xscut) {
            this.xscut = xscut;
        }

        public String getXjcut() {
            return xjcut;
        }

        public void setXjcut(String xjcut) {
            this.xjcut = xjcut;
        }

        public String getDatestr() {
            return datestr;
        }

        public void setDatestr(String datestr) {
            this.datestr = datestr;
        }

        public String getTodaycut() {
            return todaycut;
        }

        public void setTodaycut(String todaycut) {
            this.todaycut = todaycut;
        }
    }
}
