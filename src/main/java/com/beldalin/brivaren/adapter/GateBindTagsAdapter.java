/*
 * Lists the tags tied to one gateway, given by gatewayNo, and offers bind and unbind actions on
 * each row. getView labels each tag, turns its viewStatus code into a status text and shows only
 * the buttons that fit that status. All five buttons share one MyOnclickListener holding the row's
 * identifiers. A click stores an action code in the adapter's type field and opens a confirmation
 * dialog; on confirm, the code and identifiers go to BindStatusChange.doStatusChange.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.bean.GateBindTagsBean;
import com.beldalin.brivaren.bind_gateways.BindStatusChange;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class GateBindTagsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity mActivity;
    private List<GateBindTagsBean> tagsLst;
    /**
     * Action code of the last pressed button; the dialog callbacks read it when the user confirms,
     * not when the dialog is built.
     */
    String type = "";
    /**
     * Passed to every row's listener as its vehicleid.
     */
    private String gatewayNo;

    public GateBindTagsAdapter(Activity mActivity, List<GateBindTagsBean> tagsLst, String gatewayNo) {
        super();
        this.mActivity = mActivity;
        this.tagsLst = tagsLst;
        this.gatewayNo = gatewayNo;
    }

    /**
     * Appends to the backing list without redrawing; call notifyDataSetChanged afterwards.
     */
    public void addNewItem(GateBindTagsBean vb) {
        tagsLst.add(vb);
    }

    @Override
    public int getCount() {
        return tagsLst.size();
    }

    @Override
    public Object getItem(int position) {
        return tagsLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int posotion, View convertView, ViewGroup group) {
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.gate_bind_tags_lst_item, null);
        }
        // Views are looked up on every call because this adapter keeps no view holder.
        TextView tagNoTv = (TextView) convertView.findViewById(R.id.tv_tag_no);
        TextView tagIdTv = (TextView) convertView.findViewById(R.id.tv_tag_id);
        TextView tagPositionTv = (TextView) convertView.findViewById(R.id.tv_tag_position);
        TextView bindStatusTv = (TextView) convertView.findViewById(R.id.tv_bind_status);
        Button spellBindsBtn = (Button) convertView.findViewById(R.id.btn_spell_binds);
        Button retryBindsBtn = (Button) convertView.findViewById(R.id.btn_retry_binds);
        Button cancleBindsBtn = (Button) convertView.findViewById(R.id.btn_cancle_binds);
        Button retrySpellBindsBtn = (Button) convertView.findViewById(R.id.btn_retrye_spell_binds);
        Button cancleSpellBindsBtn = (Button) convertView.findViewById(R.id.btn_cancle_spell_binds);

        // With a name, the row reads, for example, "Pump(A01)", the name followed by the code in
        // brackets; without one it shows only "A01".
        boolean noName = StringUtils.isNull(tagsLst.get(posotion).getEquipName());
        String tagNoText = noName ? tagsLst.get(posotion).getEquipCode()
                : tagsLst.get(posotion).getEquipName() + "(" + tagsLst.get(posotion).getEquipCode() + ")";
        tagNoTv.setText(tagNoText);
        tagIdTv.setText(tagsLst.get(posotion).getEquipId());
        tagPositionTv.setText(tagsLst.get(posotion).getPlaceName());
        // The place line is removed from the layout when StringUtils.isNull rejects the place
        // name, so the row leaves no empty gap.
        if (StringUtils.isNull(tagsLst.get(posotion).getPlaceName())) {
            tagPositionTv.setVisibility(View.GONE);
        } else {
            tagPositionTv.setVisibility(View.VISIBLE);
        }
        // All buttons and the status text are reset before the status check because rows are
        // recycled. A status with no branch below, or a row whose isCanOpt is false, ends up with
        // no buttons and an empty status.
        spellBindsBtn.setVisibility(View.GONE);
        retryBindsBtn.setVisibility(View.GONE);
        cancleBindsBtn.setVisibility(View.GONE);
        retrySpellBindsBtn.setVisibility(View.GONE);
        cancleSpellBindsBtn.setVisibility(View.GONE);
        String bindStatus = tagsLst.get(posotion).getViewStatus();
        bindStatusTv.setText("");
        // Status "2" shows a bound label with an unbind button, and "3" a binding-failed label
        // with retry and cancel buttons. Status "6" shows an unbinding-failed label with
        // retry-unbind and cancel-unbind buttons, while "1" and "4" show in-progress text with no
        // buttons.
        if (tagsLst.get(posotion).isCanOpt()) {
            if ("2".equals(bindStatus)) {
                bindStatusTv.setText("已绑定");
                spellBindsBtn.setVisibility(View.VISIBLE);
            } else if ("1".equals(bindStatus)) {
                bindStatusTv.setText("绑定中...");
            } else if ("3".equals(bindStatus)) {
                bindStatusTv.setText("绑定失败");
                retryBindsBtn.setVisibility(View.VISIBLE);
                cancleBindsBtn.setVisibility(View.VISIBLE);
            } else if ("4".equals(bindStatus)) {
                bindStatusTv.setText("解绑中...");
            } else if ("6".equals(bindStatus)) {
                bindStatusTv.setText("解绑失败");
                retrySpellBindsBtn.setVisibility(View.VISIBLE);
                cancleSpellBindsBtn.setVisibility(View.VISIBLE);
            }
        }

        // One listener per row serves all five buttons and tells them apart by view id, so any
        // press carries this row's gateway, tag id, code and place.
        MyOnclickListener mol = new MyOnclickListener(gatewayNo, tagsLst.get(posotion).getEquipId(),
                tagsLst.get(posotion).getEquipCode(),
                tagsLst.get(posotion).getPlaceName()
        );
        spellBindsBtn.setOnClickListener(mol);
        retryBindsBtn.setOnClickListener(mol);
        cancleBindsBtn.setOnClickListener(mol);
        retrySpellBindsBtn.setOnClickListener(mol);
        cancleSpellBindsBtn.setOnClickListener(mol);
        return convertView;
    }

    /**
     * Holds the identifiers taken from the bean when the row was drawn, so a click uses the values
     * of that draw even if the list changes later.
     */
    class MyOnclickListener implements View.OnClickListener {
        String vehicleid = "";
        String equipid = "";
        String equipcode = "";
        String placename = "";
        /**
         * Each listener gets its own BindStatusChange instance, created along with the listener in
         * getView.
         */
        BindStatusChange stsChange = new BindStatusChange();

        public MyOnclickListener(String vehicleid, String equipid, String equipcode, String placename) {
            super();
            this.vehicleid = vehicleid;
            this.equipid = equipid;
            this.equipcode = equipcode;
            this.placename = placename;
        }

        @Override
        public void onClick(View v) {
            // Action codes sent on confirm: unbind 4, retry bind 2, cancel bind 3, cancel unbind
            // 6, retry unbind 5. Nothing is sent unless the dialog is confirmed.
            switch (v.getId()) {
                case R.id.btn_spell_binds:
                    type = "4";
                    // Each case builds a fresh confirmation dialog with its own title and
                    // question; dismissing it without confirming makes no call here.
                    CommonAlertDialog doAlert = new CommonAlertDialog(mActivity,
                            "解除绑定", "解除绑定标签与魔方?");
                    doAlert.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

                        @Override
                        public void onSubmitClick() {
                            stsChange.doStatusChange(mActivity, type, vehicleid, equipid, equipcode, placename);
                        }
                    });
                    doAlert.show();
                    break;
                case R.id.btn_retry_binds:
                    type = "2";
                    CommonAlertDialog ca = new CommonAlertDialog(mActivity,
                            "重新绑定", "重新绑定标签与魔方?");
                    ca.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                        @Override
                        public void onSubmitClick() {
                            stsChange.doStatusChange(mActivity, type, vehicleid, equipid, equipcode, placename);
                        }
                    });
                    ca.show();
                    break;
                case R.id.btn_cancle_binds:
                    type = "3";
                    CommonAlertDialog ca1 = new CommonAlertDialog(mActivity,
                            "取消绑定", "取消该标签绑定操作?");
                    ca1.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                        @Override
                        public void onSubmitClick() {
                            stsChange.doStatusChange(mActivity, type, vehicleid, equipid, equipcode, placename);
                        }
                    });
                    ca1.show();
                    break;
                case R.id.btn_cancle_spell_binds:
                    type = "6";
                    CommonAlertDialog ca2 = new CommonAlertDialog(mActivity,
                            "取消解绑", "取消该标签的解绑操作?");
                    ca2.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                        @Override
                        public void onSubmitClick() {
                            stsChange.doStatusChange(mActivity, type, vehicleid, equipid, equipcode, placename);
                        }
                    });
                    ca2.show();
                    break;
                case R.id.btn_retrye_spell_binds:
                    type = "5";
                    CommonAlertDialog ca3 = new CommonAlertDialog(mActivity,
                            "重新解绑", "重新解绑标签与魔方?");
                    ca3.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                        @Override
                        public void onSubmitClick() {
                            stsChange.doStatusChange(mActivity, type, vehicleid, equipid, equipcode, placename);
                        }
                    });
                    ca3.show();
                    break;

            }
        }
    }
}
