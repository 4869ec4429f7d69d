// Stand-in for xUtils3's RequestBody (not served as a jar): a raw request body with its content type.
package org.xutils.http.body;

public interface RequestBody {

    String getContentType();

    void setContentType(String contentType);

    byte[] getBytes();
}
