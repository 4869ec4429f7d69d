// Stand-in for the chat SDK's relocated okhttp3 Call (not served): wraps the okhttp3.Call it stands for.
package org.sytenix.http.okhttp3;

public class Call {

    private final okhttp3.Call call;

    public Call(okhttp3.Call call) {
        this.call = call;
    }

    public void cancel() {
        call.cancel();
    }
}
