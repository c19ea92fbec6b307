// Stand-in for the altemex speech SDK chat log message (a JSON bean).
package com.altemex.sdk.service.utils.unione.bean.chat;

public class ChatMsg {

    public static class MsgBean {
    }
}
