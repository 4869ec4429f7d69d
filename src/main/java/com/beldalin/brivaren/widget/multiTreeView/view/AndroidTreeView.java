/*
 * Turns a TreeNode tree into nested vertical LinearLayouts inside a scroll view and keeps those
 * views in step with each node's expanded flag. getView adds the top-level rows through addNode;
 * expanding a node fills its holder's children container through addNode again, and collapsing
 * empties it, so rows exist only under expanded nodes. Every holder is fetched through
 * getViewHolderForNode, which creates a default one on first need. getSaveState and restoreState
 * carry the expanded set as paths built by TreeNode.getPath.
 */
package com.beldalin.brivaren.widget.multiTreeView.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.beldalin.brivaren.widget.multiTreeView.model.TreeNode;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows a TreeNode tree as nested rows in a scroll view. Children of a node are built when it is
 * expanded and dropped when it is collapsed. Rows use the node's own view holder or, if it has
 * none, a new instance of the default view holder class.
 */
public class AndroidTreeView {

	private final Context mContext;
	private final TreeNode mRoot;
	private boolean applyForRoot;
	private int containerStyle = 0;
	/**
	 * Used for nodes without their own holder. It needs a public constructor taking only a
	 * Context; if it is unset, such a node makes getViewHolderForNode throw a RuntimeException.
	 */
	private Class<? extends TreeNode.BaseNodeViewHolder> defaultViewHolderClass;
	private TreeNode.TreeNodeClickListener nodeClickListener;
	private boolean mUseDefaultAnimation = false;
	private boolean use2dScroll = false;
	private boolean enableAutoToggle = true;

	public AndroidTreeView(Context context, TreeNode root) {
		mContext = context;
		mRoot = root;
	}

	public void setDefaultAnimation(boolean defaultAnimation) {
		this.mUseDefaultAnimation = defaultAnimation;
	}

	public void setDefaultContainerStyle(int style) {
		containerStyle = style;
	}

	public void setUse2dScroll(boolean use2dScroll) {
		this.use2dScroll = use2dScroll;
	}

	public void setUseAutoToggle(boolean enableAutoToggle) {
		this.enableAutoToggle = enableAutoToggle;
	}

	public void setDefaultViewHolder(Class<? extends TreeNode.BaseNodeViewHolder> viewHolder) {
		defaultViewHolderClass = viewHolder;
	}

	public void setDefaultNodeClickListener(TreeNode.TreeNodeClickListener listener) {
		nodeClickListener = listener;
	}

	/** Builds the scrollable view holding the top-level nodes. */
	public View getView() {
		LinearLayout container = new LinearLayout(mContext, null, 0, containerStyle);
		container.setOrientation(LinearLayout.VERTICAL);
		if (mUseDefaultAnimation) {
			container.setLayoutTransition(new LayoutTransition());
		}
		ViewGroup scroll;
		if (use2dScroll) {
			scroll = new HorizontalScrollView(mContext);
			ScrollView inner = new ScrollView(mContext);
			scroll.addView(inner);
			inner.addView(container);
		} else {
			scroll = new ScrollView(mContext);
			scroll.addView(container);
		}
		// Only the root's direct children are added here; addNode expands any of them already
		// marked expanded, which builds their subtrees in turn.
		for (TreeNode n : mRoot.getChildren()) {
			addNode(container, n);
		}
		return scroll;
	}

	public void expandAll() {
		expandNode(mRoot, true);
	}

	public void collapseAll() {
		for (TreeNode n : mRoot.getChildren()) {
			collapseNode(n, true);
		}
	}

	public void toggleNode(TreeNode node) {
		if (node.isExpanded()) {
			collapseNode(node, false);
		} else {
			expandNode(node, false);
		}
	}

	/** The expanded nodes, as paths separated by ";". */
	public String getSaveState() {
		StringBuilder sb = new StringBuilder();
		collectExpanded(mRoot, sb);
		// Drops the trailing ';'. Example: root children A (path 0) and B (path 1), and A's child
		// C (path 0:0); with A and C expanded the walk appends "0;0:0;" and the result is "0;0:0".
		if (sb.length() > 0) {
			sb.setLength(sb.length() - 1);
		}
		return sb.toString();
	}

