/*
 * Builds each URL constant once, when the class loads, by joining the configured server host with
 * an "/app/..." path, and supplies the two MD5 signing schemes that requests use. The host comes
 * from readServerHost and is kept in serverHost, and getServerHost prepends it to any relative
 * path; initServTredList can read the host again later. lanHost resolves device addresses on the
 * local network with the same property-then-environment lookup. Both signing methods go through
 * the private md5 helper, which writes upper-case hex.
 */
package com.welvivel.modanapp.utils;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Backend addresses and request signing. The server host is a setting: the system property
 * "modan.server" (or the MODAN_SERVER environment variable), by default this machine's stand-in
 * cloud at http://127.0.0.1:8080. Every endpoint is "/app/" + its name in lower case.
 */
public class Constants {

    /**
     * Must stay above the URL constants: static initializers run in text order, so if this were
     * declared below them getServerHost would read null and every address would start with "null".
     */
    private static String serverHost = readServerHost();

    public static final String APPID = "com.welvivel.modanapp.ios";
    /**
     * HRControl and HRSearchStatus are plain names, not addresses, so they do not pass through
     * getServerHost.
     */
    public static final String HRControl = "control";
    public static final String HRSearchStatus = "opstatus";

    public static final String EPADD = getServerHost("/app/epadd");
    public static final String FINDDEVICE = getServerHost("/app/finddevice");
    public static final String LifeLogin = getServerHost("/app/lifelogin");
    public static final String MYBind = getServerHost("/app/mybind");
    public static final String MYList = getServerHost("/app/mylist");
    public static final String MYListName = getServerHost("/app/mylistname");
    public static final String REMANE = getServerHost("/app/remane");
    public static final String UNBind = getServerHost("/app/unbind");
    public static final String WGLIST = getServerHost("/app/wglist");
    public static final String URL_ACTLIST = getServerHost("/app/actlist");
    public static final String URL_ACTWARNHIS = getServerHost("/app/actwarnhis");
    public static final String URL_ADDCOLLECT = getServerHost("/app/addcollect");
    public static final String URL_ADDDEVICE = getServerHost("/app/adddevice");
    public static final String URL_ADDFACE = getServerHost("/app/addface");
    public static final String URL_ADDFACEDEVICE = getServerHost("/app/addfacedevice");
    public static final String URL_ADDMENUONE = getServerHost("/app/addmenuone");
    public static final String URL_ADDMENUONE2 = getServerHost("/app/addmenuone2");
    public static final String URL_ADDMENUTWO = getServerHost("/app/addmenutwo");
    public static final String URL_ADDMODEL = getServerHost("/app/addmodel");
    public static final String URL_ADDREMOTE = getServerHost("/app/addremote");
    public static final String URL_ADDRINFO = getServerHost("/app/addrinfo");
    public static final String URL_ADDRLIST = getServerHost("/app/addrlist");
    public static final String URL_ALARM = getServerHost("/app/alarm");
    public static final String URL_ALIPAYPREPARE = getServerHost("/app/alipayprepare");
    public static final String URL_ALLHIS = getServerHost("/app/allhis");
    public static final String URL_ALTEMEX = getServerHost("/app/altemex");
    public static final String URL_ARTLIST = getServerHost("/app/artlist");
    public static final String URL_ATTENDANCETODAY = getServerHost("/app/attendancetoday");
    public static final String URL_BINDDEALER = getServerHost("/app/binddealer");
    public static final String URL_BINDNOWIFIDEVICE = getServerHost("/app/bindnowifidevice");
    public static final String URL_BINDSCN = getServerHost("/app/bindscn");
    public static final String URL_BRANDLIST = getServerHost("/app/brandlist");
    public static final String URL_CANCEL = getServerHost("/app/cancel");
    public static final String URL_CANCELCOLLECT = getServerHost("/app/cancelcollect");
    public static final String URL_CATELIST = getServerHost("/app/catelist");
    public static final String URL_CHARGELIST = getServerHost("/app/chargelist");
    public static final String URL_CHGDVCEXT = getServerHost("/app/chgdvcext");
    public static final String URL_CHGDVCNAME = getServerHost("/app/chgdvcname");
    public static final String URL_COLLECTLIST = getServerHost("/app/collectlist");
    public static final String URL_CONFIG = getServerHost("/app/config");
    public static final String URL_CONFIRM = getServerHost("/app/confirm");
    public static final String URL_CONTROL = getServerHost("/app/control");
    public static final String URL_COPYSYSMODEL = getServerHost("/app/copysysmodel");
    public static final String URL_DAYDRINK = getServerHost("/app/daydrink");
    public static final String URL_DELDEVICE = getServerHost("/app/deldevice");
    public static final String URL_DELETEFACE = getServerHost("/app/deleteface");
    public static final String URL_DELLINKAGE = getServerHost("/app/dellinkage");
    public static final String URL_DELMODEL = getServerHost("/app/delmodel");
    public static final String URL_DELROOM = getServerHost("/app/delroom");
    public static final String URL_DELSCENE = getServerHost("/app/delscene");
    public static final String URL_DELUSERMENU = getServerHost("/app/delusermenu");
    public static final String URL_DEVICE_LIST = getServerHost("/app/device_list");
    public static final String URL_DOADVICE = getServerHost("/app/doadvice");
    public static final String URL_DRINKLIST = getServerHost("/app/drinklist");
    public static final String URL_DVCDTLINFO = getServerHost("/app/dvcdtlinfo");
    public static final String URL_DVCINFO = getServerHost("/app/dvcinfo");
    public static final String URL_DVCSCHEDULE = getServerHost("/app/dvcschedule");
    public static final String URL_EFFLINKAGE = getServerHost("/app/efflinkage");
    public static final String URL_ENABLESCH = getServerHost("/app/enablesch");
    public static final String URL_EZVIZADD = getServerHost("/app/ezvizadd");
    public static final String URL_FACELIST = getServerHost("/app/facelist");
    public static final String URL_FINDADVICE = getServerHost("/app/findadvice");
    public static final String URL_FINDZIGBEE = getServerHost("/app/findzigbee");
    public static final String URL_FOOD = getServerHost("/app/food");
    public static final String URL_FOOD2 = getServerHost("/app/food2");
    public static final String URL_FORGOTPASS = getServerHost("/app/forgotpass");
    public static final String URL_FULLDAY_SET = getServerHost("/app/fullday_set");
    public static final String URL_FUNLIST = getServerHost("/app/funlist");
    public static final String URL_GENORDER = getServerHost("/app/genorder");
    public static final String URL_GETAIINFO = getServerHost("/app/getaiinfo");
    public static final String URL_GETAREA = getServerHost("/app/getarea");
    public static final String URL_GETATT = getServerHost("/app/getatt");
    public static final String URL_GETATTR = getServerHost("/app/getattr");
    public static final String URL_GETCITY = getServerHost("/app/getcity");
    public static final String URL_GETDAYPOWER = getServerHost("/app/getdaypower");
    public static final String URL_GETDEALERBYDID = getServerHost("/app/getdealerbydid");
    public static final String URL_GETDEALERINFO = getServerHost("/app/getdealerinfo");
    public static final String URL_GETDICT = getServerHost("/app/getdict");
    public static final String URL_GETMENUCATGLIST = getServerHost("/app/getmenucatglist");
    public static final String URL_GETMENULIST2 = getServerHost("/app/getmenulist2");
    public static final String URL_GETMONTHPOWER = getServerHost("/app/getmonthpower");
    public static final String URL_GETMSGPAGELIST = getServerHost("/app/getmsgpagelist");
    public static final String URL_GETPROVINCE = getServerHost("/app/getprovince");
    public static final String URL_GETRN = getServerHost("/app/getrn");
    public static final String URL_GETSHAPSHOTPAGE = getServerHost("/app/getshapshotpage");
    public static final String URL_GETTIMING = getServerHost("/app/gettiming");
    public static final String URL_GETTMPPASS = getServerHost("/app/gettmppass");
    public static final String URL_GETTOTALPOWER = getServerHost("/app/gettotalpower");
    public static final String URL_GETUSERMENUFUN = getServerHost("/app/getusermenufun");
    public static final String URL_GETUSERMENULIST = getServerHost("/app/getusermenulist");
    public static final String URL_GETUSERMENULIST2 = getServerHost("/app/getusermenulist2");
    public static final String URL_GET_APP_VERSION = getServerHost("/app/get_app_version");
    public static final String URL_GRANT_DVCADD = getServerHost("/app/grant_dvcadd");
    public static final String URL_GRANT_DVCDEL = getServerHost("/app/grant_dvcdel");
    public static final String URL_GRANT_LIST = getServerHost("/app/grant_list");
    public static final String URL_IFLYAI = getServerHost("/app/iflyai");
    public static final String URL_INFRA_CATELIST = getServerHost("/app/infra_catelist");
    public static final String URL_INIT = getServerHost("/app/init");
    public static final String URL_LIFESMARTADD = getServerHost("/app/lifesmartadd");
    public static final String URL_LINKAGEINFO = getServerHost("/app/linkageinfo");
    public static final String URL_LISTMODEL = getServerHost("/app/listmodel");
    public static final String URL_LNKLIST = getServerHost("/app/lnklist");
    public static final String URL_LNKSET = getServerHost("/app/lnkset");
    public static final String URL_LOCKHIS = getServerHost("/app/lockhis");
    public static final String URL_LOGIN = getServerHost("/app/login");
    public static final String URL_MENU_LIST = getServerHost("/app/menu_list");
    public static final String URL_MESSAGE = getServerHost("/app/message");
    public static final String URL_MYINFO2 = getServerHost("/app/myinfo2");
    public static final String URL_MYLINKAGE = getServerHost("/app/mylinkage");
    public static final String URL_MYLIST = getServerHost("/app/mylist");
    public static final String URL_MYROOM = getServerHost("/app/myroom");
    public static final String URL_MYSCENE = getServerHost("/app/myscene");
    public static final String URL_NETSETINTRO = getServerHost("/app/netsetintro");
    public static final String URL_NEWROOM = getServerHost("/app/newroom");
    public static final String URL_NEWSCENE = getServerHost("/app/newscene");
    public static final String URL_ORDERINFO = getServerHost("/app/orderinfo");
    public static final String URL_ORDERLIST = getServerHost("/app/orderlist");
    public static final String URL_PILLOW = getServerHost("/app/pillow");
    public static final String URL_POWERALL = getServerHost("/app/powerall");
    public static final String URL_PRODUCTLIST = getServerHost("/app/productlist");
    public static final String URL_PRODUCTZIGBEELIST = getServerHost("/app/productzigbeelist");
    public static final String URL_PRODUCT_BIND = getServerHost("/app/product_bind");
    public static final String URL_PRODUCT_DETAIL = getServerHost("/app/product_detail");
    public static final String URL_PRODUCT_HELP = getServerHost("/app/product_help");
    public static final String URL_PRODUCT_LIST = getServerHost("/app/product_list");
    public static final String URL_PRODUCT_LIST_FOR_AP = getServerHost("/app/product_list_for_ap");
    public static final String URL_PRODUCT_LIST_SUB = getServerHost("/app/product_list_sub");
    public static final String URL_PRODUCT_UNBIND = getServerHost("/app/product_unbind");
    public static final String URL_PURIFY_BINDDEALER = getServerHost("/app/purify_binddealer");
    public static final String URL_READALLMSG = getServerHost("/app/readallmsg");
    public static final String URL_REGIST = getServerHost("/app/regist");
    public static final String URL_REGLOGIN = getServerHost("/app/reglogin");
    public static final String URL_REMOTELIST = getServerHost("/app/remotelist");
    public static final String URL_RMADDR = getServerHost("/app/rmaddr");
    public static final String URL_RMALLMSG = getServerHost("/app/rmallmsg");
    public static final String URL_RMMSG = getServerHost("/app/rmmsg");
    public static final String URL_RMORDER = getServerHost("/app/rmorder");
    public static final String URL_RMPOWER = getServerHost("/app/rmpower");
    public static final String URL_RMSNAPSHOT = getServerHost("/app/rmsnapshot");
    public static final String URL_RN = getServerHost("/app/rn");
    public static final String URL_ROOMADDDEVICE = getServerHost("/app/roomadddevice");
    public static final String URL_ROOMDVCLIST = getServerHost("/app/roomdvclist");
    public static final String URL_ROOMICON = getServerHost("/app/roomicon");
    public static final String URL_ROOMVIDEO = getServerHost("/app/roomvideo");
    public static final String URL_ROOM_DELDEVICE = getServerHost("/app/room_deldevice");
    public static final String URL_SAVEADDR = getServerHost("/app/saveaddr");
    public static final String URL_SAVELINKAGE = getServerHost("/app/savelinkage");
    public static final String URL_SAVESNAPSHOT = getServerHost("/app/savesnapshot");
    public static final String URL_SCNDVCLIST = getServerHost("/app/scndvclist");
    public static final String URL_SCNFUNLIST = getServerHost("/app/scnfunlist");
    public static final String URL_SCN_MYSCENE = getServerHost("/app/scn_myscene");
    public static final String URL_SECTLIST = getServerHost("/app/sectlist");
    public static final String URL_SENDCODE = getServerHost("/app/sendcode");
    public static final String URL_SENSORLIST = getServerHost("/app/sensorlist");
    public static final String URL_SETAIVDO = getServerHost("/app/setaivdo");
    public static final String URL_SETATT = getServerHost("/app/setatt");
    public static final String URL_SETATTR = getServerHost("/app/setattr");
    public static final String URL_SETDEFAULT = getServerHost("/app/setdefault");
    public static final String URL_SETPLANWATER = getServerHost("/app/setplanwater");
    public static final String URL_SETSCALEPARAM = getServerHost("/app/setscaleparam");
    public static final String URL_SETTMPPASS = getServerHost("/app/settmppass");
    public static final String URL_SET_STOP_PILLOW_DATA = getServerHost("/app/set_stop_pillow_data");
    public static final String URL_SMALLAPPLELINK = getServerHost("/app/smallapplelink");
    public static final String URL_SPECLIST = getServerHost("/app/speclist");
    public static final String URL_STARTSCN = getServerHost("/app/startscn");
    public static final String URL_STOP_ALARM = getServerHost("/app/stop_alarm");
    public static final String URL_STOP_PILLOW_DATA = getServerHost("/app/stop_pillow_data");
    public static final String URL_STOP_PILLOW_DATA_2 = getServerHost("/app/stop_pillow_data_2");
    public static final String URL_THIRD_CHECK = getServerHost("/app/third_check");
    public static final String URL_THIRD_REGISTER = getServerHost("/app/third_register");
    public static final String URL_THIRD_SEND_CODE = getServerHost("/app/third_send_code");
    public static final String URL_TIMING = getServerHost("/app/timing");
    public static final String URL_UNBIND = getServerHost("/app/unbind");
    public static final String URL_UPDATEMSG = getServerHost("/app/updatemsg");
    public static final String URL_UPLOAD = getServerHost("/app/upload");
    public static final String URL_VIDEO_LIST = getServerHost("/app/video_list");
    public static final String URL_WARNHIS = getServerHost("/app/warnhis");
    public static final String URL_WEATHER = getServerHost("/app/weather");
    public static final String URL_WXPAYPARE = getServerHost("/app/wxpaypare");
    public static final String URL_paramater_list = getServerHost("/app/paramater_list");

