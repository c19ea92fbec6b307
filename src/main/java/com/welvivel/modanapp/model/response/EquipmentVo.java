/*
 * Holds one device entry sent back to the app. It puts general device fields together with camera,
 * lock, scheduled unlock, panel, scene and socket fields in one flat object. Every field except
 * isFirst is a String that starts null. Each accessor only reads or writes its own field, so the
 * class keeps no link between related values and checks no ranges. It implements Serializable, so
 * the whole object, including the boolean isFirst, can be written out and read back.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/**
 * @ClassName: EquipmentVo
 * @Description: 设备信息
 *
 */
public class EquipmentVo implements Serializable {

    /**
     * 监控配置参数
     */
    private String vdoisonline;// 所属网关是否在线 0：离线、1：在线
    /**
     * Like the other flags in this class, isnative is a String and not a boolean, so a test must
     * compare text, such as "1".equals(isnative). A null value, which is the state before any
     * setter runs, matches neither "0" nor "1".
     */
    private String isnative;// 是否是本地面板 0：否、1：是
    private String rnandurl;// 是否支持欧瑞捷编程 0：否、1：是

    /**
     * vdodid, vdonm, vdochannelno and vdovalidatecode hold the same four kinds of value that
     * MonitorVo keeps in did, Vdonm, channelno and validatecode. Because they have their own names
     * here, the camera values sit beside the device's own did, channelno and validatecode and do
     * not replace them.
     */
    private String vdodid; // 监控设备ID
    private String vdonm; // 监控名称
    private String vdochannelno; // 监控频道
    private String vdovalidatecode; // 监控验证码

    private String gateway;// 所属网关 0：否 1：是
    /**
     * pid and the fields power1, power2 and power3 are stored independently, so setting any one of
     * them never updates the others.
     */
    private String pid; // 设备状态。0：关。1：开 现在改用power1 power2 和power3
    private String rmdid;// 是否空调红外 0：否 1：是
    private String dvcgs;// 红外遥控器格式
    private String version;// 电池余量
    /**
     * The rule on this field compares numbers, but the value is text. For "5", Integer.parseInt
     * gives 5 and 5 > 4 holds, while for "4" it does not. parseInt throws NumberFormatException on
     * null or non-numeric text.
     */
    private String validatecode; // 设备验证码 > 4 表示为开锁状态
    private String channelno;// 参数信息
    private String haspower;// 是否开启密码锁 0：否 1：是
    private String weeks;// APP开锁参数
    /**
     * enableflg through ssdid together describe one scheduled unlock, each held as its own String.
     * Nothing here keeps them consistent, so changing enableflg leaves schtime, schnm, lbl, scnid,
     * schid and ssdid as they were.
     */
    private String enableflg;// 是否开启定时开锁 0：否 1：是
    private String schtime;// 定时开锁时间
    private String schnm;// 定时开锁名称
    private String lbl;// 定时开锁是否显示在首页 0：隐藏 1：显示
    private String scnid;// 定时开锁情景ID
    private String schid;// 定时开锁定时ID
    private String ssdid;// 定时开锁定时详情ID
    private String select; // 是否选中 0：未选择
    // 1：选中

    private String netprotocol;// 面板网络协议
    private String panelid;// 面板ID

    /**
     * isFirst is the only field with a default: a new instance starts as true and stays that way
     * until setFirst(false) is called, so every panel after the first of its type has to be
     * cleared explicitly. Its accessors are isFirst() and setFirst(), so JavaBeans introspection
     * sees a property named first, not isFirst.
     */
    private boolean isFirst = true;// 当前的面板是否是此类型第一个面板

    private String did;// 设备ID
    private String isonline; // 设备是否在线： 0：下线，控制；1：在线，仅监控
    private String ison;// 灯是否打开
    private String dvcnm;// 灯名

    private String pic;// 图片路径
    private String bid;// 灯的颜色ID
    private String img;
    private String nm;// 场景名

    private String cate;// 灯场景类别
    private String cid;// 云洗衣设备ID
    /**
     * type is text, so a match is a string comparison such as "3".equals(type), or a switch on the
     * String. Comparing it as a number needs Integer.parseInt first.
     */
    private String type;// 灯场景类型： 0：普通面板按钮 1：执行设备 2：触发设备 3：户外灯 4：外出关灯
    // 5：猫眼开锁 6:防盗警铃

    private String tid;// 温控面板ID
    private String tmallflag;// 天猫精灵状态 0：关闭 1：打开
    private String owner;// 业主姓名
    private String roomnm;// 房间名

    private String tmallplace;// 天猫精灵地址
    /**
     * pwcnt arrives as text, so a value such as "3" must be parsed to 3 before it can bound a loop
     * over the socket states. Only power1, power2 and power3 exist, so a count above 3 has no
     * field to match.
     */
    private String pwcnt; // 插座个数

