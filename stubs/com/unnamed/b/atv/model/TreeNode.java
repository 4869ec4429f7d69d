// Stand-in for AndroidTreeView's TreeNode (not served as a jar): a tree node with its value, children, expanded state and view holder.
package com.unnamed.b.atv.model;

import android.content.Context;
import android.view.View;

import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {

    public interface TreeNodeClickListener {
        void onClick(TreeNode node, Object value);
    }

    /** Builds a node's own row view; the tree places it above the node's children. */
    public abstract static class BaseNodeViewHolder<E> {
        protected AndroidTreeView tView;
        protected TreeNode mNode;
        protected Context context;
        private View mView;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        public abstract View createNodeView(TreeNode node, E value);

        /** Called when the node opens (true) or closes (false). */
        public void toggle(boolean active) {
        }

        public void setTreeViev(AndroidTreeView treeView) {
            tView = treeView;
        }

        public AndroidTreeView getTreeView() {
            return tView;
        }

        /**
         * This returns just the row that createNodeView builds; in AndroidTreeView the holder's
         * view wraps that row together with the container of the node's children.
         */
        @SuppressWarnings("unchecked")
        public View getView() {
            if (mView == null) {
                mView = createNodeView(mNode, (E) mNode.getValue());
            }
            return mView;
        }

        public boolean isInitialized() {
            return mView != null;
        }
    }

    private final Object mValue;
    private final List<TreeNode> mChildren = new ArrayList<>();
    private TreeNode mParent;
    private BaseNodeViewHolder<?> mViewHolder;
    private boolean mExpanded;

    public TreeNode(Object value) {
        mValue = value;
    }

    public static TreeNode root() {
        return new TreeNode(null);
    }

    public TreeNode addChild(TreeNode child) {
        child.mParent = this;
        mChildren.add(child);
        return this;
    }

    public List<TreeNode> getChildren() {
        return mChildren;
    }

    public TreeNode getParent() {
        return mParent;
    }

    public Object getValue() {
        return mValue;
    }

    public boolean isLeaf() {
        return mChildren.isEmpty();
    }

    public boolean isRoot() {
        return mParent == null;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public TreeNode setExpanded(boolean expanded) {
        mExpanded = expanded;
        return this;
    }

    public TreeNode setViewHolder(BaseNodeViewHolder<?> viewHolder) {
        mViewHolder = viewHolder;
        if (viewHolder != null) {
            viewHolder.mNode = this;
        }
        return this;
    }

    public BaseNodeViewHolder<?> getViewHolder() {
        return mViewHolder;
    }

    /** Index path from the root, e.g. "0:2:1". */
    public String getPath() {
        if (mParent == null) {
            return "";
        }
        String parent = mParent.getPath();
        int index = mParent.mChildren.indexOf(this);
        return parent.isEmpty() ? String.valueOf(index) : parent + ":" + index;
    }
}
