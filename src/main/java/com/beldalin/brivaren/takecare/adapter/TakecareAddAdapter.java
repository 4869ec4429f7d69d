/*
 * Binds editable maintenance-detail rows in which the user types the project name, part name,
 * unit, count and price. Each edit is written straight back into the row's bean, so getList
 * returns the entered data without reading any view. Rows are recycled. Each EditText therefore
 * stores its current TextWatcher in its own tag, and getView removes it before refilling the
 * fields and then attaches new watchers for the current position. Count and price edits recompute
 * the bean's money and the amount label. Taps on the time field and the delete icon go to the
 * listener, which must change the list and call setNewList.
 */
package com.beldalin.brivaren.takecare.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TakecareAddBean;
import java.math.BigDecimal;
import java.util.List;

//维修保养的适配器
public class TakecareAddAdapter extends BaseAdapter {
    private final Context context;
    private onItemViewClickListener listener;
    /**
     * Held by reference; setMoreList appends into this same list instance, and the TextWatchers
     * modify its beans in place.
     */
    private List<TakecareAddBean.ResultBean.CarsKeepDetailPOListBean> list;

    public TakecareAddAdapter(Context context, List<TakecareAddBean.ResultBean.CarsKeepDetailPOListBean> list) {
        this.context = context;
        this.list=list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view;
        if(convertView==null){
            holder=new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view=inflater.inflate(R.layout.item_takecareadd, null);

            holder.deleteIv=view.findViewById(R.id.item_deleteIv);
            holder.projectnameEt=view.findViewById(R.id.item_projectnameEt);
            holder.takecaretimeTv=view.findViewById(R.id.item_takecaretimeTv);
            holder.partsnameEt=view.findViewById(R.id.item_partsnameEt);
            holder.unitEt=view.findViewById(R.id.item_unitEt);
            holder.numberEt=view.findViewById(R.id.item_numberEt);
            holder.priceEt=view.findViewById(R.id.item_priceEt);
            holder.moneyTv=view.findViewById(R.id.item_moneyTv);
            holder.expandLayout=view.findViewById(R.id.item_expandLayout);
            holder.rollLayout=view.findViewById(R.id.item_rollLayout);

            holder.nameTv=view.findViewById(R.id.item_nameTv);
            holder.timeTv=view.findViewById(R.id.item_timeTv);
            holder.priceTv=view.findViewById(R.id.item_priceTv);

            view.setTag(holder);
        }else{
            view=convertView;
            holder=(ViewHolder)view.getTag();
        }

        // The bean's editable flag turns every input and the delete icon on or off together, so a
        // non-editable row is read-only.
        holder.deleteIv.setEnabled(list.get(position).isEditable());
        holder.projectnameEt.setEnabled(list.get(position).isEditable());
        holder.takecaretimeTv.setEnabled(list.get(position).isEditable());
        holder.partsnameEt.setEnabled(list.get(position).isEditable());
        holder.unitEt.setEnabled(list.get(position).isEditable());
        holder.numberEt.setEnabled(list.get(position).isEditable());
        holder.priceEt.setEnabled(list.get(position).isEditable());
        holder.moneyTv.setEnabled(list.get(position).isEditable());

        holder.takecaretimeTv.setText(list.get(position).getDetailInDate());
        // A stored money of 0 shows "--元"; otherwise it shows two decimals rounded half up, e.g. 7
        // shows "7.00元".
        BigDecimal bigDecimal = new BigDecimal(list.get(position).getFittMoney());
        holder.moneyTv.setText(list.get(position).getFittMoney() == 0 ?
                "--元" : (bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP) + "元"));

        // The expand flag picks one of two layouts: the editable form or the collapsed summary
        // with name, date and price.
        holder.expandLayout.setVisibility(list.get(position).isExpand() ? View.VISIBLE : View.GONE);
        holder.rollLayout.setVisibility(list.get(position).isExpand() ? View.GONE : View.VISIBLE);
        holder.nameTv.setText(list.get(position).getKeeDetailItem());
        holder.timeTv.setText(list.get(position).getDetailInDate());
        // The summary shows the stored money without scaling, unlike the amount label in the form.
        holder.priceTv.setText(list.get(position).getFittMoney() == 0 ? "--" : (list.get(position).getFittMoney() + "元"));

        //给输入框设置textChange事件之前，先清除前一个setTextChange事件
        if(holder.projectnameEt.getTag() instanceof TextWatcher){
            holder.projectnameEt.removeTextChangedListener((TextWatcher)holder.projectnameEt.getTag());
        }
        if(holder.partsnameEt.getTag() instanceof TextWatcher){
            holder.partsnameEt.removeTextChangedListener((TextWatcher)holder.partsnameEt.getTag());
        }
        if(holder.unitEt.getTag() instanceof TextWatcher){
            holder.unitEt.removeTextChangedListener((TextWatcher)holder.unitEt.getTag());
        }
        if(holder.numberEt.getTag() instanceof TextWatcher){
            holder.numberEt.removeTextChangedListener((TextWatcher)holder.numberEt.getTag());
        }
        if(holder.priceEt.getTag() instanceof TextWatcher){
            holder.priceEt.removeTextChangedListener((TextWatcher)holder.priceEt.getTag());
        }

        // These setText calls run while no watcher of this adapter is attached. Without the
        // removal above, the old watchers (bound to the position this recycled view last showed)
        // would fire and copy this row's values into that other bean.
        holder.projectnameEt.setText(list.get(position).getKeeDetailItem());
        holder.partsnameEt.setText(list.get(position).getFittName());
        holder.unitEt.setText(list.get(position).getFittUnit());
        holder.numberEt.setText(""+list.get(position).getFittNums());
        holder.priceEt.setText(""+list.get(position).getFittPrice());

