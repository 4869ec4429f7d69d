// Stand-in for the support library's v4 FragmentActivity (not served as a jar): the androidx FragmentActivity stand-in, handing out a v4 FragmentManager.
package android.support.v4.app;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity {

    private FragmentManager mSupportFragments;

    public FragmentActivity() {
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        if (mSupportFragments == null) {
            mSupportFragments = new FragmentManager(this, null);
        }
        return mSupportFragments;
    }
}
