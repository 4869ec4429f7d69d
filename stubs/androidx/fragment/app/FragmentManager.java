// Stand-in for androidx.fragment's FragmentManager (not served as a jar): keeps the added fragments, runs transactions on the main thread and moves fragments to the host's state.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the added fragments in order, queues committed transactions to run on the main looper, and
 * steps each fragment up or down through attach, create, view, start and resume to match the state
 * its host dispatches, holding detached fragments at CREATED.
 */
public class FragmentManager {

    private static final String TAG = "FragmentManager";

    final FragmentActivity mHost;
    final Fragment mParent;
    int mCurState = Fragment.INITIALIZING;
    private boolean mDestroyed;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    private boolean mExecuting;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            execPendingActions();
        }
    };

    protected FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(mAdded));
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        // The library looks only at fragments already in the manager; this stub also returns a
        // fragment from an add or replace step of a committed transaction that has not run yet.
        for (FragmentTransaction t : mPending) {
            Fragment f = t.findPendingByTag(tag);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mContainerId == id) {
                return mAdded.get(i);
            }
        }
        return null;
    }

    public boolean executePendingTransactions() {
        return execPendingActions();
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    public boolean isStateSaved() {
        // Always false here, where the library reports true once the host has saved its state and
        // commit then throws.
        return false;
    }

    // ---- transactions ----

    int enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        mHandler.removeCallbacks(mExecCommit);
        mHandler.post(mExecCommit);
        return mPending.size();
    }

    boolean execPendingActions() {
        if (mExecuting || mDestroyed) {
            return false;
        }
        boolean didSomething = false;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                FragmentTransaction t = mPending.remove(0);
                t.execute();
                didSomething = true;
            }
        } finally {
            mExecuting = false;
        }
        return didSomething;
    }

    void addFragment(Fragment f, int containerId, String tag) {
        if (f.mFragmentManager != null && f.mFragmentManager != this && f.mAdded) {
            throw new IllegalStateException("Fragment " + f + " is already added to another FragmentManager");
        }
        // The library refuses with IllegalStateException to change a fragment's existing tag or
        // container id; here later values overwrite earlier ones.
        if (containerId != 0) {
            f.mContainerId = containerId;
        }
        if (tag != null) {
            f.mTag = tag;
        }
        if (!mAdded.contains(f)) {
            mAdded.add(f);
        }
        f.mAdded = true;
        f.mRemoving = false;
        f.mDetached = false;
        f.mFragmentManager = this;
        moveToState(f, mCurState);
    }

    void replaceFragment(Fragment f, int containerId, String tag) {
        for (Fragment old : new ArrayList<>(mAdded)) {
            if (old != f && old.mContainerId == containerId) {
                removeFragment(old);
            }
        }
        addFragment(f, containerId, tag);
    }

    void removeFragment(Fragment f) {
        if (!mAdded.remove(f)) {
            return;
        }
        f.mRemoving = true;
        moveToState(f, Fragment.INITIALIZING);
        f.mAdded = false;
        f.mRemoving = false;
        f.mFragmentManager = null;
    }

    void detachFragment(Fragment f, boolean detach) {
        f.mDetached = detach;
        if (mAdded.contains(f)) {
            moveToState(f, mCurState);
        }
    }

    void showFragment(Fragment f, boolean show) {
        if (f.mHidden == !show) {
            return;
        }
        f.mHidden = !show;
        if (f.mView != null) {
            f.mView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        f.onHiddenChanged(!show);
    }

    // ---- state ----

    void dispatchState(int state) {
        mCurState = state;
        boolean wasExecuting = mExecuting;
        mExecuting = true;
        try {
            for (Fragment f : new ArrayList<>(mAdded)) {
                if (mAdded.contains(f)) {
                    moveToState(f, state);
                }
            }
        } finally {
            mExecuting = wasExecuting;
        }
        if (!wasExecuting && !mPending.isEmpty() && state >= Fragment.VIEW_CREATED) {
            // transactions committed by the fragments while they moved run once all views are in place
            execPendingActions();
        }
    }

    void dispatchDestroy() {
        mHandler.removeCallbacks(mExecCommit);
        mPending.clear();
        dispatchState(Fragment.INITIALIZING);
        mAdded.clear();
        mDestroyed = true;
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainerId == 0) {
            return null;
        }
        View found = null;
        if (mParent != null) {
            if (mParent.getView() != null) {
                found = mParent.getView().findViewById(f.mContainerId);
            }
        } else {
            found = mHost.findViewById(f.mContainerId);
        }
        if (found instanceof ViewGroup) {
            return (ViewGroup) found;
        }
        // The library throws IllegalArgumentException for a missing container; this stub logs and
        // builds the view with a null container.
        Log.w(TAG, "No view found for id 0x" + Integer.toHexString(f.mContainerId) + " for fragment " + f);
        return null;
    }

    void moveToState(Fragment f, int newState) {
        if (f.mDetached && newState > Fragment.CREATED) {
            newState = Fragment.CREATED;
        }
        if (f.mState < newState) {
            if (f.mState < Fragment.ATTACHED) {
                f.performAttach(mHost, this);
            }
            if (f.mState < Fragment.CREATED && newState >= Fragment.CREATED) {
                f.performCreate();
            }
            if (f.mState < Fragment.VIEW_CREATED && newState >= Fragment.VIEW_CREATED) {
                f.performCreateView(findContainer(f));
            }
            if (f.mState < Fragment.STARTED && newState >= Fragment.STARTED) {
                f.performStart();
            }
            if (f.mState < Fragment.RESUMED && newState >= Fragment.RESUMED) {
                f.performResume();
            }
        } else if (f.mState > newState) {
            if (f.mState >= Fragment.RESUMED && newState < Fragment.RESUMED) {
                f.performPause();
            }
            if (f.mState >= Fragment.STARTED && newState < Fragment.STARTED) {
                f.performStop();
            }
            if (f.mState >= Fragment.VIEW_CREATED && newState < Fragment.VIEW_CREATED) {
                f.performDestroyView();
            }
            if (f.mState >= Fragment.CREATED && newState < Fragment.CREATED) {
                f.performDestroy();
            }
            if (f.mState >= Fragment.ATTACHED && newState < Fragment.ATTACHED) {
                f.performDetach();
            }
        }
    }
}
