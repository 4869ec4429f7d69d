/*
 * Logs the outcome of a batch subscription for the given topics; no result is passed back to the
 * caller of subscribeMultiple.
 */
package com.beldalin.brivaren.utils.bwl

import com.beldalin.brivaren.utils.E6Log

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

/**
 * MQTT批量订阅监听器
 */
internal class MqttManagerSubscribeMultipleListener(private val topics: Array<String>) : IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        // Lists all topics separated by commas, while the failure log omits them.
        E6Log.d("MqttManager", "批量订阅成功: ${topics.joinToString()}")
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        E6Log.e("MqttManager", "批量订阅失败: ${exception?.message}")
    }
}
