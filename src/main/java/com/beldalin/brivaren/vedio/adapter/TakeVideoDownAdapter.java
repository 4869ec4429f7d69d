/*
 * Lists video extraction jobs, showing vehicle name, channel, take time, time range and a status
 * badge. Before branching on the status code, each bind hides all three buttons and the remark.
 * The matching branch then reveals what that status needs and sets the badge text and colour.
 * Button clicks pass the row position to the TakeVideoCallBack given to the constructor.
 * updateItemDataByPosition changes a status and redraws, but addNewItem and setTakeVideoLst leave
 * the redraw to the caller.
 */
package com.beldalin.brivaren.vedio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TakeVideoDownBean;
import java.util.List;

public class TakeVideoDownAdapter extends BaseAdapter {

    private List<TakeVideoDownBean> takeVideoLst;
    private Context context;
    private TakeVideoCallBack takeVideoCallBack;

    public TakeVideoDownAdapter(Context context, List<TakeVideoDownBean> takeVideoLst,TakeVideoCallBack takeVideoCallBack) {
        super();
        this.context = context;
        this.takeVideoLst=takeVideoLst;
        this.takeVideoCallBack=takeVideoCallBack;
    }

    @Override
    public int getCount() {
        return takeVideoLst.size();
    }

    @Override
    public Object getItem(int position) {
        return takeVideoLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Inflated with no parent, so the item's root layout parameters from the XML are not
            // applied.
            view = View.inflate(context, R.layout.activity_video_take_item, null);
            holder = new ViewHolder();
            holder.regNameTv = (TextView) view.findViewById(R.id.tv_reg_name);
            holder.routeTv= (TextView) view.findViewById(R.id.tv_route);
            holder.takeStatusTv=(TextView)view.findViewById(R.id.tv_take_status);
            holder.takeTimeTv=(TextView)view.findViewById(R.id.tv_take_time);
            holder.rangeTimeTv=(TextView)view.findViewById(R.id.tv_range_time);
            holder.takeRemarkTv=(TextView)view.findViewById(R.id.tv_take_remark);
            holder.reTakeBtn=(Button)view.findViewById(R.id.btn_retake);
            holder.playBtn=(Button)view.findViewById(R.id.btn_play);
            holder.downBtn=(Button)view.findViewById(R.id.btn_down);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.regNameTv.setText(takeVideoLst.get(position).getVehicleName());
        // A route of 3 shows "通道3".
        holder.routeTv.setText("通道"+ takeVideoLst.get(position).getRoute());
        holder.takeTimeTv.setText(takeVideoLst.get(position).getTakeTime());
        holder.rangeTimeTv.setText(takeVideoLst.get(position).getRangeTime());
        // Resets every optional view first, because recycled rows would otherwise keep the buttons
        // or remark of the item they last showed.
        holder.takeRemarkTv.setVisibility(View.INVISIBLE);
        holder.reTakeBtn.setVisibility(View.GONE);
        holder.playBtn.setVisibility(View.GONE);
        holder.downBtn.setVisibility(View.GONE);
        // Status 6 shows download and play with a green "提取成功" badge. Status 5 or 1 shows retake
        // with a red "提取失败" badge. Any other value shows the remark with a blue "提取中" badge.
        if(takeVideoLst.get(position).getTakeStatus()==6){
            holder.downBtn.setVisibility(View.VISIBLE);
            holder.playBtn.setVisibility(View.VISIBLE);
            holder.takeStatusTv.setText("提取成功");
            holder.takeStatusTv.setBackgroundResource(R.drawable.fill_content_green_3);
        }else if(takeVideoLst.get(position).getTakeStatus()==5||takeVideoLst.get(position).getTakeStatus()==1){
            holder.reTakeBtn.setVisibility(View.VISIBLE);
            holder.takeStatusTv.setText("提取失败");
            holder.takeStatusTv.setBackgroundResource(R.drawable.fill_content_red_3);

        }else{
            // The remark text is only written in this branch; the other branches hide it, so any
            // old text it keeps stays invisible.
            holder.takeRemarkTv.setText(takeVideoLst.get(position).getTakeRemark());
            holder.takeRemarkTv.setVisibility(View.VISIBLE);
            holder.takeStatusTv.setText("提取中");
            holder.takeStatusTv.setBackgroundResource(R.drawable.fill_content_blue_3);
        }

        //重新提取
        holder.reTakeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeVideoCallBack.doReTakeVideoClick(position);
            }
        });

        //下载
        holder.downBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeVideoCallBack.doDownLoadClick(position);
            }
        });
        //播放
        holder.playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeVideoCallBack.doPlayVideoClick(position);
            }
        });

        return view;
    }

    public void addNewItem(TakeVideoDownBean takeVideoDownBean){
        // Appends without notifyDataSetChanged, so the new row appears only after the caller
        // refreshes.
        takeVideoLst.add(takeVideoDownBean);
    }

    public void updateItemDataByPosition(int position,int status){
        // The position indexes the current list, so a value outside 0 to size-1 throws
        // IndexOutOfBoundsException before any redraw.
        takeVideoLst.get(position).setTakeStatus(status);
        notifyDataSetChanged();
    }

    public List<TakeVideoDownBean> getTakeVideoLst() {
        return takeVideoLst;
    }

    public void setTakeVideoLst(List<TakeVideoDownBean> takeVideoLst) {
        // Swaps the list without a refresh; the view keeps showing the old rows until
        // notifyDataSetChanged is called.
        this.takeVideoLst = takeVideoLst;
    }

    class ViewHolder {
        TextView regNameTv,routeTv,takeStatusTv,takeTimeTv,rangeTimeTv,takeRemarkTv;
        Button reTakeBtn,downBtn,playBtn;
    }
}
