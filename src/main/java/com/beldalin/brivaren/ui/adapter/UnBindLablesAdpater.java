/*
 * Shows gateways as the groups of an expandable list, each with a checkbox, and the strings in
 * childArr as each group's children. groupArr and childArr are parallel by index: childArr.get(g)
 * holds the children of groupArr.get(g), so childArr needs an entry for every group position.
 * Checkbox state is stored in each GateWayBean, so it survives row reuse and callers can read it
 * back through getGroupArr. Group and child rows reuse their views through holders kept in each
 * row's tag.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GateWayBean;

import java.util.List;

public class UnBindLablesAdpater extends BaseExpandableListAdapter {
    private List<GateWayBean> groupArr;
    private List<List<String>> childArr;
    private LayoutInflater mLayoutInflater;
    private Activity activity;

    public UnBindLablesAdpater(Activity activity,
                               List<GateWayBean> groupArr,
                               List<List<String>> childArr) {
        this.activity = activity;
        this.groupArr = groupArr;
        this.childArr = childArr;
        // The inflater is obtained once here and shared by every group and child row.
        this.mLayoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childArr.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so children of different groups share ids,
        // and hasStableIds reports false.
        return childPosition;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.activity_warehouse_bind_gateway_child, null);
            holder.lableTagTv = convertView.findViewById(R.id.tv_lable_tag);
            holder.lableNameTv = convertView.findViewById(R.id.tv_lable_name);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Children are numbered from 1 within their group: the third child shows "3".
        holder.lableTagTv.setText(String.valueOf(childPosition + 1));
        holder.lableNameTv.setText(getChild(groupPosition, childPosition).toString());

        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return childArr.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupArr.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupArr.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder holder;

        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.activity_warehouse_dobind_gateway_group, null);
            holder.gatewayCodeTv = convertView.findViewById(R.id.tv_gateway_code);
            holder.gatewayNameTv = convertView.findViewById(R.id.tv_gateway_name);
            holder.lablesCntTv = convertView.findViewById(R.id.tv_lables_cnt);
            holder.gatewayChk = convertView.findViewById(R.id.chk_gateway);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.gatewayCodeTv.setText(groupArr.get(groupPosition).getGatewayId());
        holder.gatewayNameTv.setText(groupArr.get(groupPosition).getGatewayNo());
        holder.lablesCntTv.setText(groupArr.get(groupPosition).getLablesCnt());

        // Not focusable, so the checkbox does not take focus from the row and taps elsewhere on
        // the group row still expand or collapse it. It stays clickable, so the box itself can
        // still be toggled.
        holder.gatewayChk.setFocusable(false);
        holder.gatewayChk.setClickable(true);

        // The listener is replaced before setChecked is called below. The programmatic check then
        // fires this group's listener, which writes back the value the bean already holds. In the
        // opposite order, the old listener from a reused row would write into the group it was
        // last bound to.
        holder.gatewayChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    groupArr.get(groupPosition).setChecked(true);
                } else {
                    groupArr.get(groupPosition).setChecked(false);
                }

            }
        });

        // Collapsed groups show the up arrow and expanded groups the down arrow. getAicon sets the
        // bounds that setCompoundDrawables needs.
        if (isExpanded == false) {
            holder.lablesCntTv.setCompoundDrawables(null, null, getAicon(R.mipmap.ic_arrow_up), null);
        } else {
            holder.lablesCntTv.setCompoundDrawables(null, null, getAicon(R.mipmap.ic_arrow_down), null);
        }

        // Restored from the bean because a reused row still shows the previous group's checkbox
        // state.
        if (groupArr.get(groupPosition).isChecked()) {
            holder.gatewayChk.setChecked(true);
        } else {
            holder.gatewayChk.setChecked(false);
        }


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children ignore clicks and selection, so only group rows react to taps.
        return false;
    }

    /**
     * Holds a child row's index and name views, stored in the row's tag when the row is inflated.
     */
    class ChildViewHolder {
        TextView lableTagTv;
        TextView lableNameTv;
    }

    /**
     * Holds a group row's views, including the checkbox, stored in the row's tag when the row is
     * inflated.
     */
    class GroupViewHolder {
        TextView gatewayCodeTv;
        TextView gatewayNameTv;
        TextView lablesCntTv;
        CheckBox gatewayChk;
    }

    /**
     * 获取资源图片并设置其边界
     *
     * @param id 资源id
     */
    private Drawable getAicon(int id) {
        Drawable v = activity.getResources().getDrawable(id);
        // 这一步必须要做,否则不会显示.
        v.setBounds(0, 0, v.getMinimumWidth(), v.getMinimumHeight());
        return v;
    }

    public List<GateWayBean> getGroupArr() {
        return groupArr;
    }

    public List<List<String>> getChildArr() {
        return childArr;
    }

    /**
     * Replacing either list does not notify the list view, and the two lists must stay aligned by
     * index.
     */
    public void setChildArr(List<List<String>> childArr) {
        this.childArr = childArr;
    }

    public void setGroupArr(List<GateWayBean> groupArr) {
        this.groupArr = groupArr;
    }
}
