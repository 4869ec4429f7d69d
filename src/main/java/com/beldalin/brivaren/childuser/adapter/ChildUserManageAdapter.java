/*
 * Binds a list of child-user records to rows of a list widget, reusing row views through a
 * ViewHolder kept in each row's tag. For each row getView fills the name, enabled state, WeChat
 * binding state, user code, role and organization. It also wires the edit, bind/unbind and
 * change-password buttons to the listener given at construction, which receives the row's user id,
 * binding data or whole record rather than its position. Whether the bottom action bar and edit
 * button show is decided per row from the menu privilege string in UserMsgSharedPreference.
 * setNewList swaps the backing list and setMoreList appends to it, and each then asks the widget
 * to redraw.
 */
package com.beldalin.brivaren.childuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ChildUserManageBean;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;

import java.util.List;

public class ChildUserManageAdapter extends BaseAdapter {

    /**
     * Backing data, which must be non-null because getCount calls size on it. The constructor
     * keeps the caller's list object itself, so setMoreList also grows that caller-owned list.
     */
    private List<ChildUserManageBean.ResultBean.DataBean> list;
    private ChildUserManageBean.ResultBean.DataBean childUserManageBean;
    private final Context context;
    private final onItemViewClickListener listener;

    public ChildUserManageAdapter(Context context, List<ChildUserManageBean.ResultBean.DataBean> list, onItemViewClickListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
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
        // The row id is just the position, so ids are not stable across setNewList or setMoreList.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // child views are cached in a ViewHolder stored as the tag. Later calls for a recycled row
        // then skip findViewById.
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_user_manage,null);
            viewHolder.nameTv = convertView.findViewById(R.id.item_nameTv);
            viewHolder.statusTv = convertView.findViewById(R.id.item_statusTv);
            viewHolder.bindStatusTv = convertView.findViewById(R.id.item_bindStatusTv);
            viewHolder.editIv = convertView.findViewById(R.id.item_editIv);
            viewHolder.usernameTv = convertView.findViewById(R.id.item_usernameTv);
            viewHolder.roleTv = convertView.findViewById(R.id.item_roleTv);
            viewHolder.unbindTv = convertView.findViewById(R.id.item_unbindTv);
            viewHolder.apartmentTv = convertView.findViewById(R.id.item_apartmentTv);
            viewHolder.changePasswordTv = convertView.findViewById(R.id.item_changePasswordTv);
            viewHolder.bottomLay = convertView.findViewById(R.id.item_bottomLay);
            viewHolder.bottomLine = convertView.findViewById(R.id.item_bottomLine);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Names longer than 10 characters are cut to their first 5 and last 5 characters around
        // "...". For example, the 12-character "abcdefghijkl" shows as "abcde...hijkl", while
        // names of 10 or fewer characters are shown whole.
        if (list.get(position).getUserName().length() > 10) {
            viewHolder.nameTv.setText(list.get(position).getUserName().substring(0, 5) + "..." + list.get(position).getUserName().substring(list.get(position).getUserName().length() - 5));
        } else {
            viewHolder.nameTv.setText(list.get(position).getUserName());
        }
        // Only an enabled value of exactly 1 counts as active with a green background; any other
        // value shows the stopped label on red.
        viewHolder.statusTv.setText(list.get(position).getEnabled()==1?"正常":"停用");
        viewHolder.statusTv.setBackground(list.get(position).getEnabled()==1? context.getResources().getDrawable(R.drawable.bg_green):context.getResources().getDrawable(R.drawable.bg_red));
        viewHolder.bindStatusTv.setText(list.get(position).getIsBindWeiXin()==1?"已绑微信":"未绑微信");
        viewHolder.bindStatusTv.setBackground(list.get(position).getIsBindWeiXin()==1?context.getResources().getDrawable(R.drawable.bg_blue_3dp):context.getResources().getDrawable(R.drawable.bg_grey));
        // The action label flips with the binding state: a bound user is offered unbinding and an
        // unbound one binding, and the same click handler below serves both.
        viewHolder.unbindTv.setText(list.get(position).getIsBindWeiXin()==1?"解绑微信":"绑定微信");
        viewHolder.usernameTv.setText(list.get(position).getUserCode());
        viewHolder.roleTv.setText(list.get(position).getRoleName());
        viewHolder.apartmentTv.setText(list.get(position).getOrgName());
        // Handlers are reassigned on every call because a recycled row may still carry handlers
        // for another position. Each handler captures the final position and reads the list only
        // at click time.
        viewHolder.editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the record's user id, not the row position.
                    listener.edit(list.get(position).getUserId());
                }
            }
        });
        viewHolder.unbindTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Hands over the record's status, user id and WeChat id together, so the
                    // listener can tell from them which action the label offered.
                    listener.bindWechat(list.get(position).getStatus(),list.get(position).getUserId(),list.get(position).getWeiXinId());
                }
            }
        });
        viewHolder.changePasswordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.changePassword(list.get(position));
                }
            }
        });

        //菜单权限,修改
        UserMsgSharedPreference sp = new UserMsgSharedPreference(context);
        // The privilege string is read from shared preferences on every getView call, so a change
        // in the stored privileges shows on the next redraw.
        String menuPrivate=sp.getMenuPriv();
        //获取该企业列表页所有操作的权限标识
        int[] menuPrivateFlag = MenuPrivateBean.hasOptPrivate(menuPrivate,127);
        // Element 2 of the flags returned for 127 gates the row actions. A 0 removes the bottom
        // bar and its divider from layout and makes the edit button invisible while keeping its
        // space. Both branches set visibility explicitly so a recycled row never keeps the state
        // of the row it showed before.
        if (menuPrivateFlag[2]==0) {
            viewHolder.bottomLay.setVisibility(View.GONE);
            viewHolder.bottomLine.setVisibility(View.GONE);
            viewHolder.editIv.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.bottomLay.setVisibility(View.VISIBLE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
            viewHolder.editIv.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder{
        TextView nameTv, statusTv, bindStatusTv, usernameTv, roleTv, unbindTv, apartmentTv, changePasswordTv;
        Button editIv;

        LinearLayout bottomLay;
        View bottomLine;
    }

    /**
     * Replaces the backing list reference, so later setMoreList calls append to this new list.
     */
    public  void setNewList(List<ChildUserManageBean.ResultBean.DataBean> newList){
        this.list = newList;
        notifyDataSetChanged() ;
    }

    /**
     * Appends in place to the current list, which modifies the list object handed in through the
     * constructor or setNewList.
     */
    public  void setMoreList(List<ChildUserManageBean.ResultBean.DataBean> newList){
        this.list.addAll(newList);
        notifyDataSetChanged() ;
    }

    /**
     * Callbacks for the row buttons; each is called only when a non-null listener was passed to
     * the constructor.
     */
    public interface onItemViewClickListener{
        void edit(int pos);
        void bindWechat(String status,int userId,String weixinId);
        void changePassword(ChildUserManageBean.ResultBean.DataBean item);
    }

}
