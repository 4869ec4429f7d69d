// Stand-in for the support library's MultiDex (not served as a jar): Android 5.0 and later load every dex file themselves, so there is nothing to install.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
