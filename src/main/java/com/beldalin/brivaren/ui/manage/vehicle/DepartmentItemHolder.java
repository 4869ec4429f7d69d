/*
 * Builds the row view for one department node: a level marker, the department name and an arrow
 * that opens or closes the node. The activity turns automatic toggling off, so the arrow's click
 * handler is what expands and collapses rows.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.DepartmentItemBean;
import com.beldalin.brivaren.widget.multiTreeView.model.TreeNode;

/**
 * @Description:部门选择item样式
 */
public class DepartmentItemHolder extends TreeNode.BaseNodeViewHolder<DepartmentItemBean> {

    /**
     * These fields hold the views of the row created last, and toggle acts on arrArrowImv, so each
     * node needs its own holder.
     */
    private TextView leftTv,departNameTv;
    private ImageView arrArrowImv;

    public DepartmentItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, DepartmentItemBean value) {
        final View newView = LayoutInflater.from(context).inflate(R.layout.item_group_department, null, false);
        leftTv = (TextView) newView.findViewById(R.id.tv_left);
        departNameTv = (TextView) newView.findViewById(R.id.tv_department_name);
        arrArrowImv = (ImageView)newView.findViewById(R.id.imv_arrow);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Each row is forced to the full screen width.
        newView.setLayoutParams(new LinearLayout.LayoutParams(outMetrics.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Level 0 rows have no marker. Levels 1 and 2 get a blue dot and deeper levels an orange
        // one, so a level 3 row is orange.
        if(value.getCurrLevel()>0){
            leftTv.setVisibility(View.VISIBLE);
            if(value.getCurrLevel()<=2){
                leftTv.setBackgroundResource(R.drawable.icon_circle_blue);
            }else{
                leftTv.setBackgroundResource(R.drawable.icon_circle_orange);
            }
        }else{
            leftTv.setVisibility(View.GONE);
        }
        departNameTv.setText(value.getDepartName());
        if(node.isLeaf()){
            // INVISIBLE hides the arrow on leaves but keeps its space in the layout.
            arrArrowImv.setVisibility(View.INVISIBLE);
        }
        arrArrowImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.toggleNode(node);
            }
        });
        return newView;
    }

    @Override
    public void toggle(boolean active) {
        // The same icon is set whether the node is opening or closing.
        arrArrowImv.setImageResource(R.mipmap.ic_tree_group);
    }
}
