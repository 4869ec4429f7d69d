// Stand-in for the support library's v4 ContextCompat (not served as a jar): the androidx ContextCompat stand-in under its old name.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {

    protected ContextCompat() {
    }
}
