// Stand-in for the Baidu navigation SDK's IBaiduNaviManager (not served as a jar): engine initialisation.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Context;

import com.baidu.navisdk.adapter.struct.BNaviInitConfig;

public interface IBaiduNaviManager {
    void init(Context context, BNaviInitConfig config);

    void init(Activity activity, String sdcardRootPath, String appFolderName, INaviInitListener listener);

    boolean isInited();

    /** Older SDKs report initFailed(), newer ones initFailed(int): the code overrides either. */
    interface INaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        default void initFailed() {
        }

        default void initFailed(int errCode) {
        }
    }
}