	/** Expands again the nodes named in a string from getSaveState. */
	public void restoreState(String saveState) {
		if (TextUtils.isEmpty(saveState)) {
			return;
		}
		Set<String> openNodes = new HashSet<String>();
		for (String path : saveState.split(";")) {
			openNodes.add(path);
		}
		restoreNodeState(mRoot, openNodes);
	}

	private void restoreNodeState(TreeNode node, Set<String> openNodes) {
		for (TreeNode n : node.getChildren()) {
			// A node is expanded before its children are checked, so a saved path whose parent is
			// not in the set is skipped; paths are matched against the current child indexes.
			if (openNodes.contains(n.getPath())) {
				expandNode(n, false);
				restoreNodeState(n, openNodes);
			}
		}
	}

	private void collectExpanded(TreeNode node, StringBuilder sb) {
		for (TreeNode n : node.getChildren()) {
			if (n.isExpanded()) {
				sb.append(n.getPath()).append(';');
				collectExpanded(n, sb);
			}
		}
	}

	private void expandNode(TreeNode node, boolean includeSubnodes) {
		node.setExpanded(true);
		// The root has no row of its own. A node whose row is not built yet only gets the flag,
		// and addNode expands it later when the row is added.
		if (node.getParent() != null && getViewHolderForNode(node).getNodeItemsView() != null) {
			TreeNode.BaseNodeViewHolder holder = getViewHolderForNode(node);
			ViewGroup items = holder.getNodeItemsView();
			// Old child rows are dropped before the children are added again, so expanding an
			// already expanded node does not show them twice.
			items.removeAllViews();
			holder.toggle(true);
			for (TreeNode n : node.getChildren()) {
				addNode(items, n);
			}
			items.setVisibility(View.VISIBLE);
		}
		if (includeSubnodes) {
			for (TreeNode n : node.getChildren()) {
				expandNode(n, true);
			}
		}
	}

	private void collapseNode(TreeNode node, boolean includeSubnodes) {
		node.setExpanded(false);
		TreeNode.BaseNodeViewHolder holder = getViewHolderForNode(node);
		if (holder.getNodeItemsView() != null) {
			holder.getNodeItemsView().setVisibility(View.GONE);
			holder.getNodeItemsView().removeAllViews();
			holder.toggle(false);
		}
		if (includeSubnodes) {
			for (TreeNode n : node.getChildren()) {
				collapseNode(n, true);
			}
		}
	}

	private void addNode(ViewGroup container, final TreeNode n) {
		final TreeNode.BaseNodeViewHolder holder = getViewHolderForNode(n);
		View nodeView = holder.getView();
		// Holders cache their view, so a row built for an earlier container may still be attached
		// there, and an Android view can have only one parent.
		if (nodeView.getParent() != null) {
			((ViewGroup) nodeView.getParent()).removeView(nodeView);
		}
		container.addView(nodeView);
		((ViewGroup) nodeView).getChildAt(0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click listener sits on the node's own view, the wrapper's first child, so
				// taps on child rows reach those rows instead. The listener runs before the auto
				// toggle.
				if (nodeClickListener != null) {
					nodeClickListener.onClick(n, n.getValue());
				}
				if (enableAutoToggle) {
					toggleNode(n);
				}
			}
		});
		if (n.isExpanded()) {
			expandNode(n, false);
		}
	}

	private TreeNode.BaseNodeViewHolder getViewHolderForNode(TreeNode node) {
		TreeNode.BaseNodeViewHolder viewHolder = node.getViewHolder();
		if (viewHolder == null) {
			try {
				viewHolder = defaultViewHolderClass.getConstructor(Context.class).newInstance(mContext);
			} catch (Exception e) {
				throw new RuntimeException("Could not instantiate class " + defaultViewHolderClass);
			}
			node.setViewHolder(viewHolder);
		}
		// The style is applied only while the holder's view is unbuilt, because getView reads it
		// once when it creates the children container.
		if (viewHolder.getNodeItemsView() == null) {
			viewHolder.setContainerStyle(containerStyle);
		}
		viewHolder.setTreeViev(this);
		return viewHolder;
	}
}
