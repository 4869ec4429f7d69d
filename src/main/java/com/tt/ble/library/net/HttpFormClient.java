/*
 * Wraps one shared OkHttpClient behind GET, form POST and JSON POST helpers; each builds a Request
 * and hands it to enqueue, which runs it asynchronously and turns OkHttp's outcome into the
 * two-method Callback. The body is read fully into a String before the callback runs, so callers
 * never touch the Response. A null callback is accepted: the request still runs and its result is
 * dropped.
 */
package com.tt.ble.library.net;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Small asynchronous HTTP client of the lock library. Callbacks run on OkHttp's worker thread; a
 * non-2xx answer still goes to onSuccess with its code.
 */
public class HttpFormClient {

    /**
     * Per request, onFailure gets connection or body-read errors, otherwise onSuccess runs; its
     * body is null when the response has none.
     */
    public interface Callback {
        void onSuccess(int httpCode, String body);

        void onFailure(Exception e);
    }

    /**
     * Content type of every postJson body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Volatile so a thread that sees a non-null value also sees a fully built client.
     */
    private static volatile HttpFormClient sInstance;

    /**
     * One client for all requests of this instance, so its connection pool and dispatcher are
     * shared; connect times out after 15 s, reads and writes after 20 s.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    /**
     * The outer check skips the lock once built; the inner one stops two threads that both saw
     * null from each creating an instance.
     */
    public static HttpFormClient the() {
        if (sInstance == null) {
            synchronized (HttpFormClient.class) {
                if (sInstance == null) {
                    sInstance = new HttpFormClient();
                }
            }
        }
        return sInstance;
    }

    public void get(String url, Callback callback) {
        enqueue(new Request.Builder().url(url).get().build(), callback);
    }

    /**
     * application/x-www-form-urlencoded body; null values are sent as "".
     */
    public void postForm(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // Null params give an empty form body.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    public void postJson(String url, Map<String, String> headers, String json, Callback callback) {
        // A null json is sent as an empty body that still carries the JSON content type.
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(JSON, json == null ? "" : json));
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Entries with a null key or value are skipped; header() replaces any earlier
                // value under the same name.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        enqueue(builder.build(), callback);
    }

    private void enqueue(Request request, final Callback callback) {
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors and the timeouts set above arrive here, on OkHttp's thread.
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Stays null when the response carries no body.
                String body = null;
                try {
                    ResponseBody responseBody = response.body();
                    body = responseBody == null ? null : responseBody.string();
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                    // Returns before onSuccess, so a failed body read never also reports success.
                    return;
                } finally {
                    // Runs on both the read and the error path, so the connection is always
                    // released.
                    response.close();
                }
                if (callback != null) {
                    // Reached only after the finally block, so the body is already a String and
                    // the response closed.
                    callback.onSuccess(response.code(), body);
                }
            }
        });
    }
}
