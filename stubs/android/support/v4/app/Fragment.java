// Stand-in for the support library's v4 Fragment (not served as a jar): the androidx Fragment stand-in under its old name.
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {

    public Fragment() {
    }
}
