// Stand-in for afinal's FinalHttp (not served as a jar): GET/POST/download through okhttp3, callbacks on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FinalHttp {

    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static Handler mainHandler;

    /** One value per header name; adding a name again replaces its value. */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int timeout = 30 * 1000;

    public FinalHttp() {
    }

    public void addHeader(String header, String value) {
        synchronized (headers) {
            headers.put(header, value);
        }
    }

    /** Connect, read and write timeout in milliseconds. */
    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    public <T> void get(String url, AjaxCallBack<T> callBack) {
        get(url, null, callBack);
    }

    public <T> void get(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        send(withQuery(url, params), null, callBack);
    }

    public <T> void post(String url, AjaxCallBack<T> callBack) {
        post(url, null, callBack);
    }

    public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        send(url, params == null ? new AjaxParams() : params, callBack);
    }

    /**
     * Posts on the calling thread (never the main thread) and hands back the reply text. A network
     * failure or a non-2xx reply throws.
     */
    public Object postSync(String url, AjaxParams params) {
        try {
            Request request = newRequest(url).post((params == null ? new AjaxParams() : params).getEntity()).build();
            try (Response response = client().newCall(request).execute()) {
                String body = bodyText(response);
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("HTTP " + response.code() + " " + body);
                }
                return body;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves the reply of a GET to target (parent folders are made) and reports it as a File. */
    public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
        final Request request = newRequest(url).get().build();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final File file = new File(target);
                try (Response response = client().newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        fail(callBack, new IOException("HTTP " + response.code()), failMessage(response));
                        return;
                    }
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    ResponseBody body = response.body();
                    final long count = body.contentLength();
                    long current = 0;
                    long lastReport = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            current += n;
                            long now = System.currentTimeMillis();
                            if (callBack.isProgress() && now - lastReport >= callBack.getRate()) {
                                lastReport = now;
                                loading(callBack, count, current);
                            }
                        }
                    }
                    if (callBack.isProgress()) {
                        loading(callBack, count < 0 ? current : count, current);
                    }
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    file.delete();
                    fail(callBack, e, e.getMessage());
                }
            }
        });
    }

    private <T> void send(final String url, final AjaxParams body, final AjaxCallBack<T> callBack) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onStart();
                }
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Request.Builder builder = newRequest(url); // a bad address fails as a request does
                    if (body != null) {
                        builder.post(body.getEntity());
                    }
                    try (Response response = client().newCall(builder.build()).execute()) {
                        if (!response.isSuccessful()) {
                            fail(callBack, new IOException("HTTP " + response.code()), failMessage(response));
                            return;
                        }
                        final String text = bodyText(response);
                        runOnMain(new Runnable() {
                            @SuppressWarnings("unchecked")
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onSuccess((T) text);
                                }
                            }
                        });
                    }
                } catch (IOException | IllegalArgumentException e) {
                    fail(callBack, e, e.getMessage() != null ? e.getMessage() : e.toString());
                }
            }
        });
    }

    private Request.Builder newRequest(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        synchronized (headers) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }
        return builder;
    }

    private static String withQuery(String url, AjaxParams params) {
        if (params == null) {
            return url;
        }
        String query = params.getParamString();
        if (query.length() == 0) {
            return url;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
    }

    private OkHttpClient client() {
        return BASE_CLIENT.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
    }

    private static String bodyText(Response response) throws IOException {
        ResponseBody body = response.body();
        return body == null ? "" : body.string();
    }

    private static String failMessage(Response response) {
        try {
            String text = bodyText(response);
            return text.length() > 0 ? text : response.code() + " " + response.message();
        } catch (IOException e) {
            return response.code() + " " + response.message();
        }
    }

    private static void fail(final AjaxCallBack<?> callBack, final Throwable t, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onFailure(t, msg);
                }
            }
        });
    }

    private static void loading(final AjaxCallBack<?> callBack, final long count, final long current) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(count, current);
            }
        });
    }

    private static synchronized void runOnMain(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }
}
