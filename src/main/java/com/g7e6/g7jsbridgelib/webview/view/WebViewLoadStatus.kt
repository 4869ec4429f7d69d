/*
 * Lists the load states that NetErrorPage.setViewType turns into a loading view or an error
 * message.
 */
package com.g7e6.g7jsbridgelib.webview.view

enum class WebViewLoadStatus {
    TYPE_SHOW_LOADING, // 正在加载
    TYPE_NET_ERROR, //网络错误
    TYPE_INVALID_URL, // 无效的URL
    TYPE_EMPTY_SERVER_ERROR, //error_server_code
    TYPE_EMPTY_NET_ERROR,
    TYPE_EMPTY_NET_NOT_AVAILABLE, // 网络未连接
}
