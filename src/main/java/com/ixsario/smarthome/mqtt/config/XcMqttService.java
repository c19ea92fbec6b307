/*
 * Runs an Android service that owns one static MQTT client over TLS and forwards its traffic to a
 * static XcMqttCallback. start2 stores the connection settings and callback in static fields and
 * sends a START intent, which onStartCommand routes to connect; STOP and RECONNECT go to
 * disconnect and reconnect. connectInternal posts to a main-thread handler, builds the options and
 * client on first use, registers this service as message callback and connect listener, and
 * connects; onSuccess then installs an offline buffer. Incoming messages and connection events
 * reach the stored callback, and the static publish and isConnected use the shared client.
 */
package com.ixsario.smarthome.mqtt.config;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.ixsario.smarthome.mqtt.XcMqttCallback;
import com.ixsario.smarthome.mqtt.utils.XcLogger;
import com.ixsario.smarthome.mqtt.utils.SslSocketFactories;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.concurrent.Callable;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Acts as the client's callback for messages and connection events, and as the action listener for
 * the connect token issued in connectInternal, so onSuccess and onFailure report that connect.
 */
public class XcMqttService extends Service implements IMqttActionListener, MqttCallbackExtended {
    private static final String TAG = "MqttService";
    /**
     * The actions are built from TAG, so START is "MqttService.START"; onStartCommand compares the
     * incoming action against these exact strings.
     */
    private static final String ACTION_START = TAG + ".START";
    private static final String ACTION_STOP = TAG + ".STOP";
    private static final String ACTION_RECONNECT = TAG + ".RECONNECT";
    /**
     * Instance flag that is set in connectComplete and cleared by connectionLost and the
     * disconnect runnable; connect and disconnect read it to skip work that is already done.
     */
    private boolean connected = false;

    /**
     * 启动服务并连接
     *
     * @param context                上下文
     * @param userName               用户名
     * @param password               密码
     * @param serverUri              链接
     * @param clientId               clientId
     * @param certificateInputStream 证书流
     * @param myMqttCallback         回调接收到的数据和连接状态改变的回调
     */
    public static void start2(Context context, String userName, String password, String serverUri, String clientId, InputStream certificateInputStream, XcMqttCallback myMqttCallback) {
        Intent intent = new Intent(context, XcMqttService.class);
        intent.setAction(ACTION_START);
        // The settings go into static fields because the intent carries only the action;
        // connectInternal reads them later, on the main thread.
        XcMqttService.clientId = clientId;
        XcMqttService.serverUri = serverUri;
        certificateStream = certificateInputStream;
        XcMqttService.userName = userName;
        XcMqttService.password = password;
        callback = myMqttCallback;
        // The system then calls onStartCommand with ACTION_START, which leads to connect.
        context.startService(intent);
    }

    /**
     * 停止服务并断开连接
     *
     * @param context 上下文
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, XcMqttService.class);
        intent.setAction(ACTION_STOP);
        // Stopping goes through startService rather than stopService, so onStartCommand runs
        // disconnect, and disconnect itself calls stopSelf.
        context.startService(intent);
    }

    /**
     * Shared by the static publish and isConnected and by the service instance; it is created once
     * in connectInternal and set back to null in the disconnect runnable.
     */
    private static MqttAndroidClient mqttClient;
    private static MqttConnectOptions connectOptions;
    /**
     * One message object serves every publish: its QoS, retained flag and payload are overwritten
     * before each send.
     */
    private static MqttMessage mqttMessage;

    private static XcMqttCallback callback;//回调接收到的数据和连接状态改变的回调
    private Handler handler;//代表main线程中的handler
    private static String clientId;
    private static String serverUri;
    /**
     * Consumed by SslSocketFactories when configureOptions builds the socket factory, which
     * happens only while mqttClient is null.
     */
    private static InputStream certificateStream;
    private static String userName;
    private static String password;
    private ConnectivityManager connectivityManager;

    /**
     * 收到消息时候的回调
     */
    @Override
    public void messageArrived(String topic, final MqttMessage mqttMessage) {
        // new String(byte[]) decodes the payload with the platform default charset, the same one
        // publish uses to encode.
        XcLogger.i(TAG, topic + "---Topic:\t" + mqttMessage.getId() + "  Message:\t" + new String(mqttMessage.getPayload()) + "  QoS:\t" + mqttMessage.getQos());
        //回调给自己的callback用来处理业务逻辑
        callback.messageArrivedListener(topic, new String(mqttMessage.getPayload()));
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken mqttDeliveryToken) {
        XcLogger.i(TAG, "deliveryComplete=" + mqttDeliveryToken.toString());
    }

