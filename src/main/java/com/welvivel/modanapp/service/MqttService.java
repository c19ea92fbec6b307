/*
 * Runs an MQTT client as an Android service and forwards each incoming message onto EventBus. Each
 * start command reads the broker settings saved under "MQTTConfig", stops any earlier reconnect
 * loop and connection, builds a fresh client in init() and starts a loop that connects it and
 * retries when it drops. The client and the current topic are static, so screens call subscribe()
 * and usSubscribe() without binding. After every successful connect, connect() subscribes the
 * remembered topic again.
 */
package com.welvivel.modanapp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.MQTTConfigVo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;

public class MqttService extends Service {
    private String myTopic="";
    /**
     * Holds at most one topic. connect() re-subscribes to it after each connect, so a topic set
     * while offline still takes effect later.
     */
    private static String currTopic="";
    private String host = "";
    private String userName = "";
    private String passWord = "";
    /**
     * Static so that the static subscribe() and usSubscribe() can reach the client the running
     * service built.
     */
    private  static  MqttClient client;
    private MqttConnectOptions options;
    private ScheduledExecutorService scheduler;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command, so each start rebuilds the client and restarts the
        // reconnect loop.
        initMQTT();
        // API 26 及以上以前台服务方式运行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8+ refuses a foreground notification without a channel or a small icon.
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("mqtt", getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(this, "mqtt").setSmallIcon(R.mipmap.applogo3x).build();
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR | Notification.FLAG_FOREGROUND_SERVICE;
            // Notification id 1 must be non-zero for startForeground to accept it.
            startForeground(1, notification);
        }

        return super.onStartCommand(intent, flags, startId);
    }



    /** A message as it arrived, with the topic it came on. */
    public static class TopicMessage extends MqttMessage {
        public final String topic;

        TopicMessage(String topic, MqttMessage message) {
            // Only the payload is copied into the new message; the QoS and retained flag of the
            // arrived message are not carried over.
            super(message.getPayload());
            this.topic = topic;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 开启重连
     */
    private void startReconnect() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first run comes after 2 s and then every 10 s. A null client is rebuilt by init();
        // an unconnected one is handed to connect(). Exceptions are caught inside run() because an
        // exception escaping a fixed-rate task stops all its later runs.
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    if (client != null) {
                        if (!client.isConnected()) {
                            connect();
                        }
                    } else {
                        init();
                    }
                } catch (Exception e) {
                    Log.d("MqttService", "devuser: schedulerscheduler no shotdown");
                    e.printStackTrace();
                }
            }
        }, 2 * 1000, 10 * 1000, TimeUnit.MILLISECONDS);
    }

    // 初始化
    private void init(){
        try {
            // The user name doubles as the MQTT client id, and messages in flight are kept only in
            // memory.
            client = new MqttClient(host, userName, new MemoryPersistence());
            options = new MqttConnectOptions();
            // A clean session drops subscriptions on the broker at each disconnect, which is why
            // connect() subscribes the current topic again.
            options.setCleanSession(true);
            // 设置连接用户名
            options.setUserName(userName);
            // 设置连接密码
            options.setPassword(passWord.toCharArray());
            // 设置超时时间 单位为秒
            options.setConnectionTimeout(10);
            // 设置会话心跳时间 单位为秒
            options.setKeepAliveInterval(20);
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    System.out.println("devuser::deliveryComplete_____sev");

                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    System.out.println("devuser::messageArrived_____sev");
                    // Subscribers receive the raw MqttMessage, not a parsed object, with the topic it
                    // came on: every device page on the bus gets it and keeps only its own device's.
                    EventBus.getDefault().post(new TopicMessage(topic, message));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 连接MQTT，成功后重新订阅当前主题
    private void connect() {
        // client.connect blocks for up to the 10 s connection timeout, so it runs on its own
        // thread rather than the scheduler thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    System.out.println("devuser::0000 Mqtt ===is Clienting");
                    client.connect(options);
                    if(!StringUtils.isBlank(currTopic)) {
                        subscribe(currTopic);
                    }
                } catch (Exception e) {
                    System.out.println("devuser::0000"+e.getMessage());
                    e.printStackTrace();
                }

            }
        }).start();
    }


    private void initMQTT(){
        // The stored value is JSON. If it is blank, host and credentials keep their earlier
        // values, which are empty on the first start.
        String mqqtConfig = (String) SPUtils.get(getBaseContext(),"MQTTConfig","");

        if(!StringUtils.isBlank(mqqtConfig)) {
            MQTTConfigVo mqTTConfigVo = JsonUtil.getObject(mqqtConfig, MQTTConfigVo.class);
            host = mqTTConfigVo.getPrefix() + "://" + mqTTConfigVo.getServer() + ":" + mqTTConfigVo.getPort();
            userName = mqTTConfigVo.getClientid();
            passWord = mqTTConfigVo.getSalt();
        }
        System.out.println("devuser:::shost  "+host);
        System.out.println("devuser:::suserName  "+userName);
        System.out.println("devuser:::spassWord  "+(StringUtils.isBlank(passWord) ? "" : "******"));
        System.out.println("devuser:::smyTopic  "+myTopic);
        // A later start command builds a new client and reconnect loop: the earlier ones are
        // stopped first, or their connection and loop run on beside the new ones.
        if (scheduler != null) {
            scheduler.shutdown();
        }
        try {
            if (client != null && client.isConnected()) {
                client.disconnect();
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
        init();
        startReconnect();

    }

    /**
     * 订阅某个主题
     */
    public static void subscribe(String topic) {
        try {
            // The topic is recorded before the null check, so even if the client is absent or not
            // yet connected, the next connect() subscribes it with QoS 0.
            currTopic = topic;
           if(client != null) {
               client.subscribe(topic,0);
           }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
    /**
     * 取消订阅某个主题
     */
    public static void usSubscribe(String topic) {
        try {
            if(client != null) {
                // Clears the remembered topic whatever topic is passed, so no later reconnect
                // re-subscribes it. When the client is null, the topic stays remembered.
                currTopic = "";
                client.unsubscribe(topic);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stops further reconnect ticks before disconnecting, so the loop cannot reconnect the
            // client after it is closed.
            scheduler.shutdown();
            if(client != null){
                client.disconnect();
            }

            // API 26 及以上停止前台服务
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(STOP_FOREGROUND_REMOVE);
            }

            System.out.println("devuser::servicedestroy");
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

}
