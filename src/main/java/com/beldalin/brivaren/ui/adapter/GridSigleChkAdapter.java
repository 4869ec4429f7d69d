/*
 * Binds a grid of named checkboxes to ModelBean items. A user press flips the matching bean's
 * checked flag and then redraws the whole grid from the beans, so the beans decide what each box
 * shows.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.listener.CommonAdapterCallBack;

import java.util.List;

public class GridSigleChkAdapter extends BaseAdapter {
    private Context mActivity;
    private LayoutInflater inflater;
    private List<ModelBean> mbLst;
    private CommonAdapterCallBack callBack;
    public GridSigleChkAdapter(Context activity, List<ModelBean> lst, CommonAdapterCallBack call){
        mActivity = activity;
        mbLst = lst;
        callBack = call;
    }

    @Override
    public int getCount() {
        return mbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return mbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position,View convertView,ViewGroup parent) {
        if (convertView == null) {
            inflater =(LayoutInflater)mActivity.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_grid_sigle_chk, null);
        }

        final CheckBox chkName = (CheckBox) convertView.findViewById(R.id.chk_name);
        chkName.setText(mbLst.get(position).getName());

        // State is restored before the new listener is attached, so on a recycled view this call
        // can fire the listener of the row shown earlier; the isPressed guard below keeps that
        // call from changing any bean.
        chkName.setChecked(mbLst.get(position).isChecked());

        chkName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.i("msg","position="+position+",checked="+isChecked);
                //在监听器内根据chkName.isPressed()==true屏蔽非用手触碰状态下状态改变调用
                if(chkName.isPressed()) {
                    // The bean is toggled from its own value rather than set from isChecked, and
                    // notifyDataSetChanged rebinds every row so each checkbox matches its bean
                    // again.
                    mbLst.get(position).setChecked(!mbLst.get(position).isChecked());
                    GridSigleChkAdapter.this.notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    public List<ModelBean> getMbLst() {
        return mbLst;
    }

    public void setMbLst(List<ModelBean> mbLst) {
        this.mbLst = mbLst;
    }
}
