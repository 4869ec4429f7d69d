/*
 * Lists saved accounts from UserHistoryModel entries, showing username, account and two icons
 * whose visibility follows each model's isDelete and isCheck flags. Taps are only reported: a row
 * tap sends the position and model through check, and a delete-icon tap sends the position and
 * account through delete. The listener then changes the data and calls setNewList or notifies the
 * adapter. getList returns the held list itself.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ChildUserManageBean;
import com.beldalin.brivaren.data.model.UserHistoryModel;

import java.util.List;

public class ChangeAccountAdapter extends BaseAdapter {
    private final Context context;
    private List<UserHistoryModel> list;
    /**
     * Fixed at construction but it may still be null, which each click handler checks.
     */
    private final onItemViewClickListener listener;
    private ChildUserManageBean childUserManageBean;

    public interface onItemViewClickListener {
        void delete(int position, String account);
        void check(int position, UserHistoryModel userHistoryModel);
    }

    public ChangeAccountAdapter(Context context, List<UserHistoryModel> list, onItemViewClickListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws; the previous list is left as it was.
     */
    public void setNewList(List<UserHistoryModel> list) {
        this.list = list;
        notifyDataSetChanged();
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_change_account, null);
            holder.usernameTv = (TextView) convertView.findViewById(R.id.item_usernameTv);
            holder.accountTv = (TextView) convertView.findViewById(R.id.item_accountTv);
            holder.deleteIv = (ImageView) convertView.findViewById(R.id.item_deleteIv);
            holder.checkIv = (ImageView) convertView.findViewById(R.id.item_checkIv);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.usernameTv.setText(list.get(position).getUsername());
        holder.accountTv.setText(list.get(position).getAccount());

        // Both icons are set to visible or gone on every bind, so a recycled row never keeps
        // another account's flags.
        holder.deleteIv.setVisibility(list.get(position).isDelete() ? View.VISIBLE : View.GONE);
        holder.checkIv.setVisibility(list.get(position).isCheck() ? View.VISIBLE : View.GONE);

        // Handlers are set again on each bind so a recycled row reports the position it shows now.
        // They read the list at click time, so the model sent is whatever sits at that index when
        // tapped.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.check(position, list.get(position));
                }
            }
        });

        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.delete(position, list.get(position).getAccount());
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView usernameTv;
        TextView accountTv;
        ImageView deleteIv;
        ImageView checkIv;
        RelativeLayout layout;
    }

    public List<UserHistoryModel> getList() {
        return list;
    }
}
