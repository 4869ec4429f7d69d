// Stand-in for the support library's v4 FragmentTransaction (not served as a jar): the androidx FragmentTransaction stand-in under its old name.
package android.support.v4.app;

public class FragmentTransaction extends androidx.fragment.app.FragmentTransaction {

    protected FragmentTransaction(androidx.fragment.app.FragmentManager manager) {
        super(manager);
    }
}
