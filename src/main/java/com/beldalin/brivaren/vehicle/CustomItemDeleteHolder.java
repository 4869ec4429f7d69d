/*
 * Builds one row of a group tree for the tree-view library, with a name label, an expand arrow and
 * a delete icon, and stretches the row to the screen width. Tapping the arrow toggles the node
 * through the tree view held by the base holder, and toggle() swaps the arrow image between up and
 * down. Tapping the delete icon passes the node and its bean to an optional OnMenuDelete callback.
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

/**
 * 分组菜单项，带删除按钮
 */
public class CustomItemDeleteHolder extends TreeNode.BaseNodeViewHolder<DepartmentItemBean> {
	
	private TextView departNameTv;
	private ImageView arrArrowImv;
	private ImageView deleteImv;
	
	/**
	 * Null when the one-argument constructor is used; delete taps then do nothing.
	 */
	private OnMenuDelete onMenuDelete;
	
	public CustomItemDeleteHolder(Context context) {
		super(context);
	}
	
	public CustomItemDeleteHolder(Context context, OnMenuDelete onMenuDelete) {
        super(context);
        this.onMenuDelete = onMenuDelete;
    }
	
	@Override
	public View createNodeView(final TreeNode node, final DepartmentItemBean value) {
		final View view = LayoutInflater.from(context).inflate(R.layout.activity_group_custom_item_delete, null,
				false);
		departNameTv = (TextView) view.findViewById(R.id.tv_department_name);
		arrArrowImv = (ImageView) view.findViewById(R.id.imv_arrow);
		deleteImv = (ImageView) view.findViewById(R.id.imv_delete);
		
		// The row width is set to the default display's full pixel width, and the height wraps its
		// content.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(outMetrics.widthPixels,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		
		departNameTv.setText(value.getDepartName());
		
		// INVISIBLE rather than GONE keeps the arrow's space in the layout for leaf rows.
		if(node.isLeaf()){
			arrArrowImv.setVisibility(View.INVISIBLE);
		}
		
		arrArrowImv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tView.toggleNode(node);
			}
		});
		
		deleteImv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onMenuDelete != null) {
					onMenuDelete.toDeleteClick(node, value);
				}
			}
		});
		
		return view;
	}
	
	@Override
	public void toggle(boolean active) {
		arrArrowImv.setImageResource(active ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
	}
	
	/**
	 * Receives the tapped node and its DepartmentItemBean, passed as an Object.
	 */
	public interface OnMenuDelete{
		
		public void toDeleteClick(TreeNode node, Object object);
		
	}
	
}
