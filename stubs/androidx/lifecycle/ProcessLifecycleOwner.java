// Stand-in for androidx.lifecycle:lifecycle-process's ProcessLifecycleOwner (not served as a jar): a lifecycle for the whole app, started while any activity is started.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class ProcessLifecycleOwner implements LifecycleOwner {

    static final long TIMEOUT_MS = 700;

    private static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();

    private int mStartedCounter = 0;
    private int mResumedCounter = 0;
    private boolean mPauseSent = true;
    private boolean mStopSent = true;
    private boolean mAttached = false;
    private Handler mHandler;
    private final LifecycleRegistry mRegistry = new LifecycleRegistry(this);

    private final Runnable mDelayedPauseRunnable = new Runnable() {
        @Override
        public void run() {
            if (mResumedCounter == 0) {
                mPauseSent = true;
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
            if (mStartedCounter == 0 && mPauseSent) {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                mStopSent = true;
            }
        }
    };

    private ProcessLifecycleOwner() {
    }

    /**
     * Attaches on the first call by reflecting into ActivityThread.currentApplication, where the
     * library attaches at process start. An activity that was already started or resumed before
     * this or init runs is never counted, so no ON_START or ON_RESUME comes until another activity
     * starts.
     */
    public static LifecycleOwner get() {
        if (!sInstance.mAttached) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    init((Context) app);
                }
            } catch (Exception ignored) {
                // no application yet: the lifecycle stays CREATED
            }
        }
        return sInstance;
    }

    /** Hooks the app's activity callbacks once; called by the activity stand-ins when they are created. */
    public static void init(Context context) {
        sInstance.attach(context);
    }

    private void attach(Context context) {
        if (mAttached) {
            return;
        }
        mAttached = true;
        mHandler = new Handler(Looper.getMainLooper());
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mStartedCounter++;
                if (mStartedCounter == 1 && mStopSent) {
                    mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    mStopSent = false;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mResumedCounter++;
                if (mResumedCounter == 1) {
                    if (mPauseSent) {
                        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                        mPauseSent = false;
                    } else {
                        mHandler.removeCallbacks(mDelayedPauseRunnable);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Clamped at zero, unlike the library's plain decrement, since pauses and stops
                // can arrive for activities that were started before attach.
                mResumedCounter = Math.max(0, mResumedCounter - 1);
                if (mResumedCounter == 0) {
                    mHandler.postDelayed(mDelayedPauseRunnable, TIMEOUT_MS);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mStartedCounter = Math.max(0, mStartedCounter - 1);
                if (mStartedCounter == 0 && mPauseSent) {
                    mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    mStopSent = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }
}
