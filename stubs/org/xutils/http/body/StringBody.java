// Stand-in for xUtils3's StringBody (not served as a jar): a text request body in the given charset.
package org.xutils.http.body;

import java.io.UnsupportedEncodingException;

public class StringBody implements RequestBody {

    private final byte[] content;
    private final String charset;
    private String contentType;

    public StringBody(String str, String charset) throws UnsupportedEncodingException {
        this.charset = charset == null ? "UTF-8" : charset;
        this.content = str.getBytes(this.charset);
    }

    /** Without a charset parameter, the body's charset is added, e.g. "application/json;charset=UTF-8". */
    @Override
    public String getContentType() {
        String type = contentType == null ? "text/plain" : contentType;
        return type.toLowerCase().contains("charset") ? type : type + ";charset=" + charset;
    }

    @Override
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public byte[] getBytes() {
        return content;
    }
}
