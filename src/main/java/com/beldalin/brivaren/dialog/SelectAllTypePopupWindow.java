/*
 * A drop-down popup that lists area types and shows a tick on the selected one. The constructor
 * clears every check and ticks the first entry, so the list must not be empty. A tap notifies the
 * listener, moves the tick to the tapped entry and closes the popup. The adapter reads the same
 * list, so the tick appears the next time the list is shown. Showing and dismissing switch the
 * caller's arrow image between up and down.
 */
package com.beldalin.brivaren.dialog;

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
import com.jaygoo.widget.Utils;

import java.util.List;

public class SelectAllTypePopupWindow extends PopupWindow {

    private onItemViewClickListener listener;
    private int currentPosition = 0;

    private List<AreaTypeListBean> list;
    private Context context;
    /**
     * An arrow image owned by the caller. It points up while the popup is shown and down after any
     * dismissal.
     */
    private final ImageView allTypeArrow;

    public SelectAllTypePopupWindow(Context context, List<AreaTypeListBean> list, ImageView allTypeArrow) {
        super(context);
        this.list = list;
        this.context = context;
        this.allTypeArrow = allTypeArrow;
        this.setTouchable(true);                     //设置PopupWindow可触摸
        this.setOutsideTouchable(true);            //外部可触摸
        this.setFocusable(true);                    //获取焦点

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());
        initView();
    }

    public void setListener(onItemViewClickListener listener) {
        this.listener = listener;
    }

    private HomeTabListViewAdapter adapter;

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_areatype_select, null);
        // The root fills the window, so a tap on the root outside the list closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        ListView lv = (ListView) view.findViewById(R.id.lv);

        android.view.ViewGroup.LayoutParams layoutParams = lv.getLayoutParams();
        layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        // Up to four entries wrap their height; more entries cap the list at 250dp.
        if (list.size() <= 4) {
            layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = Utils.dp2px(context, 250);
        }


        // The tick always starts on the first entry, whatever was selected before. The flags are
        // written to the caller's own beans.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(false);
        }
        list.get(0).setChecked(true);
        adapter = new HomeTabListViewAdapter(list, context);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener the tick does not move, and the popup just closes.
                if (listener != null) {
                    listener.onItemViewClick(list.get(position));

                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChecked(false);
                    }
                    list.get(position).setChecked(true);

                    adapter.notifyDataSetChanged();
                }
                dismiss();
            }
        });

        lv.setAdapter(adapter);
    }

    /**
     * Every dismissal, whether from an item tap or a tap outside the list, resets the arrow to
     * point down.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        allTypeArrow.setImageResource(R.drawable.icon_down_arrow);
    }

    /**
     * On API 24 and above, the height is set to the space below the anchor. For example, a 2000px
     * display with the anchor's visible bottom at 600 gives 1400px. On older versions the height
     * stays MATCH_PARENT.
     */
    public void showAsDropDown(View anchor) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }

        super.showAsDropDown(anchor);
        allTypeArrow.setImageResource(R.drawable.icon_up_arrow);

    }

    static class ViewHolder {
        TextView title;
        ImageView check;
    }

    /**
     * An adapter over the caller's list. Each row shows the category name; the checked entry also
     * gets a tick and a highlight text colour.
     */
    public static class HomeTabListViewAdapter extends BaseAdapter {
        private List<AreaTypeListBean> list;
        private LayoutInflater inflater;
        private int currentPosition = 0;
        private final Context context;

        public HomeTabListViewAdapter(List<AreaTypeListBean> list, Context context) {
            this.list = list;
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }


        public int getCount() {
            // A null list is shown as empty.
            if (list == null)
                return 0;
            return list.size();
        }


        public Object getItem(int position) {
            if (list == null)
                return null;
            return list.get(position);
        }


        public long getItemId(int position) {
            return position;
        }


        public void setCurrentPosition(int position) {
            this.currentPosition = position;
            notifyDataSetChanged();
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled, and the holder caches each row's two child views.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.activity_lst_area_sel_item, parent, false);
                holder.title = (TextView) convertView.findViewById(R.id.tv_areaname);
                holder.check = (ImageView) convertView.findViewById(R.id.imv_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.title.setText(list.get(position).getCategoryName());
            holder.title.setTextColor(list.get(position).isChecked() ? context.getResources().getColor(R.color.change) : context.getResources().getColor(R.color.tx_black_333333));
            holder.check.setVisibility(list.get(position).isChecked() ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }

    /**
     * 类型切换
     */
    public interface onItemViewClickListener {
        void onItemViewClick(AreaTypeListBean data);
    }
}
