// Stand-in for androidx.fragment's FragmentActivity (not served as a jar): an activity that hosts fragments and drives them through its own lifecycle.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.activity.ComponentActivity;

/**
 * Owns a FragmentManager made on first use, moves its fragments with each activity callback, and
 * packs a slot index into the upper 16 bits of request codes so results reach the fragment that
 * asked.
 */
public class FragmentActivity extends ComponentActivity {

    private FragmentManager mFragments;
    private boolean mCreated;
    private final SparseArray<Fragment> mPendingFragmentRequests = new SparseArray<>();
    private int mNextRequestIndex = 0;

    public FragmentActivity() {
    }

    public FragmentManager getSupportFragmentManager() {
        if (mFragments == null) {
            mFragments = new FragmentManager(this, null);
        }
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FragmentManager fm = getSupportFragmentManager();
        if (!mCreated) {
            mCreated = true;
            fm.dispatchState(Fragment.VIEW_CREATED);
        }
        fm.execPendingActions();
        fm.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getSupportFragmentManager().dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getSupportFragmentManager().dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getSupportFragmentManager().dispatchState(Fragment.VIEW_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().dispatchDestroy();
    }

    private int allocateRequestIndex(Fragment fragment) {
        int index = mNextRequestIndex;
        // The library throws when a request code uses more than 16 bits or too many results are
        // pending; this stub masks the code and wraps the index without checking whether a slot is
        // still taken.
        mNextRequestIndex = (mNextRequestIndex + 1) % 0xfffe;
        mPendingFragmentRequests.put(index, fragment);
        return index;
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1, options);
            return;
        }
        int index = allocateRequestIndex(fragment);
        startActivityForResult(intent, ((index + 1) << 16) + (requestCode & 0xffff), options);
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        int index = allocateRequestIndex(fragment);
        requestPermissions(permissions, ((index + 1) << 16) + (requestCode & 0xffff));
    }

    private Fragment takeRequestFragment(int requestCode) {
        int index = (requestCode >> 16) - 1;
        Fragment f = mPendingFragmentRequests.get(index);
        mPendingFragmentRequests.remove(index);
        return f;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode >> 16) != 0) {
            Fragment f = takeRequestFragment(requestCode);
            if (f != null) {
                f.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if ((requestCode >> 16) != 0) {
            Fragment f = takeRequestFragment(requestCode);
            if (f != null) {
                f.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
