// Stand-in for xUtils3's x entry point (not served as a jar): keeps the application and debug flag, hands out the HTTP manager.
package org.xutils;

import android.app.Application;

import org.xutils.http.HttpManager;

public final class x {

    private static Application app;
    private static boolean debug;
    private static HttpManager httpManager;

    private x() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static Application app() {
        return app;
    }

    public static synchronized HttpManager http() {
        if (httpManager == null) {
            httpManager = new HttpManager();
        }
        return httpManager;
    }

    public static class Ext {
        private Ext() {
        }

        public static void init(Application application) {
            app = application;
        }

        public static void setDebug(boolean isDebug) {
            debug = isDebug;
        }
    }
}
