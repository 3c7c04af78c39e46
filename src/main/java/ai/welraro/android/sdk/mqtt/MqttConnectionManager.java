/*
 * Keeps one broker client per process for the signed-in user. connect starts a worker thread that
 * builds the client, connects, subscribes to the user's topic and only then stores the client and
 * marks the user online. Each arriving message is parsed on the client's thread and handed to
 * ChatService on the main thread. A lost link only marks the user offline, so connect has to be
 * called again to reconnect.
 */
package ai.welraro.android.sdk.mqtt;

import ai.welraro.android.sdk.WelraroSingleton;
import ai.welraro.android.sdk.common.WelraroConfig;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.internal.AnalyticUtils;
import ai.welraro.android.sdk.internal.PrefUtils;
import ai.welraro.android.sdk.messaging.ChatService;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The live link to the chat server's message broker (address from the SDK's settings). Messages
 * on the user's topic are handed to ChatService with their type; while it is down, pushes fetch them instead.
 */
public class MqttConnectionManager implements MqttCallback {
    private static MqttConnectionManager instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * It is written on the worker thread and read from any caller's thread through isConnected, so
     * it is volatile.
     */
    private volatile MqttClient client;
    private volatile boolean connecting;

    private MqttConnectionManager(Context context) {
        // The application context is kept, so the process-wide instance does not hold on to
        // whichever context first asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized MqttConnectionManager getInstance(Context context) {
        if (instance == null) {
            instance = new MqttConnectionManager(context);
        }
        return instance;
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    public boolean isDisconnected() {
        // Still false while an attempt is in progress.
        return !isConnected() && !connecting;
    }

    public synchronized void connect() {
        final String userId = PrefUtils.getUserId(context);
        // With no user id there is no topic to subscribe to; a call made during an attempt returns
        // at once.
        if (isConnected() || connecting || userId == null) {
            return;
        }
        // This is set under the lock before the thread starts, so a second connect sees it and
        // returns.
        connecting = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                MqttClient c = null;
                try {
                    // The client id comes from the user id, and with a session that is not clean
                    // the broker keeps the subscription and its queued QoS 1 messages between
                    // connects; memory persistence means in-flight state does not outlive the
                    // process.
                    c = new MqttClient(WelraroConfig.getInstance().getMqttUrl(),
                            "welraro-" + userId, new MemoryPersistence());
                    c.setCallback(MqttConnectionManager.this);
                    MqttConnectOptions options = new MqttConnectOptions();
                    options.setCleanSession(false);
                    // Paho takes this timeout in seconds.
                    options.setConnectionTimeout(10);
                    c.connect(options);
                    // QoS 1 delivers at least once, so one message can arrive twice; ChatService
                    // drops a repeat by its server id.
                    c.subscribe("chat/" + userId, 1);
                    // The client is stored only after the subscribe succeeds, so isConnected stays
                    // false until messages can flow.
                    client = c;
                    WelraroSingleton.INSTANCE.setUserOnline(true);
                } catch (MqttException e) {
                    AnalyticUtils.logException(e, "Chat broker unreachable");
                    // A client that failed partway is disconnected and closed, and the next
                    // connect builds a new one.
                    closeQuietly(c);
                } finally {
                    // Cleared on success and on failure alike, so a later connect can run again.
                    connecting = false;
                }
            }
        }, "welraro-mqtt").start();
    }

    @Override
    public void connectionLost(Throwable cause) {
        // The client stays set but reports itself not connected, so a later connect call goes
        // ahead.
        WelraroSingleton.INSTANCE.setUserOnline(false);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        try {
            JSONObject json = new JSONObject(new String(message.getPayload(), "UTF-8"));
            // A missing type counts as TEXT; other types are rebuilt by withType so that the
            // message keeps its form, card or image type.
            final ChatModel model = ChatService.withType(ChatModel.getChatModel(json), json.optInt("type", ChatModel.ChatType.TEXT.getType()));
            // Storing, listeners and notifications run on the main thread, the same thread where
            // ChatService reports sending results.
            main.post(new Runnable() {
                @Override
                public void run() {
                    ChatService.messageReceived(new Chat(model));
                }
            });
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            AnalyticUtils.logException(e, "Unreadable chat message");
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    /**
     * Errors while closing are ignored.
     */
    private static void closeQuietly(MqttClient c) {
        if (c == null) {
            return;
        }
        try {
            if (c.isConnected()) {
                c.disconnectForcibly();
            }
            c.close();
        } catch (MqttException ignored) {
        }
    }
}
