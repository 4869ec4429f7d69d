// Stand-in for androidx.viewpager2's FragmentStateAdapter (not served as a jar): puts the fragment made for each page into that page's container and removes it when the page goes.
package androidx.viewpager2.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {

    private final FragmentManager mFragmentManager;
    private final HashMap<FragmentViewHolder, Fragment> mPlaced = new HashMap<>();

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        this(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
    }

    public FragmentStateAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    /**
     * Unlike the library, this stub ignores lifecycle.
     */
    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        mFragmentManager = fragmentManager;
        super.setHasStableIds(true);
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FragmentViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        Fragment old = mPlaced.remove(holder);
        // This stub calls createFragment on each bind; the library reuses the fragment it holds
        // for that item id.
        Fragment fragment = createFragment(position);
        if (old != null && old != fragment) {
            mFragmentManager.beginTransaction().remove(old).commitAllowingStateLoss();
        }
        if (old == fragment) {
            mPlaced.put(holder, fragment);
            return;
        }
        if (mPlaced.containsValue(fragment) || fragment.isAdded()) {
            mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            mPlaced.values().remove(fragment);
        }
        mPlaced.put(holder, fragment);
        mFragmentManager.beginTransaction()
                .add(holder.getContainer().getId(), fragment, "f" + getItemId(position))
                .commitAllowingStateLoss();
    }

    @Override
    public final void onViewRecycled(FragmentViewHolder holder) {
        // The library saves the removed fragment's state; this stub drops it.
        Fragment fragment = mPlaced.remove(holder);
        if (fragment != null) {
            mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean containsItem(long itemId) {
        return itemId >= 0 && itemId < getItemCount();
    }

    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        throw new UnsupportedOperationException("Stable Ids are required for the adapter to function properly");
    }
}
