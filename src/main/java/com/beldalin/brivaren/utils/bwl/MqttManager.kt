/*
 * Holds one process-wide Paho Android MQTT client and wraps its lifecycle: init creates the client
 * once, connect opens it with automatic reconnect, and subscribe, publish, unsubscribe and
 * disconnect check that the client exists and is connected before issuing an asynchronous call
 * whose outcome reaches a small listener class. Incoming messages flow from the client callback to
 * the single shared messageCallback. Topics and QoS levels are kept in subscriptions so the
 * callback can subscribe them again after a reconnect. Calls must follow init, then connect, then
 * the rest, and release tears everything down so init can run again.
 */
package com.beldalin.brivaren.utils.bwl

import android.content.Context

import com.beldalin.brivaren.utils.E6Log

import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage

import java.util.concurrent.ConcurrentHashMap

/**
 * MQTT管理器
 * 负责MQTT客户端的单例管理，包括初始化、连接、订阅和消息发布
 */
object MqttManager {

    /**
     * TAG
     */
    private val TAG = "MqttManager"

    /**
     * MQTT客户端实例
     */
    private var mqttClient: MqttAndroidClient? = null

    /**
     * 消息回调
     */
    internal var messageCallback: ((topic: String, message: String) -> Unit)? = null

    /**
     * 已订阅的主题及其QoS：clean session 下重连后服务端不再保留订阅，自动重连后据此重新订阅
     */
    private val subscriptions = ConcurrentHashMap<String, Int>()

    /**
     * 连接状态
     */
    val isConnected: Boolean
        get() = mqttClient?.isConnected == true

    /**
     * 初始化MQTT客户端
     * @param context Android上下文
     * @param serverUri MQTT服务器URI，格式: tcp://ip:port
     * @param clientId 客户端ID
     */
    fun init(context: Context, serverUri: String, clientId: String) {
        // Only the first init takes effect; later calls with another URI or client ID are ignored
        // until release clears the client.
        if (mqttClient != null) {
            E6Log.w(TAG, "MQTT客户端已初始化")
            return
        }

        // Uses the application context, so the long-lived singleton keeps no reference to the
        // caller's component; the callback attached here receives messages, lost connections and
        // reconnects.
        mqttClient = MqttAndroidClient(context.applicationContext, serverUri, clientId).apply {
            setCallback(MqttManagerInitCallback())
        }

        E6Log.d(TAG, "MQTT客户端初始化完成: $serverUri")
    }

    /**
     * 连接MQTT服务器
     * @param username 用户名
     * @param password 密码
     * @param cleanSession 是否清除会话，默认true
     * @param keepAliveInterval 心跳间隔（秒），默认60
     * @param onSuccess 连接成功回调
     * @param onFailure 连接失败回调
     */
    fun connect(
        username: String? = null,
        password: String? = null,
        cleanSession: Boolean = true,
        keepAliveInterval: Int = 60,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((error: String) -> Unit)? = null
    ) {
        if (mqttClient == null) {
            E6Log.e(TAG, "MQTT客户端未初始化，请先调用init()")
            onFailure?.invoke("MQTT客户端未初始化")
            return
        }

        // Being already connected counts as success, so onSuccess runs at once and the options
        // below are not applied.
        if (mqttClient?.isConnected == true) {
            E6Log.w(TAG, "MQTT已连接")
            onSuccess?.invoke()
            return
        }

        val options = MqttConnectOptions().apply {
            this.isCleanSession = cleanSession
            this.keepAliveInterval = keepAliveInterval
            // With automatic reconnect the client reconnects on its own, but under the default
            // clean session the server drops subscriptions, which is why resubscribe exists.
            this.isAutomaticReconnect = true
            if (username != null) {
                this.userName = username
            }
            if (password != null) {
                this.password = password.toCharArray()
            }
        }

        try {
            E6Log.d(TAG, "开始连接MQTT服务器...")
            // Asynchronous: returning here does not mean connected, since the result arrives
            // through the listener; the catch only covers errors thrown while starting the
            // attempt.
            mqttClient?.connect(options, null, MqttManagerConnectListener(onSuccess, onFailure))
        } catch (e: Exception) {
            E6Log.e(TAG, "MQTT连接异常: ${e.message}")
            onFailure?.invoke(e.message ?: "连接异常")
        }
    }

    /**
     * 订阅主题
     * @param topic 主题
     * @param qos 服务质量，默认1
     * @param onMessage 消息回调，当收到该主题的消息时触发
     */
    fun subscribe(
        topic: String,
        qos: Int = 1,
        onMessage: ((topic: String, message: String) -> Unit)? = null
    ) {
        if (mqttClient == null) {
            E6Log.e(TAG, "MQTT客户端未初始化")
            return
        }

        if (mqttClient?.isConnected != true) {
            E6Log.e(TAG, "MQTT未连接，无法订阅")
            return
        }

        // 设置消息回调
        if (onMessage != null) {
            // One callback serves all topics; the latest non-null onMessage replaces the previous
            // one, and a null keeps it.
            messageCallback = onMessage
        }

        try {
            // Recorded before the server confirms, so a topic whose subscription fails is still
            // subscribed again after a reconnect; subscribing the same topic twice just overwrites
            // its QoS.
            subscriptions[topic] = qos
            mqttClient?.subscribe(topic, qos, null, MqttManagerSubscribeListener(topic))
        } catch (e: Exception) {
            E6Log.e(TAG, "订阅异常: ${e.message}")
        }
    }

