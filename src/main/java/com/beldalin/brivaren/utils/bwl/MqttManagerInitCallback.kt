/*
 * Receives the client's connection and message events for MqttManager: it decodes incoming
 * payloads and hands them to the shared messageCallback, and after an automatic reconnect it asks
 * the manager to subscribe again to its recorded topics.
 */
package com.beldalin.brivaren.utils.bwl

import com.beldalin.brivaren.utils.E6Log

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * MQTT初始化回调监听器
 */
internal class MqttManagerInitCallback : MqttCallbackExtended {
    /**
     * After an automatic reconnect the topics are subscribed again: a clean session keeps none.
     */
    override fun connectComplete(reconnect: Boolean, serverURI: String?) {
        // The first connect passes false, so only reconnects trigger resubscribe; the first
        // subscriptions come from the caller.
        if (reconnect) {
            MqttManager.resubscribe()
        }
    }

    override fun connectionLost(cause: Throwable?) {
        E6Log.e("MqttManager", "连接断开: ${cause?.message}")
    }

    override fun messageArrived(topic: String?, message: MqttMessage?) {
        // A null topic or message is dropped without notice; payloads are decoded as UTF-8, the
        // same charset publish uses.
        if (topic != null && message != null) {
            val payload = String(message.payload, Charsets.UTF_8)
            E6Log.d("MqttManager", "收到消息: $topic -> $payload")
            MqttManager.messageCallback?.invoke(topic, payload)
        }
    }

    override fun deliveryComplete(token: IMqttDeliveryToken?) {
        E6Log.d("MqttManager", "消息发送完成")
    }
}
