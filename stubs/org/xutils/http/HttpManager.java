// Stand-in for xUtils3's HttpManager (not served as a jar): runs RequestParams through okhttp3 and reports to the callback on the main thread.
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs each request on a copy of one shared okhttp3 client and posts one outcome, then onFinished,
 * to the main thread. Unlike xUtils3, which posts onWaiting and onStarted to the main thread, this
 * stub calls them at once on the calling thread.
 */
public final class HttpManager {

    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * GET with every parameter in the query. With a save file path the reply is saved there and
     * the result is that File; otherwise the result is the reply text.
     */
    public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
        List<Object[]> query = new ArrayList<>(params.params);
        query.addAll(params.bodyParams);
        Request request = newRequest(params, params.uriWithQuery(query)).get().build();
        return start(params, request, callback);
    }

    /**
     * POST with the request body if one was set (parameters then go in the query), otherwise the
     * parameters as a form, multipart when one is a File.
     */
    public <T> Callback.Cancelable post(RequestParams params, Callback.CommonCallback<T> callback) {
        Request.Builder builder;
        if (params.getRequestBody() != null) {
            org.xutils.http.body.RequestBody body = params.getRequestBody();
            builder = newRequest(params, params.uriWithQuery(params.params))
                    .post(RequestBody.create(MediaType.parse(body.getContentType()), body.getBytes()));
        } else {
            List<Object[]> fields = new ArrayList<>(params.params);
            fields.addAll(params.bodyParams);
            builder = newRequest(params, params.getUri()).post(formBody(fields));
        }
        return start(params, builder.build(), callback);
    }

    private static RequestBody formBody(List<Object[]> fields) {
        boolean multipart = false;
        for (Object[] f : fields) {
            multipart |= f[1] instanceof File;
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Object[] f : fields) {
                form.add(String.valueOf(f[0]), String.valueOf(f[1]));
            }
            return form.build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object[] f : fields) {
            if (f[1] instanceof File) {
                File file = (File) f[1];
                body.addFormDataPart(String.valueOf(f[0]), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                body.addFormDataPart(String.valueOf(f[0]), String.valueOf(f[1]));
            }
        }
        return body.build();
    }

    private static Request.Builder newRequest(RequestParams params, String url) {
        Request.Builder builder = new Request.Builder().url(url);
        for (String[] h : params.headers) {
            builder.addHeader(h[0], h[1]);
        }
        return builder;
    }

    private <T> Callback.Cancelable start(final RequestParams params, Request request, final Callback.CommonCallback<T> callback) {
        // Only the connect timeout is applied here, so reads use okhttp's default timeout. xUtils3
        // lets the caller set a read timeout as well.
        OkHttpClient client = BASE_CLIENT.newBuilder()
                .connectTimeout(params.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .build();
        final Call call = client.newCall(request);
        final Task task = new Task(call);
        if (callback instanceof Callback.ProgressCallback) {
            final Callback.ProgressCallback<T> progress = (Callback.ProgressCallback<T>) callback;
            progress.onWaiting();
            progress.onStarted();
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                finish(task, callback, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (Response r = response) {
                    ResponseBody body = r.body();
                    if (!r.isSuccessful()) {
                        String text = body == null ? "" : body.string();
                        // xUtils3 reports a failed status as an HttpException. This stub passes a
                        // plain IOException whose message holds the code, the reason and any body
                        // text.
                        throw new IOException("HTTP " + r.code() + " " + r.message() + (text.length() > 0 ? ": " + text : ""));
                    }
                    Object result;
                    if (params.getSaveFilePath() != null) {
                        result = save(task, body, target(params), callback);
                    } else {
                        result = body == null ? "" : body.string();
                    }
                    finish(task, callback, result, null);
                } catch (IOException e) {
                    finish(task, callback, null, e);
                }
            }
        });
        return task;
    }

    private static File target(RequestParams params) {
        File file = new File(params.getSaveFilePath());
        if (params.isAutoRename() && file.exists()) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String base = dot > 0 ? name.substring(0, dot) : name;
            String ext = dot > 0 ? name.substring(dot) : "";
            for (int i = 1; file.exists(); i++) {
                file = new File(file.getParentFile(), base + "(" + i + ")" + ext);
            }
        }
        return file;
    }

    private File save(Task task, ResponseBody body, File file, final Callback.CommonCallback<?> callback) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        final long total = body.contentLength();
        long current = 0;
        long lastReport = 0;
        boolean done = false;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1 && !task.isCancelled()) {
                out.write(buf, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (callback instanceof Callback.ProgressCallback && now - lastReport >= 300) {
                    lastReport = now;
                    final long reported = current;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((Callback.ProgressCallback<?>) callback).onLoading(total, reported, true);
                        }
                    });
                }
            }
            done = !task.isCancelled();
        } finally {
            if (!done) {
                file.delete();
            }
        }
        return file;
    }

    /** Exactly one of onSuccess, onError and onCancelled, then onFinished, on the main thread. */
    private <T> void finish(final Task task, final Callback.CommonCallback<T> callback, final Object result, final Throwable error) {
        mainHandler.post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                try {
                    if (task.isCancelled()) {
                        callback.onCancelled(new Callback.CancelledException("cancelled by user"));
                    } else if (error != null) {
                        callback.onError(error, false);
                    } else {
                        try {
                            callback.onSuccess((T) result);
                        } catch (Throwable t) {
                            callback.onError(t, true);
                        }
                    }
                } finally {
                    callback.onFinished();
                }
            }
        });
    }

    private static final class Task implements Callback.Cancelable {
        private final Call call;
        private volatile boolean cancelled;

        Task(Call call) {
            this.call = call;
        }

        @Override
        public void cancel() {
            cancelled = true;
            call.cancel();
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }
}