    /**
     * Used both while the class loads and by initServTredList, so the same lookup rule applies to
     * both.
     */
    private static String readServerHost() {
        // The environment variable is only the default argument of getProperty, so a set property
        // wins even when MODAN_SERVER is also set.
        String host = System.getProperty("modan.server", System.getenv("MODAN_SERVER"));
        // An empty value counts as unset. A property set to empty text does not fall through to
        // the environment variable; it yields the local default host directly.
        return host == null || host.isEmpty() ? "http://127.0.0.1:8080" : host;
    }

    /** Reads the server setting again, so a changed setting applies to getServerHost. */
    public static void initServTredList(Context context) {
        // The URL constants were computed once when the class loaded, so they keep the host they
        // had then. Only addresses built by later getServerHost calls use the value read here.
        serverHost = readServerHost();
    }

    /**
     * Where a device being set up is reached on the local network: the address the code names,
     * unless the setting "modan.lan" (or MODAN_LAN) points it elsewhere, such as at this machine.
     */
    public static String lanHost(String address) {
        // Looked up on every call rather than cached, so a changed property takes effect at once.
        String host = System.getProperty("modan.lan", System.getenv("MODAN_LAN"));
        return host == null || host.isEmpty() ? address : host;
    }

    /** The full address of an endpoint path; an address that is already absolute stays as it is. */
    public static String getServerHost(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return serverHost + url;
    }

