/*
 * Sends signed JSON POST and query-string GET requests, unsigned POST requests and file downloads
 * through one OkHttpClient, and delivers each outcome on the main thread. For the signed requests,
 * the token and secret are read from the current user model, SignUtils signs the token plus a
 * fresh millisecond timestamp, and token, timestamp, sign and the common headers are attached.
 * OkHttp runs each call on its own worker thread, where the body is read and parsed into
 * HttpResponseModel. A Runnable posted through mHandler then picks the HttpCallBack method by the
 * model's status, and some statuses also prompt a new login or clear the session.
 * getSslSocketFactory and MyTrustManager build a TLSv1.2 socket factory that checks server chains
 * against the platform's default trust manager.
 */
package com.beldalin.brivaren.data.remote;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.constants.AppConstants;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunCoreHelper;
import com.beldalin.brivaren.data.model.HttpResponseModel;
import com.beldalin.brivaren.listener.HttpCallBack2;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.SignUtils;
import com.g7e6.clogin.G7CLoginLauncher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class EHttpClient {

    /**
     * Shared by every request made through this instance, so all of them use the same timeouts and
     * connection pool; getOkHttpClient exposes it to callers.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper because OkHttp delivers results on a worker thread; every callback
     * below is posted through this so UI code runs on the main thread.
     */
    private Handler mHandler;
    /**
     * Application context, so holding it does not keep an Activity alive; it is used for string
     * resources and for DlFileHelper.
     */
    private Context mContext;

    public static final String TAG = "EHttpClient";

    /**
     * Both timeouts are 30000 ms (30 s). YunApplication.getInstance() must already return the
     * application when this runs, or mContext is null.
     */
    public EHttpClient() {
        mOkHttpClient = new OkHttpClient.Builder()
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .build();
        mHandler = new Handler(Looper.getMainLooper());
        mContext = YunApplication.getInstance();
    }


    //异步请求
    public void request(String url, JSONObject jsonObject, final HttpCallBack httpCallback) {
        // A null JSONObject is sent as an empty body rather than failing.
        String params = jsonObject != null ? jsonObject.toString() : "";
        requestByPost(url, params, httpCallback);
    }

    public void requestByPost(String url, String params, final HttpCallBack httpCallback) {
        // Passing null for header means only the signed headers and the common headers are sent.
        requestByPost(url, params, null, httpCallback);
    }

    public void requestByPost(String url, String params, HashMap<String, String> header, final HttpCallBack httpCallback) {
        //1.创建RequestBody就是请求正文
        MediaType mediaType = AppConstants.HTTP_MEIDA_TYPE;
        final RequestBody requestBody = RequestBody.create(mediaType, params);
        // Token and secret are read at call time, not cached, so a request made after the user
        // changes picks up the new credentials.
        final String token = YunApplication.getInstance().getCore().getModelUser().getToken();
        // Current time in epoch milliseconds as a decimal string; the same value goes into both
        // the signature and the timestamp header.
        String timestamp = String.valueOf(new Date().getTime());
        final String secret = YunApplication.getInstance().getCore().getModelUser().getSecret();
        Map<String, String> paramsTemp = new HashMap<>();
        paramsTemp.put("token", token);
        paramsTemp.put("timestamp", timestamp);
        // The signature covers only token and timestamp; neither the body nor the URL is part of
        // it.
        String sign = SignUtils.sign(paramsTemp, secret);

        //2.Request用于指定请求地址和请求方式
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("token", token)
                .addHeader("timestamp", timestamp)
                .addHeader("sign", sign);
        // If the common headers cannot be obtained, the exception is printed and the request is
        // still sent without them.
        try {
            Map<String, String> header1 = YunCoreHelper.INSTANCE.obtainCommonHeader();
            for (Map.Entry<String, String> entry : header1.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Caller headers are added last with addHeader, which appends; a caller header with the
        // same name as one already set gives two values rather than replacing it.
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = builder.build();
        //创建一个Call
        Call call = mOkHttpClient.newCall(request);
        E6Log.d(TAG, request.toString());
        E6Log.d(TAG, "params:" + params);
        //发送异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Called for transport-level IOExceptions such as connection failures, timeouts or
                // a cancelled call, not for error statuses in a received body.
                E6Log.w(TAG, "onFailure: " + e.getMessage());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Callers implementing HttpCallBack2 receive the IOException through
                        // onFailure2; plain HttpCallBack implementations get onFailure with no
                        // argument.
                        if (httpCallback instanceof HttpCallBack2) {
                            ((HttpCallBack2) httpCallback).onFailure2(e);
                        } else {
                            httpCallback.onFailure();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body on the worker thread. The HTTP status code is not
                // checked, so the body of any response is passed to HttpResponseModel.
                final String body = response.body().string();
                E6Log.d(TAG, url.substring(url.lastIndexOf("/") + 1) + " onResponse: " + body);
                final HttpResponseModel responseModel = new HttpResponseModel(body);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checks run in this order and the first match wins, so each response
                        // triggers at most one branch.
                        if (responseModel.isSuccess()) {
                            httpCallback.onSuccess(responseModel.getData());
                        } else if (responseModel.isFailure()) {
                            httpCallback.onError(responseModel.getMessage());
                        } else if (responseModel.isInvalid()) {
                            // Reports the system-busy text to the caller and then, through
                            // requestLogin, asks the login UI to handle this case on the current
                            // activity.
                            httpCallback.onError(mContext.getString(R.string.system_busy_retry_again));
                            requestLogin();
                        } else if (responseModel.isVerificationFailure()) {
                            // In this branch httpCallback receives no call. The user sees a toast,
                            // the core state is cleared and the login screen is opened.
                            Toast.makeText(YunApplication.getInstance(), R.string.login_invalid, Toast.LENGTH_LONG).show();
                            YunApplication.getInstance().getCore().clear();
                            YunCoreHelper.INSTANCE.navigateLoginActivity();
                        } else {
                            // Any status not matched above both reaches the caller as onError and
                            // is shown to the user as a toast.
                            httpCallback.onError(responseModel.getMessage());
                            Toast.makeText(YunApplication.getInstance(), responseModel.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Results are delivered on the main thread, with at most one method called per request; some
     * response statuses call none.
     */
    public interface HttpCallBack {
        void onFailure();

        void onSuccess(JSONObject jsonObject);

        void onError(String message);
    }

    /**
     * Signs and dispatches exactly like requestByPost, but params become URL query parameters,
     * which HttpUrl encodes. HttpUrl.parse returns null for a malformed URL, so the newBuilder()
     * call then throws on the caller's thread before anything is sent.
     */
    public void requestByGet(String url, Map<String, String> params, final HttpCallBack httpCallback) {
        final String token = YunApplication.getInstance().getCore().getModelUser().getToken();
        String timestamp = String.valueOf(new Date().getTime());
        final String secret = YunApplication.getInstance().getCore().getModelUser().getSecret();
        Map<String, String> paramsTemp = new HashMap<>();
        paramsTemp.put("token", token);
        paramsTemp.put("timestamp", timestamp);
        String sign = SignUtils.sign(paramsTemp, secret);
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        //2.Request用于指定请求地址和请求方式
        final Request.Builder requestBuilder = new Request.Builder();
        // Unlike requestByPost, the common headers are added here before token, timestamp and
        // sign.
        try {
            Map<String, String> header = YunCoreHelper.INSTANCE.obtainCommonHeader();
            for (Map.Entry<String, String> entry : header.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Request request = requestBuilder
                .url(builder.build())
                .addHeader("token", token)
                .addHeader("timestamp", timestamp)
                .addHeader("sign", sign)
                .build();
        //创建一个Call
        Call call = mOkHttpClient.newCall(request);
        E6Log.d(TAG, request.toString());
        // params may be null here, in which case no query parameters are added and nothing is
        // logged for them.
        if (params != null) {
            E6Log.d(TAG, "params:" + params);
        }
        //发送异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                E6Log.w(TAG, "onFailure: " + e.getMessage());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (httpCallback instanceof HttpCallBack2) {
                            ((HttpCallBack2) httpCallback).onFailure2(e);
                        } else {
                            httpCallback.onFailure();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                E6Log.d(TAG, url.substring(url.lastIndexOf("/") + 1) + " onResponse: " + body);
                final HttpResponseModel responseModel = new HttpResponseModel(body);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same status dispatch as requestByPost: for example, isInvalid shows the
                        // busy message and asks for a new login, and isVerificationFailure clears
                        // the session without calling back.
                        if (responseModel.isSuccess()) {
                            httpCallback.onSuccess(responseModel.getData());
                        } else if (responseModel.isFailure()) {
                            httpCallback.onError(responseModel.getMessage());
                        } else if (responseModel.isInvalid()) {
                            httpCallback.onError(mContext.getString(R.string.system_busy_retry_again));
                            requestLogin();
                        } else if (responseModel.isVerificationFailure()) {
                            Toast.makeText(YunApplication.getInstance(), R.string.login_invalid, Toast.LENGTH_LONG).show();
                            YunApplication.getInstance().getCore().clear();
                            YunCoreHelper.INSTANCE.navigateLoginActivity();
                        } else {
                            httpCallback.onError(responseModel.getMessage());
                            Toast.makeText(YunApplication.getInstance(), responseModel.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the JSON body with only the common headers: no token, timestamp or sign, and no user
     * credentials are read.
     */
    public void requestWithoutToken(String url, JSONObject jsonObject, final HttpCallBack httpCallback) {
        String params = jsonObject != null ? jsonObject.toString() : "";
        //1.创建RequestBody就是请求正文
        MediaType mediaType = AppConstants.HTTP_MEIDA_TYPE;
        final RequestBody requestBody = RequestBody.create(mediaType, params);

        //2.Request用于指定请求地址和请求方式
        Request.Builder builder = new Request.Builder();
        try {
            Map<String, String> header = YunCoreHelper.INSTANCE.obtainCommonHeader();
            for (Map.Entry<String, String> entry : header.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request request = builder
                .url(url)
                .post(requestBody)
                .build();
        //创建一个Call
        Call call = mOkHttpClient.newCall(request);
        E6Log.d(TAG, request.toString());
        E6Log.d(TAG, "params:" + params);
        //发送异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                E6Log.w(TAG, "onFailure: " + e.getMessage());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (httpCallback instanceof HttpCallBack2) {
                            ((HttpCallBack2) httpCallback).onFailure2(e);
                        } else {
                            httpCallback.onFailure();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                E6Log.d(TAG, url.substring(url.lastIndexOf("/") + 1) + " onResponse: " + body);
                final HttpResponseModel responseModel = new HttpResponseModel(body);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only success and failure reach httpCallback here. Any other status shows
                        // the message as a toast, makes no callback and does not start a login
                        // prompt.
                        if (responseModel.isSuccess()) {
                            httpCallback.onSuccess(responseModel.getData());
                        } else if (responseModel.isFailure()) {
                            httpCallback.onError(responseModel.getMessage());
                        } else {
                            Toast.makeText(YunApplication.getInstance(), responseModel.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Does nothing when no current activity is recorded.
     */
    private void requestLogin() {
        Activity currentAct = YunApplication.getInstance().mCurrentAct;
        if (currentAct != null) {
            G7CLoginLauncher.INSTANCE.getMIG7CommonLoginUI().onApi303CallBack(currentAct);
        }
    }

    /**
     * Streams params.getUrl() into the output that DlFileHelper opens. Only the common headers are
     * sent. onStarted runs on the calling thread; onSuccess and onError are posted to the main
     * thread. Returns the call, which cancel stops.
     */
    public Call startDlImageOrVideo(final ReqDlFileModel params, final org.xutils.common.Callback.ProgressCallback<File> loadProgressCallback) {
        //2.Request用于指定请求地址和请求方式
        final Request.Builder requestBuilder = new Request.Builder();
        // Only the common headers are sent for a download; no token or signature is attached.
        try {
            Map<String, String> header = YunCoreHelper.INSTANCE.obtainCommonHeader();
            for (Map.Entry<String, String> entry : header.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Request request = requestBuilder
                .url(params.getUrl())
                .build();
        loadProgressCallback.onStarted();
        //创建一个Call
        Call call = mOkHttpClient.newCall(request);

        //发送异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A transport failure, including cancelling the returned call, ends in onError
                // with false as the second argument.
                mHandler.post(() -> loadProgressCallback.onError(e, false));
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful accepts only HTTP codes 200–299; any other code takes the else
                // branch at the end.
                if (response.isSuccessful()) {
                    InputStream inputStream = null;
                    OutputStream outputStream = null;
                    inputStream = response.body().byteStream();
                    // The server's Content-Type is used only when params holds an empty string; a
                    // null content type in params is left null, so no extension is derived from
                    // it.
                    if("".equals(params.getContentType()) && response.body().contentType()!=null){
                        params.setContentType(response.body().contentType().toString());
                    }
                    //根据Content-Type确定文件扩展名
                    if (params.getContentType()!=null){
                        String ext = null;
                        // Matching is exact. For example, "image/jpeg" gives ".jpg", while
                        // "image/png" or "video/mp4; codecs=avc1" leave the current extension on
                        // params unchanged.
                        if (params.getContentType().equals("video/mp4")) { //外层if已经确认不为null所以这里不判断null
                            ext = "mp4";
                        } else if (params.getContentType().equals("image/jpeg")) {
                            ext = "jpg";
                        }
                        if (ext!=null) {
                            params.setExt("."+ext);
                        }
                    }
                    try {
                        // The extension is set on params before this call because obtainFile
                        // receives that same params object.
                        outputStream = DlFileHelper.INSTANCE.obtainFile(mContext, params);
                        // Copies in 4096-byte chunks until read returns -1 at the end of the
                        // stream.
                        byte[] fileReader = new byte[4096];
                        int read;
                        while ((read = inputStream.read(fileReader)) != -1) {
                            outputStream.write(fileReader, 0, read);
                        }

                        // onSuccess is posted only after the whole stream has been written.
                        mHandler.post(() -> loadProgressCallback.onSuccess(params.getFile()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.post(() -> loadProgressCallback.onError(e, false));
                    } finally {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                }else{
                    // Closing releases the connection, since the body of a non-2xx response is
                    // never read.
                    response.close();
                    mHandler.post(() -> loadProgressCallback.onError(new RuntimeException("请求失败"), false));
                }
            }
        });
        return call;
    }

    /**
     * Returns the same client instance used for all requests above, so any client derived from it
     * keeps these timeouts.
     */
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }


    /**
     * Returns null if any step fails, including the MyTrustManager constructor throwing, so
     * callers must handle a null result. No key managers are passed, so the client presents no
     * certificate.
     */
    public static SSLSocketFactory getSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            TrustManager[] trustManagers = { new MyTrustManager() };

            // Requests a TLSv1.2 context specifically, rather than the provider's default
            // protocol.
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            E6Log.d("protocol","protocol"+sslContext.getProtocol()+","+sslContext.getProvider().getName());
            sslContext.init(null, trustManagers, new SecureRandom());
            ssfFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    /**
     * Server certificate checks are delegated to the first X509TrustManager that the platform's
     * default TrustManagerFactory provides.
     */
    static class MyTrustManager implements X509TrustManager {
        private final X509TrustManager defaultTrustManager;

        MyTrustManager() throws GeneralSecurityException {
            //使用系统默认的证书校验
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore makes the factory use the system's default trust
            // store.
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    found = (X509TrustManager) trustManager;
                    break;
                }
            }
            // Throws when no X509TrustManager is available, which makes getSslSocketFactory return
            // null.
            if (found == null) {
                throw new GeneralSecurityException("No X509TrustManager");
            }
            defaultTrustManager = found;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            E6Log.d("protocol","protocol"+authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Throws CertificateException when the default manager rejects the server chain, which
            // aborts the handshake.
            defaultTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

    }
}
