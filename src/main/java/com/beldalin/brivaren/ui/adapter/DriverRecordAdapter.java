/*
 * Lists drivers grouped under sort-letter headers, with a per-row block of vehicle details. The
 * adapter keeps a swappable list, reuses row views through a holder, and implements SectionIndexer
 * itself. getView calls getSectionForPosition and then getPositionForSection to decide whether a
 * row is the first of its letter group, and only that row shows the header. The type string passed
 * at construction decides whether the vehicle block is hidden.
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
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.DriverBean;

import java.text.DecimalFormat;
import java.util.List;

public class DriverRecordAdapter extends BaseAdapter implements SectionIndexer {
    private String type;
    private List<DriverBean> list = null;
    private LayoutInflater inflater;
    private Activity mActivity;

    /**
     * The list is stored as given rather than copied, and type is compared against "1" in getView.
     */
    public DriverRecordAdapter(Activity activity, List<DriverBean> list,String type) {
        this.mActivity = activity;
        this.list = list;
        this.type = type;
    }

    /**
     * Replaces the backing list and asks the attached list view to redraw with it.
     */
    public void updateListView(List<DriverBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<DriverBean> getNewList() {
        return list;
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The inflater is looked up from the activity only when no recycled view is supplied;
     * otherwise the holder stored in the view's tag is reused.
     */
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHoleder;
        if (view == null) {
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_driver_record, null);
            viewHoleder = new ViewHolder();
            viewHoleder.ivHead = (ImageView) view.findViewById(R.id.head);
            viewHoleder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHoleder.tvLine = (TextView) view.findViewById(R.id.line);
            viewHoleder.tvDriverName = (TextView) view.findViewById(R.id.tv_driverName);
            viewHoleder.tvDriverPhone = (TextView) view.findViewById(R.id.tv_driverPhone);
            viewHoleder.tvVehicleName = (TextView) view.findViewById(R.id.tv_vehicleName);
            viewHoleder.tvVehicleId = (TextView) view.findViewById(R.id.tv_vehicleId);
            viewHoleder.tvVehicleType = (TextView) view.findViewById(R.id.tv_vehicleType);
            viewHoleder.tvVehicleWeight = (TextView) view.findViewById(R.id.tv_vehicleWeight);
            viewHoleder.tvVehicleLength = (TextView) view.findViewById(R.id.tv_vehicleLength);
            viewHoleder.tvContent = (LinearLayout) view.findViewById(R.id.content);
            viewHoleder.layVehicleMsg = (LinearLayout) view.findViewById(R.id.lay_vehicleMsg);
            view.setTag(viewHoleder);
        } else {
            viewHoleder = (ViewHolder) view.getTag();
        }

        DriverBean mContent = list.get(position);
        if (mContent != null) {
            // A row gets the header only when it is the first row carrying its letter. For rows
            // sorted "A", "A", "B", position 1 maps to section 'A', whose first position is 0, so
            // the header stays hidden. A star sort letter gets an administrator suffix. When no
            // row matches, the lookup returns -1, so the header is hidden.
            if (position == getPositionForSection(getSectionForPosition(position))) {
                viewHoleder.tvLetter.setText("☆".equals(mContent.getSortLetters()) ? (mContent.getSortLetters()+"(管理员)"):(mContent.getSortLetters()));
                viewHoleder.tvLetter.setVisibility(View.VISIBLE);
                viewHoleder.tvLine.setVisibility(View.VISIBLE);
            } else {
                viewHoleder.tvLetter.setVisibility(View.GONE);
                viewHoleder.tvLine.setVisibility(View.GONE);
            }

            // Only type "1" changes the vehicle block's visibility, and it hides it.
            if ("1".equals(type)){
                viewHoleder.layVehicleMsg.setVisibility(View.GONE);
            }
            viewHoleder.ivHead.setImageResource(R.mipmap.ic_avatar_default);
            viewHoleder.tvDriverName.setText(mContent.getDriverName());
            viewHoleder.tvDriverPhone.setText(mContent.getDriverPhone());
            viewHoleder.tvVehicleName.setText(mContent.getVehicleName());
            viewHoleder.tvVehicleId.setText(mContent.getVehicleId());
            viewHoleder.tvVehicleType.setText(mContent.getVehicleType());
            // The pattern keeps at most one fractional digit, so "2500" becomes 2.5 and "3000"
            // becomes 3. Any value other than "0" must parse as a number. A weight of "0" shows
            // "0", while a length of "0" shows an empty string.
            DecimalFormat df = new DecimalFormat("#.#");
            String vehicleWeight = !"0".equals(mContent.getVehicleWeight()) ? df.format((Double.valueOf(mContent.getVehicleWeight())/1000)) + "吨" : "0";
            viewHoleder.tvVehicleWeight.setText(vehicleWeight);
            String vehicleLength = !"0".equals(mContent.getVehicleLength()) ? df.format((Double.valueOf(mContent.getVehicleLength())/1000)) + "米" : "";
            viewHoleder.tvVehicleLength.setText(vehicleLength);

        }
        return view;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter as the section number, so 'A' gives
        // 65.
        return list.get(position).getSortLetters().charAt(0);
    }


    @Override
    public int getPositionForSection(int section) {
        // Scans linearly from the top and returns the first row whose upper-cased first letter
        // equals the section code, or -1 when none matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();

            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    class ViewHolder {
        ImageView ivHead;
        TextView tvLetter;
        TextView tvLine;
        TextView tvDriverName;
        TextView tvDriverPhone;
        TextView tvVehicleName;
        TextView tvVehicleId;
        TextView tvVehicleType;
        TextView tvVehicleWeight;
        TextView tvVehicleLength;
        LinearLayout tvContent;
        LinearLayout layVehicleMsg;

    }
}
