/*
 * Logs whether the server accepted a single-topic subscription; neither outcome reaches the caller
 * or changes the topics recorded in MqttManager.
 */
package com.beldalin.brivaren.utils.bwl

import com.beldalin.brivaren.utils.E6Log

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

/**
 * MQTT订阅监听器
 */
internal class MqttManagerSubscribeListener(private val topic: String) : IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        E6Log.d("MqttManager", "订阅成功: $topic")
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        E6Log.e("MqttManager", "订阅失败: $topic, ${exception?.message}")
    }
}
