// Stand-in for xUtils3's RequestParams (not served as a jar): url, headers, parameters, body and download target of one request.
package org.xutils.http;

import org.xutils.http.body.RequestBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private String uri;
    final List<String[]> headers = new ArrayList<>();
    /** Parameters added with addParameter: in the query of a GET, in the body of a POST. */
    final List<Object[]> params = new ArrayList<>();
    final List<Object[]> bodyParams = new ArrayList<>();
    private RequestBody requestBody;
    private int connectTimeout = 15 * 1000;
    private String saveFilePath;
    private boolean autoRename;

    public RequestParams() {
    }

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.add(new String[]{name, value});
        }
    }

    /** A File value makes the POST body multipart; any other non-null value is sent as text. */
    public void addParameter(String name, Object value) {
        if (name != null && value != null) {
            params.add(new Object[]{name, value});
        }
    }

    public void addBodyParameter(String name, String value) {
        if (name != null && value != null) {
            bodyParams.add(new Object[]{name, value});
        }
    }

    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        if (connectTimeout > 0) {
            this.connectTimeout = connectTimeout;
        }
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    /** When the save file already exists, save under a free name ("a(1).mp4") instead of over it. */
    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    /** The uri with the given parameters appended as a UTF-8 query. */
    String uriWithQuery(List<Object[]> query) {
        StringBuilder sb = new StringBuilder(uri == null ? "" : uri);
        boolean first = sb.indexOf("?") < 0;
        for (Object[] p : query) {
            if (p[1] instanceof File) {
                continue;
            }
            sb.append(first ? '?' : '&').append(encode(String.valueOf(p[0]))).append('=').append(encode(String.valueOf(p[1])));
            first = false;
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        List<Object[]> all = new ArrayList<>(params);
        all.addAll(bodyParams);
        return uriWithQuery(all);
    }
}
