// Stand-in for the R class of Lottie's AAR (not served as a jar): only the integer id the code borrows as a view tag key.
package com.airbnb.lottie;

public final class R {

    private R() {
    }

    public static final class integer {
        /** Any application-range id does; the code negates it and uses it only as a View tag key. */
        public static final int abc_config_activityShortDur = 0x7f0b0001;

        private integer() {
        }
    }
}
