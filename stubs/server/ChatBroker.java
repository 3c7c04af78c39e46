package server;

import com.google.gson.JsonObject;

import io.moquette.broker.Server;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The chat server stand-in's message broker (stubs/server): an MQTT broker (Moquette) on this
 * machine, where the chat SDK subscribes to its user's topic (chat/{user id}), and the server's own
 * client, which publishes the agents' replies there. Nothing is kept on disk.
 */
final class ChatBroker {

    private final Server broker = new Server();
    private final MqttClient client;
    final String url;

    ChatBroker(String host, int port) throws IOException {
        Properties config = new Properties();
        config.setProperty("host", host);
        config.setProperty("port", String.valueOf(port));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        broker.startServer(config);
        url = "tcp://" + host + ":" + port;
        try {
            client = new MqttClient(url, "chat-server-" + port, new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            client.connect(options);
        } catch (MqttException e) {
            broker.stopServer();
            throw new IOException("broker client: " + e, e);
        }
    }

    /** Stops the server's client and the broker. */
    void stop() {
        try {
            client.disconnect(0);
            client.close();
        } catch (MqttException e) {
            StoreServer.log("broker client: " + e);
        }
        broker.stopServer();
    }

    /** Publishes a message as JSON on a topic (QoS 1, so a user away gets it on coming back). */
    boolean publish(String topic, JsonObject message) {
        try {
            client.publish(topic, message.toString().getBytes(StandardCharsets.UTF_8), 1, false);
            StoreServer.log("published message " + message.get("id") + " on " + topic);
            return true;
        } catch (MqttException e) {
            StoreServer.log("publish on " + topic + " failed: " + e);
            return false;
        }
    }
}
