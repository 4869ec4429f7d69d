// Stand-in for Paho's Android service client (served only as an AAR): hands every call on to the served mqttv3 MqttAsyncClient, kept in memory.
package org.eclipse.paho.android.service;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient extends MqttAsyncClient {

    public MqttAndroidClient(Context context, String serverURI, String clientId) throws MqttException {
        super(serverURI, clientId, new MemoryPersistence());
    }

    /** The service's binding and receiver: the stand-in has neither, so there is nothing to unregister. */
    public void unregisterResources() {
    }
}
