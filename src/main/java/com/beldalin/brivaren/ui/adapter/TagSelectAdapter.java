/*
 * Shows TagSelBean tags as rows with two text fields and a check box, keeping each bean's checked
 * flag in step with its box. Tapping the row toggles both the bean and the box. The box's listener
 * then writes the state back to the bean and asks the optional AdapterCallBack to refresh the
 * selected count. Views are looked up again on every getView call, and the list is shared by
 * reference.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TagSelBean;
import com.beldalin.brivaren.listener.AdapterCallBack;

import java.util.List;

public class TagSelectAdapter extends BaseAdapter {

    private Activity mActivity;

    private LayoutInflater inflater;

    private List<TagSelBean> tbLst;

    /**
     * Optional; when set, its setSelCnt runs each time a row's check box changes state.
     */
    private AdapterCallBack adapterCallBack;

    public TagSelectAdapter(Activity mActivity, List<TagSelBean> tbLst) {
        this.mActivity = mActivity;
        this.tbLst = tbLst;
    }

    public AdapterCallBack getAdapterCallBack() {
        return adapterCallBack;
    }

    public void setAdapterCallBack(AdapterCallBack adapterCallBack) {
        this.adapterCallBack = adapterCallBack;
    }

    @Override
    public int getCount() {
        return tbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return tbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LinearLayout tagItemLay;
        final CheckBox selTagChk;
        TextView tagEquipCodeTv, tagEquipIdTv;

        if (view == null) {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_sel_tags_lst, null);
        }
        tagItemLay = (LinearLayout) view.findViewById(R.id.lay_tag_item);
        tagEquipCodeTv = (TextView) view.findViewById(R.id.tv_tag_equipcode);
        tagEquipIdTv = (TextView) view.findViewById(R.id.tv_tag_equipid);
        selTagChk = (CheckBox) view.findViewById(R.id.chk_select_tag);

        tagEquipCodeTv.setText(tbLst.get(position).getTagEquipCode());
        tagEquipIdTv.setText(tbLst.get(position).getTagEquipId());
        // The listener is replaced before the box is set from the bean, so a recycled row's old
        // listener, bound to another position, cannot write into the wrong bean. If the recycled
        // box's state differs from this bean's, the setChecked below fires this listener, which
        // writes the same value back and calls setSelCnt.
        selTagChk.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        tbLst.get(position).setChecked(b);
                        selTagChk.setChecked(b);
                        if(null != adapterCallBack){
                            adapterCallBack.setSelCnt();
                        }
                    }
                }
        );
        selTagChk.setChecked(tbLst.get(position).isChecked());
        // Direct taps on the box are disabled, so a row changes state only through the row's click
        // listener.
        selTagChk.setClickable(false);

        tagItemLay.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flipping the box here also fires the check-box listener; e.g. tapping an
                        // unchecked row sets the bean and box to checked and refreshes the count
                        // once.
                        if(tbLst.get(position).isChecked()){
                            tbLst.get(position).setChecked(false);
                            selTagChk.setChecked(false);
                        }else {
                            tbLst.get(position).setChecked(true);
                            selTagChk.setChecked(true);
                        }
                    }
                }
        );

        return view;
    }

    /**
     * Appends without notifying the view, so the row shows only after a later
     * notifyDataSetChanged.
     */
    public void addNewItem(TagSelBean bean) {
        tbLst.add(bean);
    }

    public List<TagSelBean> getTbLst() {
        return tbLst;
    }

    public void setTbLst(List<TagSelBean> tbLst) {
        this.tbLst = tbLst;
    }
}
