/*
 * Builds the row view for one department node in the tree: a level marker, the department name and
 * an arrow that expands or collapses the node.
 */
package com.beldalin.brivaren.vehicle;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.bean.DepartmentItemBean;
import com.unnamed.b.atv.model.TreeNode;

public class DepartmentItemHolder extends TreeNode.BaseNodeViewHolder<DepartmentItemBean> {

	private TextView departNameTv;
	private ImageView arrArrowImv;
	private TextView leftTv;

	public DepartmentItemHolder(Context context) {
		super(context);
	}

	@Override
	public View createNodeView(final TreeNode node, DepartmentItemBean value) {
		LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.activity_group_department_item, null, false);
		leftTv = (TextView) view.findViewById(R.id.tv_left);
		departNameTv = (TextView) view.findViewById(R.id.tv_department_name);
		arrArrowImv = (ImageView) view.findViewById(R.id.imv_arrow);

		// 动态设置view的宽度
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// Each row is made as wide as the screen in pixels, whatever its level.
		view.setLayoutParams(new LinearLayout.LayoutParams(outMetrics.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT));

		// Level 0 hides the marker; levels 1 and 2 show it blue and deeper levels orange, so level
		// 3 is orange.
		if (value.getCurrLevel() > 0) {
			leftTv.setVisibility(View.VISIBLE);
			if (value.getCurrLevel() <= 2) {
				leftTv.setBackgroundResource(R.drawable.shape_circle_blue);
			} else {
				leftTv.setBackgroundResource(R.drawable.shape_circle_orange);
			}
		} else {
			leftTv.setVisibility(View.GONE);
		}

		departNameTv.setText(value.getDepartName());
		if (node.isLeaf()) {
			// INVISIBLE rather than GONE keeps the arrow's space in the row for leaf nodes.
			arrArrowImv.setVisibility(View.INVISIBLE);
		}
		arrArrowImv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This arrow is the only place a row expands or collapses, because the activity
				// turns auto toggle off so that row taps select the department.
				tView.toggleNode(node);
			}
		});
		return view;
	}
	
	@Override
	public void toggle(boolean active) {
		arrArrowImv.setImageResource(R.drawable.icon_tree_group);
	}
	
}