    /**
     * Static, so callers need no service reference. When connected it sends QoS 0 (at most once)
     * and not retained; exceptions are logged and swallowed, so the caller gets no failure signal.
     */
    public static void publish(final String topic, final String payload) {
        if (mqttClient != null && mqttClient.isConnected()) {
            try {
                mqttMessage.setQos(0);
                mqttMessage.setRetained(false);
                mqttMessage.setPayload(payload.getBytes());
                mqttClient.publish(topic, mqttMessage);
                XcLogger.i(TAG, "publishSend=" + mqttMessage.toString());
            } catch (Exception e) {
                e.printStackTrace();
                XcLogger.i(TAG, "publishError=" + e.toString());
            }
        } else {//当前未连接,先重连再发送
            XcLogger.i(TAG, "publishDisconnect==当前未连接,正尝试重新连接");
            // Not connected: the callable runs connectInternal on the io scheduler, then the
            // consumer publishes on the main thread with the same QoS 0 settings; any error is
            // only logged.
            Flowable.fromCallable(new Callable<Object>() {
                @Override
                public Object call() {
                    new XcMqttService().connectInternal();//重连
                    return mqttClient;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    mqttMessage.setQos(0);
                    mqttMessage.setRetained(false);
                    mqttMessage.setPayload(payload.getBytes());
                    mqttClient.publish(topic, mqttMessage);
                    XcLogger.i(TAG, "publishReconnectSend=" + mqttMessage.toString());
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    XcLogger.i(TAG, "publishReconnectError=" + throwable.toString());
                }
            });
        }
    }

    /**
     * With automatic reconnect enabled, the library calls this for the first connect and for every
     * automatic reconnect, in which case reconnect is true.
     */
    public void connectComplete(boolean reconnect, String serverURI) {
        XcLogger.i(TAG, "mqtt连接成功--" + reconnect + "----" + serverURI + "----");
        callback.connectComplete(reconnect, serverURI);//回调给自己的callback用来处理业务逻辑
        connected = true;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        // Runs when the connect from connectInternal succeeds. It keeps up to 100 messages in
        // memory while disconnected; because deleting the oldest is off, a full buffer makes the
        // library reject new publishes instead of dropping old ones.
        DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
        disconnectedBufferOptions.setBufferEnabled(true);
        disconnectedBufferOptions.setBufferSize(100);
        disconnectedBufferOptions.setPersistBuffer(false);
        disconnectedBufferOptions.setDeleteOldestMessages(false);
        mqttClient.setBufferOpts(disconnectedBufferOptions);
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread handlerThread = new HandlerThread(TAG + "[MqttService]");
        handlerThread.start();
        // Posting to the main looper makes connectInternal and the disconnect runnable run one at
        // a time on the main thread.
        handler = new Handler(getMainLooper());//代表main线程中的handler
        connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        String action = intent.getAction();
        XcLogger.i(TAG, "Received action of " + action);
        if (action == null) {
            XcLogger.i(TAG, "服务启动失败");
            return START_REDELIVER_INTENT;
        } else if (action.equals(ACTION_START)) {
            XcLogger.i(TAG, "Received ACTION_START");
            connect();
        } else if (action.equals(ACTION_STOP)) {
            XcLogger.i(TAG, "Received ACTION_STOP");
            disconnect();
        } else if (action.equals(ACTION_RECONNECT)) {
            reconnect();
        }
        // If the process is killed, the system does not restart the service: the settings that
        // start2 keeps in static fields are gone with the process, so the next start2 starts it.
        return START_NOT_STICKY;
    }

    /**
     * Starts connecting to the MQTT server unless a connection is already up.
     */
    private synchronized void connect() {
        if (connected) {
            XcLogger.i(TAG, "尝试在已经链接的状态下启动");
            return;
        } else {
            connectInternal();
        }
    }

    /**
     * Disconnects the client on the handler's thread and stops the service.
     */
    private synchronized void disconnect() {
        if (!connected) {
            XcLogger.i(TAG, "需要停止未运行的连接");
        } else {
            // Only the client work is posted; stopSelf below runs right away, so the runnable may
            // run after the service has begun stopping.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mqttClient.isConnected()) {
                            IMqttToken disconnectToken = mqttClient.disconnect();
                            // Clearing the callback right after the disconnect request keeps
                            // further messages and connection events away from this service during
                            // teardown.
                            mqttClient.setCallback(null);
                            disconnectToken.setActionCallback(new IMqttActionListener() {
                                @Override
                                public void onSuccess(IMqttToken asyncActionToken) {
                                }

                                @Override
                                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even if the disconnect threw. With the client null, the next
                    // connectInternal builds a fresh client and options, and isConnected reports
                    // false.
                    mqttClient = null;
                    connected = false;
                }
            });

            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If connected is already false, for example after a lost connection, this only logs.
        disconnect();
    }