    /** MD5 (upper-case hex) of the parameters sorted by name as k=v joined with '&', then "&key=" + key. */
    public static String signMD5(String key, Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap orders the pairs by String.compareTo, which is case sensitive, so
        // "B" sorts before "a". A null key makes the copy throw NullPointerException, and a null
        // value is written as the text "null".
        for (Map.Entry<String, ?> e : new TreeMap<String, Object>(params).entrySet()) {
            // Each pair leaves a trailing '&', which lets "key=" follow without a special case.
            // For example, {b=2, a=1} with key K signs "a=1&b=2&key=K", and an empty map signs
            // just "key=K".
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return md5(sb.append("key=").append(key).toString());
    }

    /** Signature of a JSON body call: MD5 of the API name, the time stamp and the body. */
    public static String getSign(String timestamp, String body, String apiName) {
        // The parts are joined with no separators, so the receiver must concatenate them in the
        // same order; for example, apiName "list", timestamp "100" and body "{}" give the MD5 of
        // "list100{}".
        return md5(apiName + timestamp + body);
    }

    /**
     * Shared by signMD5 and getSign. It writes upper-case hex, while Md5Algorithm.signMD5 writes
     * lower case, so the two give different strings for the same text.
     */
    private static String md5(String text) {
        try {
            // getBytes(String) declares the checked UnsupportedEncodingException, which is why the
            // catch below takes Exception.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0..255, so %02X prints exactly two
                // digits; 16 digest bytes give 32 characters.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Rethrown unchecked so callers need no try block. Every Java platform is required to
            // support both MD5 and UTF-8, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
