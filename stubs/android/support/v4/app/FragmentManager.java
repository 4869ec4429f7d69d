// Stand-in for the support library's v4 FragmentManager (not served as a jar): the androidx FragmentManager stand-in, handing out v4 transactions.
package android.support.v4.app;

public class FragmentManager extends androidx.fragment.app.FragmentManager {

    protected FragmentManager(androidx.fragment.app.FragmentActivity host, androidx.fragment.app.Fragment parent) {
        super(host, parent);
    }

    @Override
    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }
}
