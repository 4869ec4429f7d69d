// Stand-in for the support library's v4 ActivityCompat (not served as a jar): the androidx ActivityCompat stand-in under its old name.
package android.support.v4.app;

public class ActivityCompat extends androidx.core.app.ActivityCompat {

    protected ActivityCompat() {
    }
}
