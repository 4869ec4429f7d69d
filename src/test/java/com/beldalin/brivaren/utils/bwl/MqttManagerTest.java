/*
 * Starts a mosquitto process on a free port and connects MqttManager's single client with a clean
 * session, then subscribes. The broker is then killed and restarted, after which a separate Paho
 * client publishes at QoS 1 and the subscription must still deliver the message. startBroker waits
 * until the port accepts connections, and the @After step releases the client and kills the
 * broker.
 */
package com.beldalin.brivaren.utils.bwl;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The MQTT client against Debian's mosquitto, the start's broker, on a port of its own. */
@RunWith(RobolectricTestRunner.class)
public class MqttManagerTest {
    /**
     * Holds the broker process currently running; startBroker replaces it on each start.
     */
    private Process broker;
    /**
     * The port is chosen once per test, so the restarted broker listens where the client
     * reconnects.
     */
    private int port;

    @After
    public void stop() {
        MqttManager.INSTANCE.release();
        // destroyForcibly kills the broker at once rather than asking it to stop.
        if (broker != null) broker.destroyForcibly();
    }

    @Test
    public void aSubscribedTopicStillDeliversAfterTheConnectionDropsAndComesBack() throws Exception {
        // Port 0 makes the system pick a free port; the socket closes again before mosquitto binds
        // that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        startBroker();
        // release is retried up to 51 times, 100 ms apart, and the loop leaves on the first call
        // that does not throw.
        for (int i = 0; ; i++) { // the lock screens' tests left their client behind (the manager keeps one)
            try {
                MqttManager.INSTANCE.release();
                break;
            } catch (Exception stillConnecting) {
                // On attempt 50 the last failure is thrown instead of retried.
                if (i == 50) throw stillConnecting;
                Thread.sleep(100);
            }
        }
        BlockingQueue<String> received = new ArrayBlockingQueue<>(10);
        // The connected callback adds one entry, and the poll below waits up to 10 seconds for it.
        BlockingQueue<String> connected = new ArrayBlockingQueue<>(1);
        MqttManager.INSTANCE.init(RuntimeEnvironment.getApplication(), "tcp://127.0.0.1:" + port, "block_brivaren_android_test");
        MqttManager.INSTANCE.connect(null, null, true, 60, () -> { connected.add("yes"); return null; }, null); // clean session, the default
        assertEquals("yes", connected.poll(10, TimeUnit.SECONDS));
        MqttManager.INSTANCE.subscribe("g7down/lock/C47F51000520", 1, (topic, message) -> { received.add(message); return null; });
        // The pause gives the subscription time to reach the broker before the broker is killed.
        Thread.sleep(500);

        // waitFor makes sure the old process has exited before a new one binds the same port.
        broker.destroyForcibly().waitFor(); // the connection drops; the client reconnects by itself
        startBroker();
        // The loop polls for up to 100 × 100 ms, about 10 seconds, and asserts nothing, so the
        // final receive decides the test.
        for (int i = 0; i < 100 && !MqttManager.INSTANCE.isConnected(); i++) Thread.sleep(100);
        Thread.sleep(500);

        // The publisher uses its own client id and in-memory persistence, separate from
        // MqttManager's client.
        MqttClient server = new MqttClient("tcp://127.0.0.1:" + port, "server", new MemoryPersistence());
        server.connect();
        // The message goes out at QoS 1 and is not retained, so it only reaches a subscription
        // that is live on the broker.
        server.publish("g7down/lock/C47F51000520", "unlock".getBytes(), 1, false);
        server.disconnect();
        // This only passes if the subscription made before the drop still holds on the restarted
        // broker.
        assertEquals("unlock", received.poll(10, TimeUnit.SECONDS));
    }

    private void startBroker() throws Exception {
        // The broker's output is merged and discarded, so it cannot fill a pipe and stall the
        // process.
        broker = new ProcessBuilder("/usr/sbin/mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // The method tries to connect up to 50 times, 100 ms apart, about 5 seconds in all; the
        // first accepted connection returns, and after 50 failures it returns without an error.
        for (int i = 0; i < 50; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
    }
}
