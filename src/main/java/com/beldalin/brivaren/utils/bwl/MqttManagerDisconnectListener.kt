/*
 * Logs whether an asynchronous disconnect finished; it reports to no caller, so release cannot
 * tell whether the disconnect succeeded.
 */
package com.beldalin.brivaren.utils.bwl

import com.beldalin.brivaren.utils.E6Log

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

/**
 * MQTT断开连接监听器
 */
internal class MqttManagerDisconnectListener : IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        E6Log.d("MqttManager", "MQTT断开连接成功")
    }

    /**
     * A missing exception shows as null in the log, since its message is interpolated directly.
     */
    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        E6Log.e("MqttManager", "MQTT断开连接失败: ${exception?.message}")
    }
}
