/*
 * Binds a list of UserHistoryBean to rows showing user name and account, with a delete icon and a
 * tick icon shown according to each bean's flags. Row taps and delete-icon taps are forwarded to
 * onItemViewClickListener with the row position. The caller gets the same list through getList,
 * changes it in place, and calls notifyDataSetChanged.
 */
package com.beldalin.brivaren.changeaccount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.UserHistoryBean;

import java.util.List;

public class ChangeAccountAdapter extends BaseAdapter {

    /**
     * This is the very list instance the activity reorders and removes from.
     */
    private List<UserHistoryBean> list;
    private final Context context;
    private final onItemViewClickListener listener;

    public ChangeAccountAdapter(Context context, List<UserHistoryBean> list
            , onItemViewClickListener listener) {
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

    /**
     * Swaps in a new list reference and redraws at once.
     */
    public void setNewList(List<UserHistoryBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public List<UserHistoryBean> getList() {
        return list;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift after any remove or swap.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows reuse the holder kept in the view's tag. Every field is set again below
        // because a recycled row may still show another bean's state.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_change_account, null);
            holder.usernameTv = (TextView) view.findViewById(R.id.item_usernameTv);
            holder.accountTv = (TextView) view.findViewById(R.id.item_accountTv);
            holder.deleteIv = (ImageView) view.findViewById(R.id.item_deleteIv);
            holder.checkIv = (ImageView) view.findViewById(R.id.item_checkIv);
            holder.layout = (RelativeLayout) view.findViewById(R.id.item_layout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.usernameTv.setText(list.get(position).getUsername());
        holder.accountTv.setText(list.get(position).getAccount());
        holder.deleteIv.setVisibility(list.get(position).isDelete() ? View.VISIBLE : View.GONE);
        holder.checkIv.setVisibility(list.get(position).isCheck() ? View.VISIBLE : View.GONE);

        // New listeners are attached on every bind with this position captured. The bean is read
        // from the list at click time, not at bind time.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.check(position, list.get(position));
                }
            }
        });

        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.delete(position, list.get(position).getAccount());
                }
            }
        });

        return view;
    }

    class ViewHolder {
        TextView usernameTv, accountTv;
        ImageView deleteIv, checkIv;
        RelativeLayout layout;
    }

    /**
     * delete receives only the account text, while check receives the whole bean, which the
     * activity needs for the login request.
     */
    public interface onItemViewClickListener {
        void delete(int position, String account);

        void check(int position, UserHistoryBean bean);
    }
}
