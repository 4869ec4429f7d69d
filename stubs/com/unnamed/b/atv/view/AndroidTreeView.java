// Stand-in for AndroidTreeView (not served as a jar): shows a TreeNode tree as nested rows that open and close, and reports row taps.
package com.unnamed.b.atv.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AndroidTreeView {
    private final Context mContext;
    private final TreeNode mRoot;
    private boolean mDefaultAnimation;
    private boolean mUse2dScroll;
    private boolean mUseAutoToggle = true;
    private int mContainerStyle;
    private TreeNode.TreeNodeClickListener mNodeClickListener;
    private Class<? extends TreeNode.BaseNodeViewHolder> mDefaultViewHolderClass;
    private LinearLayout mRootContainer;

    public AndroidTreeView(Context context, TreeNode root) {
        mContext = context;
        mRoot = root;
    }

    /**
     * Stored but never read in this stub, so opening and closing a node are instant;
     * AndroidTreeView animates them when this is on.
     */
    public void setDefaultAnimation(boolean defaultAnimation) {
        mDefaultAnimation = defaultAnimation;
    }

    /**
     * Stored but never read in this stub, so getView always scrolls vertically only;
     * AndroidTreeView scrolls both ways when this is set.
     */
    public void setUse2dScroll(boolean use2dScroll) {
        mUse2dScroll = use2dScroll;
    }

    public void setUseAutoToggle(boolean useAutoToggle) {
        mUseAutoToggle = useAutoToggle;
    }

    public void setDefaultContainerStyle(int style) {
        mContainerStyle = style;
    }

    public void setDefaultNodeClickListener(TreeNode.TreeNodeClickListener listener) {
        mNodeClickListener = listener;
    }

    public void setDefaultViewHolder(Class<? extends TreeNode.BaseNodeViewHolder> viewHolder) {
        mDefaultViewHolderClass = viewHolder;
    }

    public View getView() {
        ScrollView scroll = new ScrollView(mContext);
        mRootContainer = newContainer();
        scroll.addView(mRootContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mRoot.setExpanded(true);
        for (TreeNode child : mRoot.getChildren()) {
            addNode(mRootContainer, child);
        }
        return scroll;
    }

    private LinearLayout newContainer() {
        LinearLayout container = mContainerStyle != 0
                ? new LinearLayout(mContext, null, 0, mContainerStyle) : new LinearLayout(mContext);
        container.setOrientation(LinearLayout.VERTICAL);
        return container;
    }

    private TreeNode.BaseNodeViewHolder<?> holderOf(TreeNode node) {
        TreeNode.BaseNodeViewHolder<?> holder = node.getViewHolder();
        if (holder == null && mDefaultViewHolderClass != null) {
            try {
                holder = mDefaultViewHolderClass.getConstructor(Context.class).newInstance(mContext);
                node.setViewHolder(holder);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not instantiate class " + mDefaultViewHolderClass, e);
            }
        }
        if (holder != null) {
            holder.setTreeViev(this);
        }
        return holder;
    }

    /** A node is a vertical box: its own row, then a container of its children's boxes. */
    private void addNode(ViewGroup parent, final TreeNode node) {
        TreeNode.BaseNodeViewHolder<?> holder = holderOf(node);
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        if (holder != null) {
            View row = holder.getView();
            if (row.getParent() instanceof ViewGroup) {
                ((ViewGroup) row.getParent()).removeView(row);
            }
            box.addView(row);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mNodeClickListener != null) {
                        mNodeClickListener.onClick(node, node.getValue());
                    }
                    if (mUseAutoToggle) {
                        toggleNode(node);
                    }
                }
            });
        }
        LinearLayout children = newContainer();
        children.setVisibility(View.GONE);
        box.addView(children);
        box.setTag(node);
        parent.addView(box);
        if (node.isExpanded()) {
            expandNode(node, false);
        }
    }

    private LinearLayout childrenContainerOf(TreeNode node) {
        if (node.getViewHolder() == null || !node.getViewHolder().isInitialized()) {
            return null;
        }
        View row = node.getViewHolder().getView();
        if (!(row.getParent() instanceof LinearLayout)) {
            return null;
        }
        LinearLayout box = (LinearLayout) row.getParent();
        return (LinearLayout) box.getChildAt(box.getChildCount() - 1);
    }

    public void toggleNode(TreeNode node) {
        if (node.isExpanded()) {
            collapseNode(node);
        } else {
            expandNode(node, false);
        }
    }

    public void expandNode(TreeNode node) {
        expandNode(node, false);
    }

    private void expandNode(TreeNode node, boolean includeSubnodes) {
        node.setExpanded(true);
        LinearLayout container = node == mRoot ? mRootContainer : childrenContainerOf(node);
        if (container != null) {
            if (node != mRoot) {
                container.removeAllViews();
                for (TreeNode child : node.getChildren()) {
                    addNode(container, child);
                }
                container.setVisibility(View.VISIBLE);
            }
            if (node.getViewHolder() != null) {
                node.getViewHolder().toggle(true);
            }
        }
        if (includeSubnodes) {
            for (TreeNode child : node.getChildren()) {
                expandNode(child, true);
            }
        }
    }

    public void collapseNode(TreeNode node) {
        node.setExpanded(false);
        LinearLayout container = childrenContainerOf(node);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (node.getViewHolder() != null) {
            node.getViewHolder().toggle(false);
        }
    }

    public void expandAll() {
        for (TreeNode child : mRoot.getChildren()) {
            expandNode(child, true);
        }
    }

    /** The paths of the open nodes, joined by ";". */
    public String getSaveState() {
        List<String> paths = new ArrayList<>();
        collectExpanded(mRoot, paths);
        StringBuilder sb = new StringBuilder();
        for (String path : paths) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(path);
        }
        return sb.toString();
    }

    private void collectExpanded(TreeNode node, List<String> paths) {
        for (TreeNode child : node.getChildren()) {
            if (child.isExpanded()) {
                paths.add(child.getPath());
                collectExpanded(child, paths);
            }
        }
    }

    public void restoreState(String saveState) {
        if (saveState == null || saveState.isEmpty()) {
            return;
        }
        Set<String> open = new HashSet<>(Arrays.asList(saveState.split(";")));
        restore(mRoot, open);
    }

    private void restore(TreeNode node, Set<String> open) {
        for (TreeNode child : node.getChildren()) {
            if (open.contains(child.getPath())) {
                expandNode(child, false);
                restore(child, open);
            } else {
                collapseNode(child);
            }
        }
    }
}
