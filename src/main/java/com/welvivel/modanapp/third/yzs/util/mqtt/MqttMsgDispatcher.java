/*
 * Routes incoming MQTT JSON strings to registered listeners. dealMqttMsg first checks for the
 * "uc_9002" marker and, if found, notifies the account-reject listeners. Otherwise
 * getMqttDataMsgType derives a lookup key from the message envelope and maps it through
 * MAP_STRING_TYPE to a Gson type. dealMqttMsg then parses the message again with that type, takes
 * the command and payload out of dstService, and passes them to one helper that loops over
 * mqttMsgCallBackList. Both listener lists belong to the one shared instance from getInstance, so
 * a listener only receives messages that arrive after it was added there.
 */
package com.welvivel.modanapp.third.yzs.util.mqtt;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.welvivel.modanapp.third.yzs.util.devicecenter.DeviceCenterUtil;
import com.welvivel.modanapp.third.yzs.util.devicecenter.bean.DeviceInfo;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaStatusInfo;
import com.welvivel.modanapp.third.yzs.util.mqtt.bean.DstServiceBean;
import com.welvivel.modanapp.third.yzs.util.mqtt.bean.MqttDataMsg;
import com.welvivel.modanapp.third.yzs.util.mqtt.bean.param.NoteInfo;
import com.welvivel.modanapp.third.yzs.util.mqtt.impl.MqttMsgCallBack;
import com.welvivel.modanapp.third.yzs.util.mqtt.impl.UserAccountRejectCallBack;
import com.welvivel.modanapp.third.yzs.util.ota.bean.VersionInfoResult;
import com.welvivel.modanapp.third.yzs.util.time.bean.AlarmReminder;
import com.altemex.sdk.service.utils.JsonTool;
import com.altemex.sdk.service.utils.LogMgr;
import com.altemex.sdk.service.utils.basebean.BaseRequest;
import com.altemex.sdk.service.utils.ota.bean.OtaMsgBean;
import com.altemex.sdk.service.utils.unione.bean.chat.ChatMsg;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Description Mqtt 消息处理器，根据类型将MQTT消息分发给每种类型的消息回调实现
 */

public class MqttMsgDispatcher {
    private static final String TAG = "MqttMsgDispatcher";
    /**
     * Maps a key built by getMqttDataMsgType to the full Gson type used for parsing. Several keys
     * share one Type object. dealMqttMsg picks its branch by comparing with == against the
     * constants below, so a new entry must reuse one of those constants; an equal TypeToken built
     * separately would match no branch.
     */
    private static final HashMap<String, Type> MAP_STRING_TYPE = new HashMap<>();

    // 音乐控制
    private static final Type MUSIC_CONTROL_TYPE = new TypeToken<MqttDataMsg<MediaStatusInfo>>() {
    }.getType();

    // Memo 状态同步
    private static final Type MEMO_INFO_TYPE = new TypeToken<MqttDataMsg<AlarmReminder>>() {
    }.getType();

    // Note 状态同步
    private static final Type NOTE_INFO_TYPE = new TypeToken<MqttDataMsg<NoteInfo>>() {
    }.getType();

    //聊天记录
    private static final Type CHAT_LOG_INFO_TYPE = new TypeToken<MqttDataMsg<ChatMsg.MsgBean>>() {
    }.getType();

    //设备在线/离线及解绑状态
    private static final Type ONLINE_INFO_TYPE = new TypeToken<MqttDataMsg<BaseRequest>>() {
    }.getType();

    //系统自定义消息 ota等
    private static final Type SELF_DEFINE_INFO_TYPE = new TypeToken<MqttDataMsg<OtaMsgBean>>() {
    }.getType();

    //设备中心 设备信息更新
    private static final Type DEVICE_CENTER_TYPE = new TypeToken<MqttDataMsg<DeviceInfo>>() {
    }.getType();

    /**
     * Created eagerly during class initialization, and getInstance returns this same object, so
     * every caller shares both listener lists.
     */
    private static MqttMsgDispatcher mqttMsgDispatcher = new MqttMsgDispatcher();

