// Stand-in for the Baidu navigation SDK's ITTSInitListener (not served as a jar).
package com.baidu.navisdk.tts;

public interface ITTSInitListener {
    void onSuccess();

    void onFail(int errCode);
}
