/*
 * Shows one row per ZhbBean with its code, id and status, plus its zhbElec value as a percentage
 * text and a colored progress bar. Rows are recycled when available, but the child views are
 * looked up again on every bind. The value is parsed as an integer: above 40 gives green, 20 to 40
 * gives orange, and below 20 or missing gives red.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ZhbBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class ZhbSelectAdapter extends BaseAdapter {
    private List<ZhbBean> zhbLst;
    private LayoutInflater inflater;
    private Activity mActivity;
    public ZhbSelectAdapter(Activity mActivity, List<ZhbBean> zhbLst) {
        super();
        this.mActivity = mActivity;
        this.zhbLst = zhbLst;
    }

    public int getCount() {
        return zhbLst.size();
    }

    public Object getItem(int pPosition) {
        return zhbLst.get(pPosition);
    }

    public long getItemId(int pPosition) {
        return pPosition;
    }

    public View getView(int position, View view, ViewGroup viewgroup) {
        if (view == null) {
            // The inflater is obtained from the activity only when a row has to be created.
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_zhb_lst, null);
        }
        LinearLayout layZhbItem = view.findViewById(R.id.lay_zhb_item);
        ImageView imgSel = view.findViewById(R.id.img_sel);
        TextView tvZhbDesc = view.findViewById(R.id.tv_zhb_desc);
        TextView tvZhbId = view.findViewById(R.id.tv_zhb_id);
        TextView tvElec = view.findViewById(R.id.tv_elec);
        TextView tvZhbStatus = view.findViewById(R.id.tv_zhb_statuss);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        TextView tvHeader = view.findViewById(R.id.tv_prg_header);

        tvZhbDesc.setText(zhbLst.get(position).getZhbCode());
        tvZhbStatus.setText(zhbLst.get(position).getZhbStat());
        tvZhbId.setText(zhbLst.get(position).getZhbId());
        // A value that StringUtils.isNull reports as null is shown as 0%; any other value is
        // printed as it is, with % appended.
        tvElec.setText((StringUtils.isNull(zhbLst.get(position).getZhbElec()) ? "0" : zhbLst.get(position).getZhbElec())+"%");
        // Every branch sets both the progress drawable and the header color, so a recycled row
        // never keeps the previous item's colors. The missing case sets progress 0 and red without
        // parsing.
        if(StringUtils.isNull(zhbLst.get(position).getZhbElec())){
            progressBar.setProgress(0);
            progressBar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progress_red));
            tvHeader.setBackgroundResource(R.color.red_circle);
        }else{
            // Integer.valueOf throws NumberFormatException for text that is not a whole number,
            // such as "35.5". For example, "35" sets progress 35 with orange, "41" gives green and
            // "19" gives red.
            int num = Integer.valueOf(zhbLst.get(position).getZhbElec());
            progressBar.setProgress(num);
            if(num> 40){
                progressBar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progress_green));
                tvHeader.setBackgroundResource(R.color.green_5FC540);
            } else if(num >= 20 && num <= 40){
                progressBar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progress_orange));
                tvHeader.setBackgroundResource(R.color.orange);
            }else{
                progressBar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progress_red));
                tvHeader.setBackgroundResource(R.color.red_circle);
            }
        }
        return view;
    }

    public List<ZhbBean> getZhbLst() {
        return zhbLst;
    }

    /**
     * Replaces the list reference only; the rows change after notifyDataSetChanged is called.
     */
    public void setZhbLst(List<ZhbBean> zhbLst) {
        this.zhbLst = zhbLst;
    }
}