        //设置输入框的监听事件，并且给该监听添加tag，便于以后移除
        TextWatcher projectNameWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke updates the bean, so the list always mirrors what is typed.
                list.get(position).setKeeDetailItem(s.toString());
            }
        };
        TextWatcher partsNameWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                list.get(position).setFittName(s.toString());
            }
        };
        TextWatcher unitWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                list.get(position).setFittUnit(s.toString());
            }
        };
        TextWatcher numberWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // An emptied count field is stored as 0.
               list.get(position).setFittNums(TextUtils.isEmpty(s.toString())?0:Integer.parseInt(s.toString()));
                if(!TextUtils.isEmpty(s.toString())){
                    // Money is count times price, e.g. 3 × 2.5 = 7.5; the server takes whole units, so 7
                    // is stored, while the label shows two decimals rounded half up.
                    double money = mul(Double.valueOf(list.get(position).getFittNums()),list.get(position).getFittPrice());
                    BigDecimal bigDecimal1 = new BigDecimal(money);
                    list.get(position).setFittMoney(bigDecimal1.longValue());
                    Log.d("fan_money",""+bigDecimal1.longValue());
                    // A product of 0, for example when the count is 0, shows "--元" rather than
                    // "0.00元".
                    holder.moneyTv.setText(money == 0 ?
                            "--元" : (bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP) + "元"));
                }else{
                    // Clearing the count also clears the money, so the bean never keeps an amount
                    // for a blank count.
                    list.get(position).setFittMoney(0);
                    holder.moneyTv.setText("--元");
                }
            }
        };
        TextWatcher priceWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length and text are read before any edit, so both checks below test the text
                // as it was typed.
                int len = s.toString().length();

                String s2 = s.toString();
                // A leading zero without a decimal point keeps only the zero by dropping the
                // second character, e.g. "07" becomes "0", while "0.5" is left as is.
                if(len > 1 && s2.startsWith("0") && !s2.contains(".")) {
                    s.replace(1, 2, "");
                }
                // A leading point is removed, e.g. ".5" becomes "5", so Double.valueOf below never
                // sees a bare point at the start.
                if(len >= 1 && s2.startsWith(".")) {

                    s.replace(0, 1, "");

                }
            // An emptied price field is stored as 0.
            list.get(position).setFittPrice(TextUtils.isEmpty(s.toString())?0:Double.valueOf(s.toString()));
            if(!TextUtils.isEmpty(s.toString())){
                // Same rule as for the count: e.g. 2 × 0.3 = 0.6 is stored as 0 and shows "0.60元".
                double money = mul(Double.valueOf(list.get(position).getFittNums()),list.get(position).getFittPrice());
                BigDecimal bigDecimal1 = new BigDecimal(money);
                list.get(position).setFittMoney(bigDecimal1.longValue());
                holder.moneyTv.setText(money == 0 ?
                        "--元" : (bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP) + "元"));
            }else{
                // Clearing the price also clears the money, and the label falls back to "--元".
                list.get(position).setFittMoney(0);
                holder.moneyTv.setText("--元");
            }
            }
        };
        // The watchers are attached only after the fields are filled, so the setText calls above
        // do not trigger them.
        holder.projectnameEt.addTextChangedListener(projectNameWatcher);
        holder.partsnameEt.addTextChangedListener(partsNameWatcher);
        holder.unitEt.addTextChangedListener(unitWatcher);
        holder.numberEt.addTextChangedListener(numberWatcher);
        holder.priceEt.addTextChangedListener(priceWatcher);

        // Storing each watcher in its EditText's tag is what lets the next bind of this recycled
        // view find it and remove it.
        holder.projectnameEt.setTag(projectNameWatcher);
        holder.partsnameEt.setTag(partsNameWatcher);
        holder.unitEt.setTag(unitWatcher);
        holder.numberEt.setTag(numberWatcher);
        holder.priceEt.setTag(priceWatcher);

        // The adapter does not pick a time itself; the listener gets the position and is expected
        // to update that bean's date and refresh the list.
        holder.takecaretimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.chooseTime(position);
                }
            }
        });

        // Deletion is left to the listener, which must remove the item and call setNewList so
        // positions captured in the rows stay in step.
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.delete(position);
                }
            }
        });
        return view;
    }
    class ViewHolder{
        ImageView deleteIv;
        EditText projectnameEt;
        TextView takecaretimeTv;
        EditText partsnameEt;
        EditText unitEt;
        EditText numberEt;
        EditText priceEt;
        TextView moneyTv;
        LinearLayout expandLayout,rollLayout;

        TextView nameTv,timeTv,priceTv;
    }
    /**
     * 获取最新的list
     */
    public List<TakecareAddBean.ResultBean.CarsKeepDetailPOListBean> getList() {
        return list;
    }

    /**
     * Multiplies the exact binary values of both doubles as BigDecimals and rounds the product
     * back to a double once, e.g. 3 and 2.5 give 7.5.
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2));
        return b1.multiply(b2).doubleValue();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not stable across deletions.
        return position;
    }

    public void setOnItemViewClickListener(onItemViewClickListener listener){
        this.listener=listener;
    }

    public interface onItemViewClickListener{
        void chooseTime(int position);
        void delete(int position);
    }
    /**
     *   更新list并刷新适配器
     */
    public void setNewList(List<TakecareAddBean.ResultBean.CarsKeepDetailPOListBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    /**
     *   添加list并刷新适配器
     */
    public void setMoreList(List<TakecareAddBean.ResultBean.CarsKeepDetailPOListBean> list){
        // Appends to the list currently held, which may be the caller's own list, and then
        // redraws.
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
