// Stand-in for the Baidu navigation SDK's IBNTTSManager (not served as a jar): speech set-up for guidance.
package com.baidu.navisdk.adapter;

import android.content.Context;
import android.os.Handler;

import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;

public interface IBNTTSManager {
    void initTTS(BNTTsInitConfig config);

    void initTTS(Context context, String sdcardRootPath, String appFolderName, String appId);

    void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener);

    void setOnTTSStateChangedHandler(Handler handler);

    /**
     * The engine's speech manager stores this listener but never calls it.
     */
    interface IOnTTSPlayStateChangedListener {
        void onPlayStart();

        void onPlayEnd(String utteranceId);

        void onPlayError(int code, String message);
    }

    interface IBNOuterTTSPlayerCallback {
        int getTTSState();

        int playTTSText(String speech, String utteranceId, int queueMode, String option);

        void stopTTS();

        default String getCurTTSSpeech() {
            return "";
        }
    }
}
