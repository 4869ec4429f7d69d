/*
 * Relays the outcome of one connect attempt to the callbacks passed to MqttManager.connect,
 * logging it first.
 */
package com.beldalin.brivaren.utils.bwl

import com.beldalin.brivaren.utils.E6Log

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

/**
 * MQTT连接监听器
 */
internal class MqttManagerConnectListener(
    private val onSuccess: (() -> Unit)?,
    private val onFailure: ((error: String) -> Unit)?
) : IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        E6Log.d("MqttManager", "MQTT连接成功")
        onSuccess?.invoke()
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        // A failure with no exception or no message still yields a non-null text, so onFailure
        // always gets a string.
        val error = exception?.message ?: "未知错误"
        E6Log.e("MqttManager", "MQTT连接失败: $error")
        onFailure?.invoke(error)
    }
}
