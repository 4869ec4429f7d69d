/*
 * Lists child groups, each row showing the group's department name and its vehicle count next to a
 * delete icon. A tap on the icon passes the row position to doDeleteGroup on the callback given at
 * construction. The adapter itself neither removes the group nor refreshes the list.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GroupChildBean;
import com.beldalin.brivaren.listener.AdapterDeleteGroupCallBack;

import java.util.List;

public class GroupChildAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<GroupChildBean> gcbLst;
    private LayoutInflater inflater;
    private AdapterDeleteGroupCallBack deleteGroupCallBack;

    public GroupChildAdapter(Activity activity, List<GroupChildBean> lst,AdapterDeleteGroupCallBack call){
        mActivity = activity;
        gcbLst = lst;
        this.deleteGroupCallBack = call;
    }

    @Override
    public int getCount() {
        return gcbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return gcbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever a row before them is removed.
        return position;
    }

    @Override
    public View getView(final int position,View convertView,ViewGroup parent) {
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_group_child, null);
        }
        TextView tvGroupNameView = (TextView) convertView.findViewById(R.id.tv_groupName);
        TextView tvCarcntView = (TextView) convertView.findViewById(R.id.tv_car_cnt);
        ImageView deleteView = (ImageView)convertView.findViewById(R.id.imv_delete);
        tvGroupNameView.setText(gcbLst.get(position).getDepartName());
        tvCarcntView.setText(gcbLst.get(position).getSubCarsCtn());

        // Each bind installs a new listener holding the current position, replacing the one a
        // recycled row had, so a tap reports the row now shown; with a null callback the tap does
        // nothing.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteGroupCallBack != null){
                    deleteGroupCallBack.doDeleteGroup(position);
                }
            }
        });

        return convertView;
    }

    public List<GroupChildBean> getGcbLst() {
        return gcbLst;
    }

    /**
     * Replaces the list reference only; callers must call notifyDataSetChanged, and until the next
     * bind the positions held by existing listeners refer to rows as they were last drawn.
     */
    public void setGcbLst(List<GroupChildBean> gcbLst) {
        this.gcbLst = gcbLst;
    }
}
