package com.beldalin.brivaren.widget.multiTreeView.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beldalin.brivaren.widget.multiTreeView.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a tree shown by AndroidTreeView: a value, its child nodes, whether it is expanded,
 * and the view holder that draws it.
 */
public class TreeNode {

	private final Object mValue;
	private TreeNode mParent;
	private final List<TreeNode> children = new ArrayList<TreeNode>();
	private BaseNodeViewHolder mViewHolder;
	private boolean mExpanded;

	public interface TreeNodeClickListener {
		void onClick(TreeNode node, Object value);
	}

	/** The invisible root that holds the top-level nodes. */
	public static TreeNode root() {
		return new TreeNode(null);
	}

	public TreeNode(Object value) {
		mValue = value;
	}

	public TreeNode addChild(TreeNode childNode) {
		childNode.mParent = this;
		children.add(childNode);
		return this;
	}

	public List<TreeNode> getChildren() {
		return children;
	}

	public TreeNode getParent() {
		return mParent;
	}

	public boolean isLeaf() {
		return children.isEmpty();
	}

	public Object getValue() {
		return mValue;
	}

	public boolean isExpanded() {
		return mExpanded;
	}

	public TreeNode setExpanded(boolean expanded) {
		mExpanded = expanded;
		return this;
	}

	public TreeNode setViewHolder(BaseNodeViewHolder viewHolder) {
		mViewHolder = viewHolder;
		if (viewHolder != null) {
			viewHolder.mNode = this;
		}
		return this;
	}

	public BaseNodeViewHolder getViewHolder() {
		return mViewHolder;
	}

	/** Child indexes from the root down to this node, joined with ":"; empty for the root. */
	public String getPath() {
		if (mParent == null) {
			return "";
		}
		String parentPath = mParent.getPath();
		int index = mParent.children.indexOf(this);
		return parentPath.length() == 0 ? String.valueOf(index) : parentPath + ":" + index;
	}

	/**
	 * Draws one node. getView wraps the node's own view (createNodeView) together with a container
	 * for its children, which AndroidTreeView fills when the node is expanded.
	 */
	public static abstract class BaseNodeViewHolder<E> {
		protected AndroidTreeView tView;
		protected TreeNode mNode;
		protected Context context;
		protected int containerStyle;
		private View mView;
		private ViewGroup mNodeItemsView;

		public BaseNodeViewHolder(Context context) {
			this.context = context;
		}

		public abstract View createNodeView(TreeNode node, E value);

		@SuppressWarnings("unchecked")
		public View getView() {
			if (mView != null) {
				return mView;
			}
			LinearLayout wrapper = new LinearLayout(context);
			wrapper.setOrientation(LinearLayout.VERTICAL);
			wrapper.addView(createNodeView(mNode, (E) mNode.getValue()));
			LinearLayout items = new LinearLayout(context, null, 0, containerStyle);
			items.setOrientation(LinearLayout.VERTICAL);
			items.setVisibility(View.GONE);
			wrapper.addView(items, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			mNodeItemsView = items;
			mView = wrapper;
			return mView;
		}

		public ViewGroup getNodeItemsView() {
			return mNodeItemsView;
		}

		public void setTreeViev(AndroidTreeView treeView) {
			this.tView = treeView;
		}

		public void setContainerStyle(int style) {
			containerStyle = style;
		}

		/** Called when the node is expanded (true) or collapsed (false). */
		public void toggle(boolean active) {
		}
	}
}
