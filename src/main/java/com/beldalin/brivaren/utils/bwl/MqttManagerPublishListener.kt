/*
 * Reports the result of one publish to the callbacks given to MqttManager.publish, keeping the
 * topic and text only for the log line.
 */
package com.beldalin.brivaren.utils.bwl

import com.beldalin.brivaren.utils.E6Log

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

/**
 * MQTT消息发布监听器
 */
internal class MqttManagerPublishListener(
    private val topic: String,
    private val message: String,
    private val onSuccess: (() -> Unit)?,
    private val onFailure: ((error: String) -> Unit)?
) : IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        E6Log.d("MqttManager", "消息发送成功: $topic -> $message")
        onSuccess?.invoke()
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        // Falls back to a fixed text so onFailure never receives null.
        val error = exception?.message ?: "未知错误"
        E6Log.e("MqttManager", "消息发送失败: $error")
        onFailure?.invoke(error)
    }
}
