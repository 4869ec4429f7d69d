/*
 * A full-screen popup that lists area types under an anchor view, marks one as checked and reports
 * the tapped type to a listener. The constructor resets the checked flags on the caller's list so
 * the first item is selected. An item tap moves the flag and dismisses the popup. showAsDropDown
 * and dismiss also switch the passed-in arrow image between its up and down icons.
 */
package com.beldalin.brivaren.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.AreaTypeListBean;
import com.beldalin.brivaren.widget.rangeseekbar.Utils;

import java.util.List;

/**
 * 首页  区域类型选择 弹窗
 */
public class SelectAllTypePopupWindow extends PopupWindow {

    /**
     * Optional; without it a tap only dismisses the popup and the checked item does not move.
     */
    private onItemViewClickListener listener;
    private Context context;
    /**
     * The caller's list; checked flags are written directly on its items.
     */
    private List<AreaTypeListBean> list;
    private int currentPosition = 0;
    private HomeTabListViewAdapter adapter;
    /**
     * The arrow beside the anchor, whose image showAsDropDown and dismiss switch.
     */
    private final ImageView allTypeArrow;

    public SelectAllTypePopupWindow(Context context, List<AreaTypeListBean> list, ImageView allTypeArrow) {
        super(context);
        this.list = list;
        this.context = context;
        this.allTypeArrow = allTypeArrow;
        //设置背景色  但是需要先设置pop的可获取焦点状态
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        // 设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A ColorDrawable with no color is transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable());
        initView();
    }

    public void setListener(onItemViewClickListener listener) {
        this.listener = listener;
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.dialog_areatype_select, null);
        // The root view fills the window, so taps that miss the list land here and close the
        // popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        ViewGroup.LayoutParams layoutParams = lv.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // With up to four rows the list wraps its content; more rows are capped at 250dp and
        // scroll.
        if (list.size() <= 4) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = Utils.dp2px(context, 250F);
        }
        // The list must not be empty. The first item is marked here, and flags already set on
        // other items are cleared.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(false);
        }
        list.get(0).setChecked(true);
        adapter = new HomeTabListViewAdapter(list, context);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped type is reported before the flags move, and the adapter is refreshed
                // so the new choice is marked.
                if (listener != null) {
                    listener.onItemViewClick(list.get(position));
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChecked(false);
                    }
                    list.get(position).setChecked(true);
                    adapter.notifyDataSetChanged();
                }

                // Runs whether or not a listener is set.
                dismiss();   //消失

            }
        });
        lv.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        allTypeArrow.setImageResource(R.mipmap.ic_arrow_down_drop);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On Android N and later the height becomes the space below the anchor's bottom edge; for
        // example, a 1920-pixel-high screen with the anchor ending at 300 gives 1620. Earlier
        // versions keep MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
        allTypeArrow.setImageResource(R.mipmap.ic_arrow_up_drop);
    }

    public interface onItemViewClickListener {
        void onItemViewClick(AreaTypeListBean bean);
    }


    /**
     * Draws each area type's name, coloured and with a check icon when the item is checked.
     */
    public static class HomeTabListViewAdapter extends BaseAdapter {
        private List<AreaTypeListBean> list;
        private int currentPosition = 0;
        private LayoutInflater inflater;
        private final Context context;

        public HomeTabListViewAdapter(List<AreaTypeListBean> list, Context context) {
            this.list = list;
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled: a new row stores its views in a ViewHolder set as its tag, and a
            // reused row reads them back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_lst_area_sel, parent, false);
                holder.title = (TextView) convertView.findViewById(R.id.tv_areaname);
                holder.check = convertView.findViewById(R.id.imv_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(list.get(position).getCategoryName());
            // Both the text colour and the check icon follow the item's checked flag, so one
            // checked item stands out.
            holder.title.setTextColor(list.get(position).isChecked() ? context.getResources().getColor(R.color.change) : context.getResources().getColor(R.color.tx_black_333333));
            holder.check.setVisibility(list.get(position).isChecked() ? View.VISIBLE : View.GONE);
            return convertView;
        }

        static class ViewHolder {
            TextView title;
            ImageView check;
        }
    }

}
