/*
 * Keeps one MQTT client for the whole process. init reads the broker address from preferences,
 * replaces any earlier client, connects asynchronously and subscribes when the connect succeeds
 * and again after each automatic reconnect. The client, token and connecting flag are shared by
 * init, the Paho callbacks and sendMessage, which publishes only while the current client reports
 * a connection.
 */
package com.welvivel.modanapp.third.yzs.util.mqtt;

import com.google.gson.Gson;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.MQTTConfigVo;
import com.welvivel.modanapp.third.yzs.util.mqtt.bean.MqttDataMsg;

import java.nio.charset.StandardCharsets;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;

/**
 * The speaker service's MQTT link, on the broker the app is configured with (SP "MQTTConfig").
 * It logs in with the app key and the account token, receives on "unione/<token>/app" and hands
 * every message to MqttMsgDispatcher, and sends reports as JSON to "unione/<token>/dev".
 */
public class MqttHelp {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final MqttHelp INSTANCE = new MqttHelp();

    private MqttAsyncClient client;
    private String token;
    /**
     * Volatile because the connect listeners clear it on Paho threads while other threads read it
     * through isConnecting.
     */
    private volatile boolean connecting;

    public static MqttHelp getInstance() {
        return INSTANCE;
    }

    /**
     * Drops any earlier link and connects again; without a broker setting nothing happens.
     */
    public synchronized void init(String appKey, String appSecret, String token) {
        String config = (String) SPUtils.get(BaseApplication.getContext(), "MQTTConfig", "");
        // Needs both a stored broker setting and a token; without them the current client, if any,
        // is left untouched.
        if (StringUtils.isBlank(config) || token == null) {
            return;
        }
        MQTTConfigVo vo = JsonUtil.getObject(config, MQTTConfigVo.class);
        // Closed first, so only one client is live and topic() then builds topics from the new
        // token.
        close();
        this.token = token;
        try {
            final MqttAsyncClient c = new MqttAsyncClient(vo.getPrefix() + "://" + vo.getServer() + ":" + vo.getPort(),
                    MqttAsyncClient.generateClientId(), new MemoryPersistence());
            c.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    // The first connect subscribes in onSuccess below. Only automatic reconnects
                    // subscribe here, because Paho's default clean session drops subscriptions.
                    if (!reconnect) {
                        return;
                    }
                    try {
                        c.subscribe(topic("app"), 1);
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    // Decoded as UTF-8, the same charset sendMessage encodes with.
                    MqttMsgDispatcher.getInstance().dealMqttMsg(new String(message.getPayload(), StandardCharsets.UTF_8));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken deliveryToken) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(appKey);
            options.setPassword(token.toCharArray());
            options.setAutomaticReconnect(true);
            // Set before connecting, so isConnectSuccess and close see the new client at once.
            client = c;
            // Stays true until one of the two listener methods below runs, or until creating or
            // connecting the client throws.
            connecting = true;
            c.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    connecting = false;
                    try {
                        c.subscribe(topic("app"), 1);
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    connecting = false;
                }
            });
        } catch (MqttException e) {
            connecting = false;
            e.printStackTrace();
        }
    }

    public boolean isConnectSuccess() {
        return client != null && client.isConnected();
    }

    public boolean isConnecting() {
        return connecting;
    }

    /** Sends the message as JSON; dropped while not connected. */
    public void sendMessage(MqttDataMsg<?> msg) {
        if (!isConnectSuccess()) {
            return;
        }
        try {
            // Published with QoS 1 and not retained; a fresh Gson serializes each message.
            client.publish(topic("dev"), new Gson().toJson(msg).getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, token "t1" and side "app" give "unione/t1/app".
     */
    private String topic(String side) {
        return "unione/" + token + "/" + side;
    }

    private void close() {
        if (client == null) {
            return;
        }
        try {
            // Waits 0 ms for work in progress and up to 1000 ms for the disconnect, then releases
            // the client.
            client.disconnectForcibly(0, 1000);
            client.close();
        } catch (MqttException e) {
            e.printStackTrace();
        }
        // Cleared even if disconnect or close threw, so the next init does not start from a stale
        // client.
        client = null;
    }
}
