/*
 * Lists storages; each row shows the storage name and a grid of location cells backed by a new
 * HouseCategoryAdapter on every bind. Tapping a cell or the storage name opens HouseDetailActivity
 * with the storage id and a child position: the tapped cell's index, or 0 for the name. The
 * storage list is kept by reference, and it can be replaced through setHmbLst or extended through
 * addNewItem.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.HouseMonitorBean2;
import com.beldalin.brivaren.ui.manage.housemonitor.HouseDetailActivity;
import com.beldalin.brivaren.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class HouseMonitorAdapter2 extends BaseAdapter {
  //声明布局填充器
  private LayoutInflater inflater;
  private List<HouseMonitorBean2.DataBean.DataBeanX.StorageMonitorLocationListBean> list;
  //声明上下文
  private Activity mActivity;
  /**
   * Holds only the grid adapter created most recently; each bind replaces it.
   */
  private HouseCategoryAdapter adapter;
  private List<HouseMonitorBean2.DataBean.DataBeanX> hmbLst;

  public HouseMonitorAdapter2(Activity mActivity, List<HouseMonitorBean2.DataBean.DataBeanX> hmbLst) {
    super();
    this.list = new ArrayList<>();
    this.mActivity = mActivity;
    this.hmbLst = hmbLst;
  }

  @Override
  public int getCount() {
    return hmbLst.size();
  }

  @Override
  public Object getItem(int position) {
    return hmbLst.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      // The inflater is fetched from the activity only when a new row has to be inflated, then
      // kept in the field.
      inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = inflater.inflate(R.layout.item_house_monitor2, null);
      holder = new ViewHolder();
      holder.houseName=convertView.findViewById(R.id.tv_houseName);
      holder.houseCategory=convertView.findViewById(R.id.gv_houseCategory);
      convertView.setTag(holder);
    }else{
      holder=(ViewHolder) convertView.getTag();
    }

    holder.houseName.setText(hmbLst.get(position).getStorageName());

    // A transparent selector means tapped grid cells show no highlight.
    holder.houseCategory.setSelector(new ColorDrawable(Color.TRANSPARENT));
    adapter = new HouseCategoryAdapter(mActivity, hmbLst.get(position).getStorageMonitorLocationList());
    // childPosition is the cell's index in this storage's location list; the storage is read by
    // the captured outer position at click time.
    adapter.setOnItemViewClickListener(new HouseCategoryAdapter.onItemViewClickListener() {
      @Override
      public void viewItemClick(int childPosition) {
        Intent intent = new Intent(mActivity, HouseDetailActivity.class);
        intent.putExtra("storageId", hmbLst.get(position).getStorageId());
        intent.putExtra("childPosition", childPosition);
        mActivity.startActivity(intent);
      }
    });

    holder.houseName.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(mActivity, HouseDetailActivity.class);
        intent.putExtra("storageId", hmbLst.get(position).getStorageId());
        intent.putExtra("childPosition", 0);
        mActivity.startActivity(intent);
      }
    });

    // The grid adapter has its click listener registered before it is attached to the grid.
    holder.houseCategory.setAdapter(adapter);

    return convertView;
  }

  class ViewHolder{
    TextView houseName;
    MyGridView houseCategory;
  }

  public List<HouseMonitorBean2.DataBean.DataBeanX> getHmbLst() {
    return hmbLst;
  }

  /**
   * Replaces the backing list; rows change only after the adapter is notified.
   */
  public void setHmbLst(List<HouseMonitorBean2.DataBean.DataBeanX> hmbLst) {
    this.hmbLst = hmbLst;
  }
  /**
   * Appends to the current backing list, which may be the caller's own list.
   */
  public void addNewItem(HouseMonitorBean2.DataBean.DataBeanX dataBeanX) {
    this.hmbLst.add(dataBeanX);
  }
}
