/*
 * Builds outgoing MQTT status reports and sends them through MqttHelp. Each onReport method fills
 * a DstServiceBean with a service name, a state and an accelerate block, then calls syncInfo. The
 * accelerate command is "synInfo" and its value is the caller's operation. syncInfo records that
 * bean as the latest report, wraps it with a DialogBean and the app version into an MqttDataMsg,
 * and sends it. reportLastContentDisplayScreen sends the recorded bean again and does nothing
 * until something has been synced.
 */
package com.welvivel.modanapp.third.yzs.util.mqtt;

import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaControlParam;
import com.welvivel.modanapp.third.yzs.util.mqtt.bean.DialogBean;
import com.welvivel.modanapp.third.yzs.util.mqtt.bean.DstServiceBean;
import com.welvivel.modanapp.third.yzs.util.mqtt.bean.MqttDataMsg;
import com.welvivel.modanapp.third.yzs.util.mqtt.bean.param.NoteInfo;
import com.welvivel.modanapp.third.yzs.util.time.bean.AlarmReminder;
import com.altemex.sdk.service.utils.LogMgr;
import com.altemex.sdk.service.utils.SystemUtils;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description Mqtt 消息 上报给服务器的各种接口
 */

public class MqttMsgReport {
    private static final String TAG = "MqttMsgReport";
    public static MqttMsgReport instance = new MqttMsgReport();
    /**
     * Holds the latest bean passed to syncInfo at index 0. syncInfo adds only when the list is
     * empty and otherwise replaces that entry, so the list never holds more than one element. The
     * list is static and shared.
     */
    private static List<DstServiceBean> dstServiceBeanList = new CopyOnWriteArrayList<>();

    public static MqttMsgReport getInstance() {
        return instance;
    }

    public void reportLastContentDisplayScreen() {
        LogMgr.d(TAG, "reportLastContentDisplayScreen");
        if (dstServiceBeanList.size() > 0) {
            // The resend goes through syncInfo, so it gets new UUIDs and stores the same bean
            // again.
            syncInfo("synInfo", dstServiceBeanList.get(0));
        }
    }

    public void onReportNote(String op, NoteInfo paramter) {
        LogMgr.d(TAG, "onReportNote");
        DstServiceBean<NoteInfo> dstServiceBean = new DstServiceBean<>();
        dstServiceBean.setDstState("settingOver");
        // syncInfo copies this service name into the dialog's dstService. With messageType
        // "synInfo" that forms "synInfonoteManager", the key MqttMsgDispatcher maps to NoteInfo.
        // The memo and music reports form their keys the same way.
        dstServiceBean.setDstServiceName("noteManager");
        DstServiceBean.Accelerate accelerate = new DstServiceBean.Accelerate();
        accelerate.setCommand("synInfo");
        accelerate.setValuse(op);
        dstServiceBean.setAccelerate(accelerate);
        dstServiceBean.setParameter(paramter);
        syncInfo("synInfo", dstServiceBean);
    }

    public void onReportMemoStatus(String op, AlarmReminder paramter) {
        LogMgr.d(TAG, "onReportMemoStatus");
        DstServiceBean<AlarmReminder> dstServiceBean = new DstServiceBean<>();
        dstServiceBean.setDstState("settingOver");
        dstServiceBean.setDstServiceName("memoryManager");
        DstServiceBean.Accelerate accelerate = new DstServiceBean.Accelerate();
        accelerate.setCommand("synInfo");
        accelerate.setValuse(op);
        dstServiceBean.setAccelerate(accelerate);
        dstServiceBean.setParameter(paramter);
        syncInfo("synInfo", dstServiceBean);
    }

    public void onReportMusicStatus(String op, MediaControlParam paramter) {
        LogMgr.d(TAG, "onReportMusicStatus");
        DstServiceBean<MediaControlParam> dstServiceBean = new DstServiceBean<>();
        dstServiceBean.setDstState("playingMusic");
        dstServiceBean.setDstServiceName("enjoyMusic");
        DstServiceBean.Accelerate accelerate = new DstServiceBean.Accelerate();
        accelerate.setCommand("synInfo");
        accelerate.setValuse(op);
        dstServiceBean.setAccelerate(accelerate);
        dstServiceBean.setParameter(paramter);
        syncInfo("synInfo", dstServiceBean);
    }

    public <P> void syncInfo(String messageType, DstServiceBean<P> dstServiceBean) {
        // The bean is stored before the message is built and sent, so it becomes the latest report
        // even if sending fails.
        if (dstServiceBeanList.isEmpty()) {
            dstServiceBeanList.add(dstServiceBean);
        } else {
            dstServiceBeanList.set(0, dstServiceBean);
        }
        DialogBean dialogBean = new DialogBean();
        // Both responses get fresh random UUIDs, so two sends of the same bean still carry
        // different ids.
        dialogBean.setSendToCloudResponse(new DialogBean.SendToCloudResponseBean(UUID.randomUUID().toString()));
        dialogBean.setSendToTerminalResponse(new DialogBean.SendToCloudResponseBean(UUID.randomUUID().toString()));
        dialogBean.setDstState("2");
        dialogBean.setDstService(dstServiceBean.getDstServiceName());
        MqttDataMsg.MessageBodyBean messageBodyBean = new MqttDataMsg.MessageBodyBean<>();
        messageBodyBean.setDialog(dialogBean);
        messageBodyBean.setDstService(dstServiceBean);
        MqttDataMsg dataMsg = new MqttDataMsg<>();
        dataMsg.setVersion(SystemUtils.getAppVersion());
        dataMsg.setMessageType(messageType);
        dataMsg.setMessageBody(messageBodyBean);
        MqttHelp.getInstance().sendMessage(dataMsg);
    }
}