    static {
        // The Type constants are declared above this block, so they are already set when it runs;
        // moving the block above them would store null values. A key is messageType plus a service
        // name, optionally followed by a state or operation.
        MAP_STRING_TYPE.put("synInfoenjoyMusic", MUSIC_CONTROL_TYPE);
        MAP_STRING_TYPE.put("synInfoenjoyAudio", MUSIC_CONTROL_TYPE);
        MAP_STRING_TYPE.put("synInfomemoryManager", MEMO_INFO_TYPE);
        MAP_STRING_TYPE.put("synInfonoteManager", NOTE_INFO_TYPE);
        MAP_STRING_TYPE.put("synInfodeviceManagementofflineAsrLog", CHAT_LOG_INFO_TYPE);
        MAP_STRING_TYPE.put("synInfodeviceManagementonlineAsrLog", CHAT_LOG_INFO_TYPE);
        MAP_STRING_TYPE.put("synInfodeviceManagementonline", ONLINE_INFO_TYPE);
        MAP_STRING_TYPE.put("synInfodeviceManagementoffline", ONLINE_INFO_TYPE);

        MAP_STRING_TYPE.put("synInfounBindedunBinded", ONLINE_INFO_TYPE);
        MAP_STRING_TYPE.put("synInfoselfDefinedManager", SELF_DEFINE_INFO_TYPE);
        MAP_STRING_TYPE.put("synInfodeviceManagementupdateDevice", DEVICE_CENTER_TYPE);
    }

    /**
     * Plain lists: a listener added twice is notified twice, and remove drops only one occurrence.
     */
    private List<MqttMsgCallBack> mqttMsgCallBackList = new ArrayList<MqttMsgCallBack>();
    private List<UserAccountRejectCallBack> accountRejectCallBack = new ArrayList<UserAccountRejectCallBack>();

    public static MqttMsgDispatcher getInstance() {
        return mqttMsgDispatcher;
    }

    public void addMqttMsgCallBack(MqttMsgCallBack callBack) {
        mqttMsgCallBackList.add(callBack);
    }

    public void removeMqttMsgCallBack(MqttMsgCallBack callBack) {
        mqttMsgCallBackList.remove(callBack);
    }

    public void addAccountRejectCallBack(UserAccountRejectCallBack callBack) {
        accountRejectCallBack.add(callBack);
    }

    public void removeAccountRejectCallBack(UserAccountRejectCallBack callBack) {
        accountRejectCallBack.remove(callBack);
    }

