/*
 * Holds the fixed string and int values used as MQTT message fields: service names, command names
 * per service, message body type values, device event kinds, send results, state strings and a
 * custom field name. All members are static constants, so nothing is shared or changed at run
 * time.
 */
package com.welvivel.modanapp.third.yzs.util.mqtt;

/**
 * Constants are grouped by the service that uses them, and a few command values repeat a service
 * value.
 */
public class MqttMsgConstant {

    /******                 service name         ******/

    /*** 公共service ***/
    // 音频播放、交互
    public final static String SERVICE_ENJOY_AUDIO = "enjoyAudio";
    // 设备管理
    public final static String SERVICE_DEVICE_MANAGEMENT = "deviceManagement";
    //解绑
    public final static String SERVICE_UNBIND  ="unBinded";

    /*** 云之声接口 ***/
    // 音乐播放
    public final static String SERVICE_ENJOY_MUSIC = "enjoyMusic";
    // 笔记管理
    public final static String SERVICE_NOTE_MANAGER = "noteManager";
    // 服务缺省管理
    public final static String SERVICE_DEFINED_MANAGER = "selfDefinedManager";
    // 记忆管理
    public final static String SERVICE_MEMORY_MANAGER = "memoryManager";


    /******                 command name         ******/
    /*** service: enjoyMusic ***/
    public final static String COMMAND_OPERATE_MUSIC_CHANGE_PLAY_MODE = "changePlayMode";
    /**
     * Commands for the enjoyMusic service, which change the player's state, volume and collect
     * flag or sync a list.
     */
    public final static String COMMAND_OPERATE_MUSIC_CHANGE_PLAY_STATE = "changePlayState";
    public final static String COMMAND_OPERATE_MUSIC_CHANGE_VOLUME = "changeVolume";
    public final static String COMMAND_OPERATE_MUSIC_COLLECT = "changeCollectState";
    public final static String COMMAND_OPERATE_SYNC_LIST = "syncList";

    /*** service: deviceManagement ***/
    public final static String COMMAND_UPDATE_DEVICE = "updateDevice";
    /**
     * Holds the same value "unBinded" as SERVICE_UNBIND, so a plain string comparison cannot tell
     * the two apart.
     */
    public final static String COMMAND_UNBIND  ="unBinded";
    public final static String SERVICE_STATE_SETTING_OVER="settingOver";

    /*** service: enjoyAudio ***/
    // 同步离线日志
    public final static String COMMAND_SYNC_LOCAL_LOG = "offlineAsrLog";
    // 同步在线日志
    public final static String COMMAND_SYNC_NET_LOG = "onlineAsrLog";



    /******                  消息体类型                  ******/
    // 消息体type值
    public final static String MESSAGE_TYPE_INTENT_ACTION = "intentAction";
    /**
     * Type values are matched as exact strings, so "synInfo" must stay spelled as it is here.
     */
    public final static String MESSAGE_TYPE_INTENT_ACK = "intentAck";
    public final static String MESSAGE_TYPE_SYNC_INFO = "synInfo";
    public final static String MESSAGE_TYPE_PD_REQUEST = "uploadPDRequest";
    public final static String MESSAGE_TYPE_GD_REQUEST = "uploadGDRequest";


    /*** 消息消费者状态定义 ***/
    // 设备上线
    public final static int MESSAGE_EVENT_TYPE_ONLINE = 1;
    // 设备下线
    public final static int MESSAGE_EVENT_TYPE_OFFLINE = 2;
    // 设备回复消息体
    public final static int MESSAGE_EVENT_TYPE_RESPONSE = 3;

    // 消息发送失败
    public final static int MESSAGE_SEND_FAIL = 0;
    // 消息发送成功
    public final static int MESSAGE_SEND_SUCCESS = 1;

    // mqtt消息服务状态
    public final static String SERVICE_STATE_MUSIC_PLAYING = "playingMusic";
    /**
     * These device states are strings, separate from the int event kinds ONLINE = 1 and OFFLINE =
     * 2 above.
     */
    public final static String DST_STATE_ONLINE = "online";
    public final static String DST_STATE_OFFLINE = "offline";

    /**
     * The private constructor stops the class from being instantiated, so its values are reached
     * only through the class name.
     */
    private MqttMsgConstant(){

    }



    /******                 定制属性接口         ******/
    // ota升级
    public static final String SELF_DEFINE_FIELD_OTA = "ota";
}
