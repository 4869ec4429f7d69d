/*
 * Fills a list of tags bound to one gateway, each row showing the tag's name and code, its id, its
 * place and a bind status text chosen from the row's viewStatus. Rows whose bean allows operations
 * show the action buttons for their status. Each button opens a confirmation dialog, and
 * confirming passes an operation code plus the gateway number and the tag's id, code and place to
 * BindStatusChange.doStatusChange. The operation code travels through the adapter-wide type field:
 * a button click sets it and the dialog's confirm reads it. The adapter holds the caller's list
 * itself, so addNewItem changes that list and the caller must refresh the view.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GateBindTagsBean;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.manage.bindgateway.BindStatusChange;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class GateBindTagsAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * Caller's list held by reference; getCount, getItem and getView all index into it, so row
     * positions follow its current order.
     */
    private List<GateBindTagsBean> tagsLst;
    private LayoutInflater inflater;
    private String gatewayNo;
    /**
     * Operation code of the most recently clicked button, shared by every row's listener; each
     * confirm callback reads it when the dialog is submitted, not when its button was clicked.
     */
    String type = "";

    public GateBindTagsAdapter(Activity mActivity, List<GateBindTagsBean> tagsLst, String gatewayNo) {
        this.mActivity = mActivity;
        this.tagsLst = tagsLst;
        this.gatewayNo = gatewayNo;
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
        // The position doubles as the id, so ids shift when items are inserted before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates only when no recycled row is given; a recycled row keeps its old text and
        // visibility, which is why every view below is set again on each call.
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout parameters declared on the row's root in XML are not
            // applied.
            convertView = inflater.inflate(R.layout.item_gate_bind_tags_lst, null);

        }

        TextView tvTagNo = (TextView) convertView.findViewById(R.id.tv_tag_no);
        TextView tvTagId = (TextView) convertView.findViewById(R.id.tv_tag_id);
        TextView tvTagPosition = (TextView) convertView.findViewById(R.id.tv_tag_position);
        TextView tvBindStatus = (TextView) convertView.findViewById(R.id.tv_bind_status);

        Button btnSpellBinds = (Button) convertView.findViewById(R.id.btn_spell_binds);
        Button btnRetryBinds = (Button) convertView.findViewById(R.id.btn_retry_binds);
        Button btnCancelBinds = (Button) convertView.findViewById(R.id.btn_cancle_binds);

        Button btnRetrySpellBinds = (Button) convertView.findViewById(R.id.btn_retrye_spell_binds);
        Button btnCancelSpellBinds = (Button) convertView.findViewById(R.id.btn_cancle_spell_binds);

        // Shows the name with the code in brackets when a name exists, e.g. name "A" and code "01"
        // give "A(01)"; otherwise the code alone.
        tvTagNo.setText(!StringUtils.isNull(tagsLst.get(position).getEquipName()) ? tagsLst.get(position).getEquipName() + "(" + tagsLst.get(position).getEquipCode() + ")" : tagsLst.get(position).getEquipCode());
        tvTagId.setText(tagsLst.get(position).getEquipId());

        tvTagPosition.setText(tagsLst.get(position).getPlaceName());
        // Hides the place line for an empty place so the row doesn't keep a blank gap.
        if (StringUtils.isNull(tagsLst.get(position).getPlaceName())) {
            tvTagPosition.setVisibility(View.GONE);
        } else {
            tvTagPosition.setVisibility(View.VISIBLE);
        }

        // All five buttons start hidden so a recycled row never keeps buttons from its previous
        // status; the branches below show only the ones that apply.
        btnSpellBinds.setVisibility(View.GONE);
        btnRetryBinds.setVisibility(View.GONE);
        btnCancelBinds.setVisibility(View.GONE);
        btnRetrySpellBinds.setVisibility(View.GONE);
        btnCancelSpellBinds.setVisibility(View.GONE);

        String viewStatus = tagsLst.get(position).getViewStatus();
        // Cleared first so rows that can't be operated on, and status codes not handled below,
        // show no status text.
        tvBindStatus.setText("");
        if (tagsLst.get(position).isCanOpt()) {

            // Code 2 (bound) offers unbind; 1 and 4 are in-progress states with no buttons; 3
            // (bind failed) offers retry and cancel; 6 (unbind failed) offers retry unbind and
            // cancel unbind; a null viewStatus matches none of these.
            if ("2".equals(viewStatus)) {
                tvBindStatus.setText("已绑定");
                btnSpellBinds.setVisibility(View.VISIBLE);
            } else if ("1".equals(viewStatus)) {
                tvBindStatus.setText("绑定中...");
            } else if ("3".equals(viewStatus)) {
                tvBindStatus.setText("绑定失败");
                btnRetryBinds.setVisibility(View.VISIBLE);
                btnCancelBinds.setVisibility(View.VISIBLE);
            } else if ("4".equals(viewStatus)) {
                tvBindStatus.setText("解绑中...");
            } else if ("6".equals(viewStatus)) {
                tvBindStatus.setText("解绑失败");
                btnRetrySpellBinds.setVisibility(View.VISIBLE);
                btnCancelSpellBinds.setVisibility(View.VISIBLE);
            }
        }

        // One listener per row, carrying that row's values; all five buttons share it and onClick
        // tells them apart by view id. The gateway number goes in as vehicleid.
        MyOnclickListener onclickListener = new MyOnclickListener(gatewayNo, tagsLst.get(position).getEquipId(), tagsLst.get(position).getEquipCode(), tagsLst.get(position).getPlaceName());
        btnSpellBinds.setOnClickListener(onclickListener);
        btnRetryBinds.setOnClickListener(onclickListener);
        btnCancelBinds.setOnClickListener(onclickListener);
        btnRetrySpellBinds.setOnClickListener(onclickListener);
        btnCancelSpellBinds.setOnClickListener(onclickListener);

        return convertView;
    }

    public void addNewItem(GateBindTagsBean gateBindTagsBean) {
        // Adds to the caller's list without notifying the list view, so the new row appears only
        // after the caller refreshes.
        tagsLst.add(gateBindTagsBean);
    }

    /**
     * Holds one row's identifiers and, on click, asks for confirmation before sending the status
     * change for that row.
     */
    class MyOnclickListener implements View.OnClickListener {

        String vehicleid, equipid, equipcode, placename;
        /**
         * Created with each listener, so every getView call makes a new BindStatusChange.
         */
        BindStatusChange stsChange = new BindStatusChange();

        public MyOnclickListener(String vehicleid, String equipid, String equipcode, String placename) {
            this.vehicleid = vehicleid;
            this.equipid = equipid;
            this.equipcode = equipcode;
            this.placename = placename;
        }

        @Override
        public void onClick(View v) {
            // Maps each button to an operation code: unbind 4, retry bind 2, cancel bind 3, retry
            // unbind 5, cancel unbind 6. Nothing is sent until the dialog's submit callback runs.
            switch (v.getId()) {
                case R.id.btn_spell_binds:
                    type = "4";
                    CommonDialog lDialog = new CommonDialog(mActivity, "解除绑定", "解除绑定标签与魔方?");
                    lDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {

                        @Override
                        public void onSubmitClick() {
                            // Reads type from the adapter field at submit time, so the code sent
                            // is whatever the last button click in any row set.
                            stsChange.doStatusChange(mActivity, type, vehicleid, equipid, equipcode, placename);
                        }
                    });
                    lDialog.show();
                    break;

                case R.id.btn_retry_binds:
                    type = "2";
                    CommonDialog lDialog2 = new CommonDialog(mActivity, "重新绑定", "重新绑定标签与魔方?");
                    lDialog2.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {

                        @Override
                        public void onSubmitClick() {
                            stsChange.doStatusChange(mActivity, type, vehicleid, equipid, equipcode, placename);
                        }
                    });
                    lDialog2.show();
                    break;

                case R.id.btn_cancle_binds:
                    type = "3";

                    CommonDialog lDialog3 = new CommonDialog(mActivity, "取消绑定", "取消该标签绑定操作?");
                    lDialog3.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {

                        @Override
                        public void onSubmitClick() {
                            stsChange.doStatusChange(mActivity, type, vehicleid, equipid, equipcode, placename);
                        }
                    });
                    lDialog3.show();
                    break;
                case R.id.btn_retrye_spell_binds:
                    type = "5";
                    CommonDialog lDialog4 = new CommonDialog(mActivity, "重新解绑", "重新解绑标签与魔方?");
                    lDialog4.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {

                        @Override
                        public void onSubmitClick() {
                            stsChange.doStatusChange(mActivity, type, vehicleid, equipid, equipcode, placename);
                        }
                    });
                    lDialog4.show();
                    break;
                case R.id.btn_cancle_spell_binds:
                    type = "6";
                    CommonDialog lDialog5 = new CommonDialog(mActivity, "取消解绑", "取消该标签的解绑操作?");
                    lDialog5.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {

                        @Override
                        public void onSubmitClick() {
                            stsChange.doStatusChange(mActivity, type, vehicleid, equipid, equipcode, placename);
                        }
                    });
                    lDialog5.show();
                    break;
            }
        }
    }
}
