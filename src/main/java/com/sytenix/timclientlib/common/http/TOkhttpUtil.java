/*
 * Posts JSON with a shared OkHttp client and hands the result to a TCallBackJSONObject. The
 * network work runs on OkHttp's threads. Success and every failure are reposted through a
 * main-looper Handler, so callbacks may touch the UI. Each request is wrapped in a Call built from
 * the OkHttp call, and that wrapper is what onFailure receives.
 */
package com.sytenix.timclientlib.common.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.sytenix.http.okhttp3.Call;

public class TOkhttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for all requests, so connections and threads are pooled; both connect and read
     * give up after 15 seconds.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts json asynchronously. A non-2xx answer or a body that is not a JSON object goes to
     * onFailure; the callback may be null.
     */
    public static void okHttpPostJson(String url, String json, Map<String, String> headers,
                                      final TCallBackUtil.TCallBackJSONObject callback) {
        // A null json is sent as an empty body with the JSON media type.
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(JSON, json == null ? "" : json));
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Entries with a null key or value are skipped; header() replaces any earlier
                // value of the same name.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        final okhttp3.Call okCall = sClient.newCall(builder.build());
        final Call call = new Call(okCall);
        okCall.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                fail(callback, call, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, Response response) {
                try {
                    ResponseBody body = response.body();
                    // The body is read in full before the status check, so error responses are
                    // consumed too.
                    String text = body == null ? "" : body.string();
                    if (!response.isSuccessful()) {
                        // For example, a 404 reaches onFailure as an IOException "HTTP 404", and
                        // the body text is discarded.
                        fail(callback, call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // Empty text or a JSON array throws JSONException here, which the catch below
                    // turns into onFailure.
                    final JSONObject obj = new JSONObject(text);
                    if (callback != null) {
                        sMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(obj);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Also catches an IOException from reading the body.
                    fail(callback, call, e);
                } finally {
                    // Runs on every path, including the early return for a non-2xx status, so the
                    // response is always released.
                    response.close();
                }
            }
        });
    }

    private static void fail(final TCallBackUtil.TCallBackJSONObject callback, final Call call, final Exception e) {
        // With no callback, the failure is dropped without any report.
        if (callback == null) {
            return;
        }
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(call, e);
            }
        });
    }
}