    public void dealMqttMsg(String msg) {
        LogMgr.d(TAG, "msg:" + msg);
        try {
            // The raw text is searched before any parsing, so a message containing "uc_9002"
            // anywhere goes only to the account-reject listeners and never reaches the type
            // lookup.
            if (!TextUtils.isEmpty(msg) && msg.contains("uc_9002")) {
                //uc_9002 账号被其他设备登录挤下线
                onOtherDeviceLogin();
                return;
            }
            // A null result means no key matched, and the message is only logged and dropped.
            Type mqttMsgType = getMqttDataMsgType(msg);
            if (mqttMsgType == null) {
                LogMgr.d(TAG, "unsupport mqtt msg");
                return;
            }
            // Each branch parses the whole message again with its specific type. The constants are
            // distinct objects, so at most one branch matches per message.
            if (mqttMsgType == MUSIC_CONTROL_TYPE) {
                MqttDataMsg<MediaStatusInfo> mqttDataMsg = JsonTool.fromJson(msg, mqttMsgType);
                DstServiceBean<MediaStatusInfo> dstService = mqttDataMsg.getMessageBody().getDstService();
                // The accelerate value is passed as the command and the parameter as the payload;
                // this branch makes no null check on the parameter.
                onMusicControlCallBack(dstService.getAccelerate().getValuse(), dstService.getParameter());
            }
            if (mqttMsgType == MEMO_INFO_TYPE) {
                MqttDataMsg<AlarmReminder> mqttDataMsg = JsonTool.fromJson(msg, mqttMsgType);
                DstServiceBean<AlarmReminder> dstService = mqttDataMsg.getMessageBody().getDstService();
                AlarmReminder alarmReminder = dstService.getParameter();
                String command = dstService.getAccelerate().getValuse();
                onMemoControlBack(command, alarmReminder);
            }
            if (mqttMsgType == NOTE_INFO_TYPE) {
                MqttDataMsg<NoteInfo> mqttDataMsg = JsonTool.fromJson(msg, mqttMsgType);
                DstServiceBean<NoteInfo> dstService = mqttDataMsg.getMessageBody().getDstService();
                NoteInfo noteInfo = dstService.getParameter();
                // Unlike the memo branch, this branch forwards accelerate's command field rather
                // than its value.
                onNoteControlBack(dstService.getAccelerate().getCommand(), noteInfo);
            }
            if (mqttMsgType == CHAT_LOG_INFO_TYPE) {
                MqttDataMsg<ChatMsg.MsgBean> mqttDataMsg = JsonTool.fromJson(msg, mqttMsgType);
                DstServiceBean<ChatMsg.MsgBean> dstService = mqttDataMsg.getMessageBody().getDstService();
                ChatMsg.MsgBean chatMsg = dstService.getParameter();
                // Chat log messages reach listeners with a null command; only the parameter
                // carries data.
                onChatLogCallBack(null, chatMsg);
            }

            if (mqttMsgType == ONLINE_INFO_TYPE) {
                MqttDataMsg<BaseRequest> mqttDataMsg = JsonTool.fromJson(msg, mqttMsgType);
                DstServiceBean<BaseRequest> dstService = mqttDataMsg.getMessageBody().getDstService();
                // The uniCommand operation string is forwarded, or dstState when there is no
                // operation; the decoded parameter is not forwarded.
                String deviceState = dstService.getUniCommand() != null ? dstService.getUniCommand().getOperation() : null;
                if (deviceState == null) {
                    deviceState = dstService.getDstState();
                }
                onDeviceStateChanged(deviceState);
            }

            if (mqttMsgType == DEVICE_CENTER_TYPE) {
                MqttDataMsg<DeviceInfo> mqttDataMsg = JsonTool.fromJson(msg, mqttMsgType);
                DstServiceBean<DeviceInfo> dstService = mqttDataMsg.getMessageBody().getDstService();
                // The device info is taken from uniCommand's parameter, not from dstService's own
                // parameter.
                onDeviceInfoChangedCallBack(dstService.getUniCommand().getParameter());
            }

            if (mqttMsgType == SELF_DEFINE_INFO_TYPE) {
                // Reads the raw tree instead of the mapped type so that parameter.field can be
                // checked first. Only "ota" is handled; any other field value is ignored. For
                // "ota", just the parameter object is parsed again as
                // OtaMsgBean<VersionInfoResult>.
                JsonObject asJsonObject = new JsonParser().parse(msg).getAsJsonObject();
                JsonObject dstServiceJson = asJsonObject.getAsJsonObject("messageBody").getAsJsonObject("dstService");
                JsonObject parameter = dstServiceJson.getAsJsonObject("parameter");
                String otaType = parameter.get("field").getAsString();
                if ("ota".equals(otaType)) {
                    Type type = new TypeToken<OtaMsgBean<VersionInfoResult>>() {
                    }.getType();
                    OtaMsgBean<VersionInfoResult> otaMsgBean= JsonTool.fromJson(parameter.toString(), type);
                    onSelfDefineMsgCallBack(otaMsgBean);
                }
            }
        } catch (Exception e) {
            // Any exception, including one from a missing field in the parsed message, ends
            // handling of this message and is only printed; listeners are not told.
            e.printStackTrace();
        }
    }

    private void onOtherDeviceLogin() {
        for (UserAccountRejectCallBack callBack : accountRejectCallBack) {
            callBack.onOtherDeviceLogin();
        }
    }

    private void onSelfDefineMsgCallBack(OtaMsgBean otaMsgBean) {
        for (MqttMsgCallBack callBack : mqttMsgCallBackList) {
            callBack.onSelfDefineCallBack(otaMsgBean);
        }
    }