    /**
     * 批量订阅主题
     * @param topics 主题数组
     * @param qos 服务质量数组
     * @param onMessage 消息回调
     */
    fun subscribeMultiple(
        topics: Array<String>,
        qos: IntArray = IntArray(topics.size) { 1 },
        onMessage: ((topic: String, message: String) -> Unit)? = null
    ) {
        if (mqttClient == null) {
            E6Log.e(TAG, "MQTT客户端未初始化")
            return
        }

        if (mqttClient?.isConnected != true) {
            E6Log.e(TAG, "MQTT未连接，无法订阅")
            return
        }

        // 设置消息回调
        if (onMessage != null) {
            messageCallback = onMessage
        }

        try {
            // Pairs each topic with the qos at the same index; the default array gives every topic
            // QoS 1, e.g. two topics get [1, 1].
            topics.forEachIndexed { i, topic -> subscriptions[topic] = qos[i] }
            mqttClient?.subscribe(topics, qos, null, MqttManagerSubscribeMultipleListener(topics))
        } catch (e: Exception) {
            E6Log.e(TAG, "批量订阅异常: ${e.message}")
        }
    }

    /**
     * 取消订阅
     * @param topic 主题
     */
    fun unsubscribe(topic: String) {
        if (mqttClient == null || mqttClient?.isConnected != true) {
            E6Log.e(TAG, "MQTT未连接，无法取消订阅")
            return
        }

        try {
            // Removed from the map before the server answers, so the topic is not restored on
            // reconnect even if the unsubscribe fails.
            subscriptions.remove(topic)
            mqttClient?.unsubscribe(topic, null, MqttManagerUnsubscribeListener(topic))
        } catch (e: Exception) {
            E6Log.e(TAG, "取消订阅异常: ${e.message}")
        }
    }

    /**
     * 自动重连后重新订阅已订阅的主题
     */
    internal fun resubscribe() {
        // Goes through subscribe with no callback, so the shared messageCallback stays as it is
        // and each entry is written back with the same QoS.
        subscriptions.forEach { (topic, qos) -> subscribe(topic, qos) }
    }

    /**
     * 发布消息
     * @param topic 主题
     * @param message 消息内容
     * @param qos 服务质量，默认1
     * @param retained 是否保留消息，默认false
     * @param onSuccess 发送成功回调
     * @param onFailure 发送失败回调
     */
    fun publish(
        topic: String,
        message: String,
        qos: Int = 1,
        retained: Boolean = false,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((error: String) -> Unit)? = null
    ) {
        if (mqttClient == null) {
            E6Log.e(TAG, "MQTT客户端未初始化")
            onFailure?.invoke("MQTT客户端未初始化")
            return
        }

        if (mqttClient?.isConnected != true) {
            E6Log.e(TAG, "MQTT未连接，无法发布消息")
            onFailure?.invoke("MQTT未连接")
            return
        }

        try {
            val mqttMessage = MqttMessage().apply {
                // Text is sent as UTF-8 bytes, matching how messageArrived decodes payloads.
                payload = message.toByteArray(Charsets.UTF_8)
                this.qos = qos
                isRetained = retained
            }
            mqttClient?.publish(
                topic,
                mqttMessage,
                null,
                MqttManagerPublishListener(topic, message, onSuccess, onFailure)
            )
        } catch (e: Exception) {
            E6Log.e(TAG, "消息发送异常: ${e.message}")
            onFailure?.invoke(e.message ?: "发送异常")
        }
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        if (mqttClient == null) {
            E6Log.w(TAG, "MQTT客户端未初始化")
            return
        }

        // When not connected nothing is sent to the server; release still closes the client
        // afterwards.
        if (mqttClient?.isConnected != true) {
            E6Log.w(TAG, "MQTT未连接")
            return
        }

        try {
            mqttClient?.disconnect(null, MqttManagerDisconnectListener())
        } catch (e: Exception) {
            E6Log.e(TAG, "MQTT断开连接异常: ${e.message}")
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Disconnect is only requested asynchronously; close and unregisterResources run straight
        // after, without waiting for its listener.
        disconnect()
        mqttClient?.close()
        mqttClient?.unregisterResources()
        // Clearing the client, the callback and the recorded topics lets a later init start fresh.
        mqttClient = null
        messageCallback = null
        subscriptions.clear()
        E6Log.d(TAG, "MQTT资源已释放")
    }
}