    private synchronized void connectInternal() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The client, the options and the shared message are built only on first use;
                    // later calls reuse them and simply connect again.
                    if (mqttClient == null) {
                        configureOptions(userName, password);
                        // MemoryPersistence keeps in-flight message state only in memory, so it is
                        // lost with the process.
                        mqttClient = new MqttAndroidClient(getApplicationContext(), serverUri, clientId, new MemoryPersistence());
                        mqttMessage = new MqttMessage();
                        XcLogger.i(TAG + "--connect--", serverUri + "---" + clientId);
                    }
                    mqttClient.setCallback(XcMqttService.this);
                    // connect is asynchronous: it returns a token at once and onSuccess or
                    // onFailure run later, so the isConnected value logged below is the state just
                    // after the request was made.
                    mqttClient.connect(connectOptions).setActionCallback(XcMqttService.this);
                    XcLogger.i(TAG, "Successfully connected and subscribed starting keep alives..." + mqttClient.isConnected());
                } catch (Exception e) {
                    e.printStackTrace();
                    XcLogger.i(TAG, "connectStartError=" + e.toString());
                }
            }
        });
    }

    private boolean configureOptions(String userName, String password) {
        XcLogger.i(TAG + "--setKeyStore--", userName + "--" + certificateStream.toString());
        connectOptions = new MqttConnectOptions();
        // 设置为true，MQTT的客户端和服务器之间的会话将不保持状态
        // false，代表连接断开后，服务器将为客户端保存一些已经订阅的主题
        connectOptions.setCleanSession(true);
        // 设置连接的用户名
        connectOptions.setUserName(userName);
        // 设置连接的密码
        connectOptions.setPassword(password.toCharArray());
        // This overrides the setCleanSession(true) above, so the broker keeps subscriptions and
        // queued messages for this clientId across disconnects.
        connectOptions.setCleanSession(false);
        // 设置超时时间，单位为秒
        connectOptions.setConnectionTimeout(10);
        // The library retries by itself after a lost connection and reports each success through
        // connectComplete with reconnect true.
        connectOptions.setAutomaticReconnect(true);
        // 设置会话心跳时间，单位为秒
        connectOptions.setKeepAliveInterval(30);
        // Pinned to 3.1.1, so the client makes no fallback attempt with 3.1.
        connectOptions.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        try {
            // The factory trusts only the CA certificate read from certificateStream; if building
            // it fails, the options have no socket factory and false is returned.
            connectOptions.setSocketFactory(SslSocketFactories.createSocketFactory(certificateStream));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Reconnects an existing client, or starts a new connection if there is none.
     */
    private synchronized void reconnect() {
        if (mqttClient != null) {
            reconnectBlocking();
        } else {
            connect();
        }
    }

    /**
     * Reads the live client state rather than the connected flag, so it matches what the library
     * reports.
     */
    public static boolean isConnected() {
        if (mqttClient != null) {
            XcLogger.i(TAG, "isConnected========" + mqttClient.isConnected());
            return mqttClient.isConnected();
        } else {
            XcLogger.i(TAG, "isConnected========" + "null");
            return false;
        }
    }

    /**
     * call when connection lost and try reconnecting every 5 seconds
     */
    @Override
    public void connectionLost(final Throwable cause) {
        // The callback is told first, then the flag is cleared and the blocking retry loop starts
        // on this callback's thread.
        this.callback.connectionLost(cause);//回调给自己的callback用来处理业务逻辑
        connected = false;
        XcLogger.i(TAG, "丢失连接--------" + connectOptions.getUserName());
        cause.printStackTrace();
        reconnectBlocking();
    }

    private void reconnectBlocking() {
        // These connect calls are asynchronous and have no listener, so onSuccess does not run for
        // them. The loop just polls isConnected after each 5-second sleep, has no attempt limit,
        // and only prints connect failures and interrupts.
        while (!mqttClient.isConnected()) {
            try {
                mqttClient.connect(connectOptions);
            } catch (MqttException e1) {
                e1.printStackTrace();
            }
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        XcLogger.i(TAG, "重连--" + connectOptions.getUserName());
    }
}