    private void onDeviceStateChanged(String deviceState) {
        for (MqttMsgCallBack callBack : mqttMsgCallBackList) {
            callBack.onDeviceStateChanged(deviceState);
        }
    }

    private void onMusicControlCallBack(String command, Object parameter) {
        for (MqttMsgCallBack callBack : mqttMsgCallBackList) {
            callBack.musicControlCallBack(command, parameter);
        }
    }

    private void onMemoControlBack(String command, AlarmReminder alarmReminder) {
        // A null payload is dropped without notifying anyone. The note, chat log and device info
        // helpers apply the same rule.
        if (alarmReminder != null) {
            for (MqttMsgCallBack callBack : mqttMsgCallBackList) {
                callBack.memoControlCallBack(command, alarmReminder);
            }
        }
    }

    private void onNoteControlBack(String command, NoteInfo noteInfo) {
        if (noteInfo != null) {
            for (MqttMsgCallBack callBack : mqttMsgCallBackList) {
                callBack.noteControlCallBack(command, noteInfo);
            }
        }
    }

    private void onChatLogCallBack(String command, ChatMsg.MsgBean chatMsg) {

        if (chatMsg != null) {
            for (MqttMsgCallBack callBack : mqttMsgCallBackList) {
                callBack.onChatLogCallBack(command, chatMsg);
            }
        }
    }
    private void onDeviceInfoChangedCallBack(DeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            // The device info is cached before listeners are called, so the cache is updated even
            // when no listener is registered.
            DeviceCenterUtil.cacheDeviceInfo(deviceInfo);
            for (MqttMsgCallBack callBack : mqttMsgCallBackList) {
                callBack.onDeviceInfoChanged(deviceInfo);
            }
        }
    }

    /**
     * 根据消息类型和 dstService 内容，获取消息对应的数据类型
     *
     * @param msg MQTT 发来的消息 json字符串
     * @return 消息的数据类型
     */
    private Type getMqttDataMsgType(String msg) {
        // Parses only the envelope with a generic payload type, which is enough to read
        // messageType, dialog and dstService for building the key.
        Type baseType = new TypeToken<MqttDataMsg<JSONObject>>() {
        }.getType();
        MqttDataMsg<JSONObject> mqttDataMsg = JsonTool.fromJson(msg, baseType);
        // The base key is messageType plus dialog's dstService when a dialog is present, otherwise
        // dstService's dstName.
        String mapKey = mqttDataMsg.getMessageType()
                + (mqttDataMsg.getMessageBody().getDialog() != null ? mqttDataMsg.getMessageBody().getDialog().getDstService() : mqttDataMsg.getMessageBody().getDstService().getDstName());
        Type type = null;
        if (MAP_STRING_TYPE.containsKey(mapKey)) {
            type = MAP_STRING_TYPE.get(mapKey);
        } else {
            // The second try appends dstState. For example, "synInfo" + "deviceManagement" +
            // "online" gives "synInfodeviceManagementonline".
            String dstState = mqttDataMsg.getMessageBody().getDstService().getDstState();
            String stateKey = mapKey + dstState;
            if (MAP_STRING_TYPE.containsKey(stateKey)) {
                type = MAP_STRING_TYPE.get(stateKey);
            } else {
                // 操作键只拼接在基础键之后，不包含 dstState
                String operationKey = mapKey + (mqttDataMsg.getMessageBody().getDstService().getAccelerate() != null ? mqttDataMsg.getMessageBody().getDstService().getAccelerate().getValuse() : mqttDataMsg.getMessageBody().getDstService().getUniCommand().getOperation());
                // The third try uses accelerate's value when accelerate is present, otherwise
                // uniCommand's operation. A message with neither throws a NullPointerException,
                // which dealMqttMsg catches.
                if (MAP_STRING_TYPE.containsKey(operationKey)) {
                    type = MAP_STRING_TYPE.get(operationKey);
                }
            }
        }
        // Null when none of the three keys is mapped.
        return type;
    }




}
