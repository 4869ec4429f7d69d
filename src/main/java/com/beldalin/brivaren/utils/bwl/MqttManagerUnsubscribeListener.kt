/*
 * Logs whether the server removed a topic subscription; the manager has already dropped the topic
 * from its map before this runs, whatever the outcome.
 */
package com.beldalin.brivaren.utils.bwl

import com.beldalin.brivaren.utils.E6Log

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

/**
 * MQTT取消订阅监听器
 */
internal class MqttManagerUnsubscribeListener(private val topic: String) : IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        E6Log.d("MqttManager", "取消订阅成功: $topic")
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        E6Log.e("MqttManager", "取消订阅失败: $topic, ${exception?.message}")
    }
}
