/*
 * Shows an editable list of maintenance detail rows and writes each edit straight back into the
 * bean at that position, so getList returns the edited data. getView binds a recycled row and
 * swaps that row's TextWatchers for new ones tied to the current position. The quantity and price
 * watchers recompute the money value and label whenever either field changes, using mul. The
 * hosting screen supplies an onItemViewClickListener, which receives delete and time-picker clicks
 * by position, and it replaces or extends the data through setNewList and setMoreList.
 */
package com.beldalin.brivaren.ui.adapter;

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

/**
 * Adapter whose list is the live data model: the text watchers change its beans in place as the
 * user types.
 */
public class TakecareAddAdapter extends BaseAdapter {
    private final Context context;
    private onItemViewClickListener listener;
    /**
     * Held by reference, not copied, so edits, appends and getList all work on the caller's list.
     */
    private List<TakecareAddBean.ResultBean.CarsKeepDetailPOListBean> list;

    public TakecareAddAdapter(Context context, List<TakecareAddBean.ResultBean.CarsKeepDetailPOListBean> list) {
        this.context = context;
        this.list = list;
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
        return position;
    }

    /**
     * The listener is read when a click happens, so it can be set or replaced after rows are
     * already bound.
     */
    public void setOnItemViewClickListener(onItemViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // First use of a row: inflate it and cache its child views in a ViewHolder stored as the
        // row's tag. Later binds reuse the holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_takecareadd, null);
            holder.deleteIv = convertView.findViewById(R.id.item_deleteIv);
            holder.projectnameEt = convertView.findViewById(R.id.item_projectnameEt);
            holder.takecaretimeTv = convertView.findViewById(R.id.item_takecaretimeTv);
            holder.partsnameEt = convertView.findViewById(R.id.item_partsnameEt);
            holder.unitEt = convertView.findViewById(R.id.item_unitEt);
            holder.numberEt = convertView.findViewById(R.id.item_numberEt);
            holder.priceEt = convertView.findViewById(R.id.item_priceEt);
            holder.moneyTv = convertView.findViewById(R.id.item_moneyTv);
            holder.expandLayout = convertView.findViewById(R.id.item_expandLayout);
            holder.rollLayout = convertView.findViewById(R.id.item_rollLayout);
            holder.nameTv = convertView.findViewById(R.id.item_nameTv);
            holder.timeTv = convertView.findViewById(R.id.item_timeTv);
            holder.priceTv = convertView.findViewById(R.id.item_priceTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // One isEditable flag enables or disables every input and the delete icon. A disabled view
        // does not fire its click listener, so a read-only row cannot open the time picker or be
        // deleted.
        holder.deleteIv.setEnabled(list.get(position).isEditable());
        holder.projectnameEt.setEnabled(list.get(position).isEditable());
        holder.takecaretimeTv.setEnabled(list.get(position).isEditable());
        holder.partsnameEt.setEnabled(list.get(position).isEditable());
        holder.unitEt.setEnabled(list.get(position).isEditable());
        holder.numberEt.setEnabled(list.get(position).isEditable());
        holder.priceEt.setEnabled(list.get(position).isEditable());
        holder.moneyTv.setEnabled(list.get(position).isEditable());
        holder.takecaretimeTv.setText(list.get(position).getDetailInDate());
        // The stored money is a whole number, and scaling it to two places only adds zeros: 37 is
        // shown as 37.00元, and 0 as --元.
        BigDecimal b4 = new BigDecimal(list.get(position).getFittMoney());
        holder.moneyTv.setText(list.get(position).getFittMoney() == 0 ? "--元" : b4.setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
        // The row shows either the expanded editor or the collapsed summary, never both.
        holder.expandLayout.setVisibility(list.get(position).isExpand() ? View.VISIBLE : View.GONE);
        holder.rollLayout.setVisibility(list.get(position).isExpand() ? View.GONE : View.VISIBLE);
        holder.nameTv.setText(list.get(position).getKeeDetailItem());
        holder.timeTv.setText(list.get(position).getDetailInDate());
        // The collapsed price shows the raw whole value with no decimals, for example 37元, or --
        // with no unit when it is zero.
        holder.priceTv.setText(list.get(position).getFittMoney() == 0 ? "--" : list.get(position).getFittMoney() + "元");
        // Remove the watchers left from the previous bind before setting text. Otherwise the
        // setText calls below would fire them and write this row's values into the bean of
        // whatever position the view last showed.
        if (holder.projectnameEt.getTag() instanceof TextWatcher) {
            holder.projectnameEt.removeTextChangedListener((TextWatcher) holder.projectnameEt.getTag());
        }
        if (holder.partsnameEt.getTag() instanceof TextWatcher) {
            holder.partsnameEt.removeTextChangedListener((TextWatcher) holder.partsnameEt.getTag());
        }
        if (holder.unitEt.getTag() instanceof TextWatcher) {
            holder.unitEt.removeTextChangedListener((TextWatcher) holder.unitEt.getTag());
        }
        if (holder.numberEt.getTag() instanceof TextWatcher) {
            holder.numberEt.removeTextChangedListener((TextWatcher) holder.numberEt.getTag());
        }
        if (holder.priceEt.getTag() instanceof TextWatcher) {
            holder.priceEt.removeTextChangedListener((TextWatcher) holder.priceEt.getTag());
        }
        holder.projectnameEt.setText(list.get(position).getKeeDetailItem());
        holder.partsnameEt.setText(list.get(position).getFittName());
        holder.unitEt.setText(list.get(position).getFittUnit());
        // Quantity and price are numbers, so they are turned into strings by concatenation. A
        // price of 12.5 shows as 12.5 and a quantity of 0 shows as 0.
        holder.numberEt.setText(list.get(position).getFittNums()+"");
        holder.priceEt.setText(list.get(position).getFittPrice()+"");
        TextWatcher watcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke stores the full current text, so the bean always matches the
                // field.
                list.get(position).setKeeDetailItem(s.toString());
            }
        };
        TextWatcher watcher2 = new TextWatcher() {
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
        TextWatcher watcher3 = new TextWatcher() {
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
        TextWatcher watcher4 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is stored as a quantity of 0, and any other text is parsed as an
                // int.
                list.get(position).setFittNums(TextUtils.isEmpty(s.toString())?0:Integer.parseInt(s.toString()));
                if (!TextUtils.isEmpty(s.toString())) {
                    // Money is count × price; the server takes whole units, so 3 × 12.5 = 37.5 is
                    // stored as 37, while the label shows 37.50元.
                    BigDecimal money = new BigDecimal(mul((double)list.get(position).getFittNums(), list.get(position).getFittPrice()));
                    list.get(position).setFittMoney(money.longValue());
                    Log.d("fan_money", money.longValue() + "");
                    // The label is built from the unrounded product, so it keeps cents that the
                    // stored whole value drops.
                    holder.moneyTv.setText(money.signum() == 0 ? "--元" : money.setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
                } else {
                    // Clearing the quantity resets the money to 0 and shows --元 without calling
                    // mul.
                    list.get(position).setFittMoney(0);
                    holder.moneyTv.setText("--元");
                }
            }
        };
        TextWatcher watcher5 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length and text are read once before any edit. Each replace on the Editable
                // runs afterTextChanged again, and that second pass checks the shortened text.
                int leg=s.toString().length();
                String str=s.toString();
                if (leg>1&&str.startsWith("0")&&!str.contains(".")){
                    s.replace(1, 2, "");
                }
                // A leading decimal point is dropped, so typing .5 leaves 5.
                if (leg>=1&&str.startsWith(".")){
                    s.replace(0, 1, "");
                }
                // An empty field is stored as a price of 0.0, and any other text is parsed as a
                // double.
                list.get(position).setFittPrice(TextUtils.isEmpty(s.toString())?(double)0:Double.valueOf(s.toString()));
                if (!TextUtils.isEmpty(s.toString())) {
                    // The same money calculation as the quantity watcher, run again because a
                    // change to either factor changes the product.
                    BigDecimal money = new BigDecimal(mul((double)list.get(position).getFittNums(), list.get(position).getFittPrice()));
                    list.get(position).setFittMoney(money.longValue());
                    holder.moneyTv.setText(money.signum() == 0 ? "--元" : money.setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
                } else {
                    list.get(position).setFittMoney(0);
                    holder.moneyTv.setText("--元");
                }
            }
        };
        holder.projectnameEt.addTextChangedListener(watcher1);
        holder.partsnameEt.addTextChangedListener(watcher2);
        holder.unitEt.addTextChangedListener(watcher3);
        holder.numberEt.addTextChangedListener(watcher4);
        holder.priceEt.addTextChangedListener(watcher5);
        // Each watcher is kept in its EditText's tag so the next bind of this recycled view can
        // find it and remove it.
        holder.projectnameEt.setTag(watcher1);
        holder.partsnameEt.setTag(watcher2);
        holder.unitEt.setTag(watcher3);
        holder.numberEt.setTag(watcher4);
        holder.priceEt.setTag(watcher5);

        // Click listeners are set again on every bind so they use the current position. Each new
        // listener replaces the old one, so no removal step is needed.
        holder.takecaretimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.chooseTime(position);
                }
            }
        });
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.delete(position);
                }
            }
        });
        return convertView;
    }

    public List<TakecareAddBean.ResultBean.CarsKeepDetailPOListBean> getList() {
        return list;
    }

    /**
     * Replaces the list reference and redraws. Later edits and appends then go to the new list.
     */
    public void setNewList(List<TakecareAddBean.ResultBean.CarsKeepDetailPOListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setMoreList(List<TakecareAddBean.ResultBean.CarsKeepDetailPOListBean> list) {
        // Appends into the current list object, which also changes the list that the caller first
        // passed in.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView deleteIv;
        EditText projectnameEt;
        TextView takecaretimeTv;
        EditText partsnameEt;
        EditText unitEt;
        EditText numberEt;
        EditText priceEt;
        TextView moneyTv;
        LinearLayout expandLayout;
        LinearLayout rollLayout;
        TextView nameTv;
        TextView timeTv;
        TextView priceTv;

    }

    public interface onItemViewClickListener {
        void delete(int position);

        void chooseTime(int position);
    }

    /**
     * Turns both doubles into BigDecimal, multiplies them, and converts the product back to a
     * double.
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2));
        return b1.multiply(b2).doubleValue();
    }
}