    /**
     * Each socket state is a separate String with its own accessors. There is no indexed getter,
     * so code that walks sockets 1 to 3 must pick the field by number itself.
     */
    private String power1; // 插座状态 1 2
    private String power2; // 插座状态 2
    private String power3; // 插座状态 3
    private String cntdown;//开锁倒计时
    private String isvideoin;//是否来电

    public String getVdoisonline() {
        return vdoisonline;
    }

    public void setVdoisonline(String vdoisonline) {
        this.vdoisonline = vdoisonline;
    }

    public String getIsnative() {
        return isnative;
    }

    public void setIsnative(String isnative) {
        this.isnative = isnative;
    }

    public String getRnandurl() {
        return rnandurl;
    }

    public void setRnandurl(String rnandurl) {
        this.rnandurl = rnandurl;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getRmdid() {
        return rmdid;
    }

    public void setRmdid(String rmdid) {
        this.rmdid = rmdid;
    }

    public String getDvcgs() {
        return dvcgs;
    }

    public void setDvcgs(String dvcgs) {
        this.dvcgs = dvcgs;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getValidatecode() {
        return validatecode;
    }

    public void setValidatecode(String validatecode) {
        this.validatecode = validatecode;
    }

    public String getChannelno() {
        return channelno;
    }

    public void setChannelno(String channelno) {
        this.channelno = channelno;
    }

    public String getHaspower() {
        return haspower;
    }

    public void setHaspower(String haspower) {
        this.haspower = haspower;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public String getEnableflg() {
        return enableflg;
    }

    public void setEnableflg(String enableflg) {
        this.enableflg = enableflg;
    }

    public String getSchtime() {
        return schtime;
    }

    public void setSchtime(String schtime) {
        this.schtime = schtime;
    }

    public String getSchnm() {
        return schnm;
    }

    public void setSchnm(String schnm) {
        this.schnm = schnm;
    }

    public String getLbl() {
        return lbl;
    }

    public void setLbl(String lbl) {
        this.lbl = lbl;
    }

    public String getScnid() {
        return scnid;
    }

    public void setScnid(String scnid) {
        this.scnid = scnid;
    }

    public String getSchid() {
        return schid;
    }

    public void setSchid(String schid) {
        this.schid = schid;
    }

    public String getSsdid() {
        return ssdid;
    }

    public void setSsdid(String ssdid) {
        this.ssdid = ssdid;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getNetprotocol() {
        return netprotocol;
    }

    public void setNetprotocol(String netprotocol) {
        this.netprotocol = netprotocol;
    }

    public String getPanelid() {
        return panelid;
    }

    public void setPanelid(String panelid) {
        this.panelid = panelid;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getIsonline() {
        return isonline;
    }

    public void setIsonline(String isonline) {
        this.isonline = isonline;
    }

    public String getIson() {
        return ison;
    }

    public void setIson(String ison) {
        this.ison = ison;
    }

    public String getDvcnm() {
        return dvcnm;
    }

    public void setDvcnm(String dvcnm) {
        this.dvcnm = dvcnm;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVdodid() {
        return vdodid;
    }

    public void setVdodid(String vdodid) {
        this.vdodid = vdodid;
    }

    public String getVdonm() {
        return vdonm;
    }

    public void setVdonm(String vdonm) {
        this.vdonm = vdonm;
    }

    public String getVdochannelno() {
        return vdochannelno;
    }

    public void setVdochannelno(String vdochannelno) {
        this.vdochannelno = vdochannelno;
    }

    public String getVdovalidatecode() {
        return vdovalidatecode;
    }

    public void setVdovalidatecode(String vdovalidatecode) {
        this.vdovalidatecode = vdovalidatecode;
    }

    public String getCntdown() {
        return cntdown;
    }

    public void setCntdown(String cntdown) {
        this.cntdown = cntdown;
    }

    public String getIsvideoin() {
        return isvideoin;
    }

    public void setIsvideoin(String isvideoin) {
        this.isvideoin = isvideoin;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTmallflag() {
        return tmallflag;
    }

    public void setTmallflag(String tmallflag) {
        this.tmallflag = tmallflag;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getRoomnm() {
        return roomnm;
    }

    public void setRoomnm(String roomnm) {
        this.roomnm = roomnm;
    }

    public String getTmallplace() {
        return tmallplace;
    }

    public void setTmallplace(String tmallplace) {
        this.tmallplace = tmallplace;
    }

    public String getPwcnt() {
        return pwcnt;
    }

    public void setPwcnt(String pwcnt) {
        this.pwcnt = pwcnt;
    }

    public String getPower1() {
        return power1;
    }

    public void setPower1(String power1) {
        this.power1 = power1;
    }

    public String getPower2() {
        return power2;
    }

    public void setPower2(String power2) {
        this.power2 = power2;
    }

    public String getPower3() {
        return power3;
    }

    public void setPower3(String power3) {
        this.power3 = power3;
    }

    /**
     * Reads the primitive field directly, so unlike the String getters it can never return null.
     */
    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean aFirst) {
        isFirst = aFirst;
    }
}
