/*
 * Shows a bottom-anchored dialog listing sub-users fetched from the server, where each row has
 * three toggles (message, email, WeChat) and a search box narrows the rows. The constructor builds
 * the views and then starts the request. On success, dealContactRet turns the response into beans,
 * copies flags from the caller's earlier selection by contact id, and only then creates the
 * adapter and search watcher. Until that happens, confirm and search have no effect. Toggles
 * change the shared beans directly, so confirm collects every flagged row and hands them to the
 * listener.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.ContactListBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.rangeseekbar.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 选择子用户
 */
public class ListViewSubUserDialog extends Dialog {
    private final Context mContext;
    private ListView mListView;
    private TextView titleTv;
    private final String type;

    private ListViewContactAdapter adapter;
    private int lstViewPosition;
    private int listViewItemTop;
    private int lastPosition;
    private onCheckListener listener;

    /**
     * Replaced by the parsed server rows before the adapter is built; the adapter and the search
     * filter both read the beans held here.
     */
    private List<ContactListBean> list;
    /**
     * Earlier choices from the caller, possibly null; a fetched row whose id matches one of these
     * inherits its three flags.
     */
    private List<ContactListBean> selectList;
    private LinearLayout loadingLay;


    /**
     * initView must run first because the request callbacks touch loadingLay and the list views
     * that it looks up.
     */
    public ListViewSubUserDialog(Context mContext, String type, List<ContactListBean> list, List<ContactListBean> selectList, onCheckListener listener) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.type = type;
        this.listener = listener;
        this.list = list;
        this.selectList = selectList;
        initView();
        initContactData();
    }

    /**
     * Shows the loading layout and issues an asynchronous GET through xUtils. Each terminal
     * callback hides the loader, and onFinished hides it again, so the loader goes away whether
     * the request succeeds, fails or is cancelled. Only onSuccess passes the body on to
     * dealContactRet.
     */
    private void initContactData() {

        try {
            loadingLay.setVisibility(View.VISIBLE);
            x.http().get(HttpUtils.getxUtils3Param(mContext, YunUrlHelper.getUserList(), null), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    loadingLay.setVisibility(View.GONE);
                    dealContactRet(s);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    ToastUtils.show(mContext, "网络异常,请稍后再试");
                    throwable.printStackTrace();

                    loadingLay.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(CancelledException e) {
                    loadingLay.setVisibility(View.GONE);
                }

                @Override
                public void onFinished() {
                    loadingLay.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a body shaped like code, message and a result array of id/label objects. optString
     * turns a numeric code 1 into "1", so string and number codes both pass. A non-"1" code toasts
     * the server message. An empty result toasts and creates no adapter, so the list stays empty.
     * Any parse exception is caught and logged only.
     */
    public void dealContactRet(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if ("1".equals(object.optString("code"))) {
                // result(code=1,message=success,List<class ResultBean{id, label}>)
                JSONArray array = object.getJSONArray("result");
                if (array.length() > 0) {

                    list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        ContactListBean contactBean = new ContactListBean();
                        JSONObject ob = array.getJSONObject(i);
                        contactBean.setContactId(ob.optString("id"));
                        contactBean.setContactName(ob.optString("label"));
                        // For a fetched row, every selectList entry with an equal id is checked,
                        // so with duplicate ids the last match wins. Example: a saved entry with
                        // id "7" and email on gives fetched row "7" email=true, while rows without
                        // a match keep all flags false.
                        if (selectList!=null){
                            for (int j=0;j<selectList.size();j++){
                                if (selectList.get(j).getContactId().equals(ob.optString("id"))){
                                    contactBean.setMessage(selectList.get(j).isMessage());
                                    contactBean.setEmail(selectList.get(j).isEmail());
                                    contactBean.setWechat(selectList.get(j).isWechat());
                                }
                            }
                        }
                        list.add(contactBean);
                    }

                    // Called only after the list is rebuilt, which is why the adapter and search
                    // watcher never exist before a successful response.
                    initListView();
                } else {
                    ToastUtils.show(mContext, "暂无子用户");
                }
            } else {
                ToastUtils.show(mContext, object.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private EditText searchEt;
    private ImageView clearImv;

    /**
     * The layout is shared with other selection dialogs; here the search area is forced visible.
     */
    private void initView() {
        View localView = View.inflate(mContext, R.layout.dialog_listview_select_areatype, null);
        FrameLayout searchLayout = (FrameLayout) localView.findViewById(R.id.lay_search);
        loadingLay = localView.findViewById(R.id.lay_refresh);
        mListView = (ListView) localView.findViewById(R.id.dialog_select_areatypeLv);
        titleTv = (TextView) localView.findViewById(R.id.dialog_select_titleTv);
        searchEt = localView.findViewById(R.id.et_search);
        clearImv = localView.findViewById(R.id.imv_clear);

        titleTv.setText(type);

        TextView cancelTv = (TextView) localView.findViewById(R.id.dialog_select_cancelTv);
        TextView sureTv = (TextView) localView.findViewById(R.id.dialog_select_sureTv);

        searchLayout.setVisibility(View.VISIBLE);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Does nothing while the adapter is null (no data yet) or the listener is null. Otherwise
        // it needs at least one flagged row before reporting and closing.
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && adapter != null) {
                    if (adapter.getSelectList().size()>0){
                        // getSelectList scans whatever list the adapter currently holds. A search
                        // filter always keeps flagged rows, so this still returns all of them
                        // while filtered.
                        listener.onCheck(adapter.getSelectList());
                        dismiss();
                    }else {
                        ToastUtils.show(mContext,"请选择子用户");
                    }

                }
            }
        });

        clearImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher's afterTextChanged, which restores the full
                // list once data has loaded.
                searchEt.setText("");
                clearImv.setVisibility(View.GONE);

            }
        });
        setContentView(localView);
        // The params object is changed in place, after setContentView, to make the list as wide as
        // the screen.
        ViewGroup.LayoutParams la = mListView.getLayoutParams();
        la.width = mContext.getResources().getDisplayMetrics().widthPixels;
        la.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

    }

    /**
     * Up to 5 rows the list wraps its content; above that it is fixed at 300dp, so 6 rows already
     * scroll inside 300dp.
     */
    private void initListView() {
        adapter = new ListViewContactAdapter(mContext, list);
        mListView.setAdapter(adapter);
        ViewGroup.LayoutParams la = mListView.getLayoutParams();
        if (adapter.getCount() <= 5) {
            la.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            la.height = Utils.dp2px(mContext, 300);
        }

        // Attached only here, after data arrives, so text typed earlier filters nothing until the
        // next edit.
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchKey = searchEt.getText().toString();
                if (StringUtils.isNull(searchKey)) {
                    clearImv.setVisibility(View.GONE);
                    // An empty key reinstalls the full list on the same adapter. This also
                    // reattaches it after a NoDataAdapter had replaced it.
                    adapter.setList(list);
                    mListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    clearImv.setVisibility(View.VISIBLE);
                    List<ContactListBean> sortList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Keeps rows whose name contains the key (case-sensitive) plus any row
                        // with a flag set, so selections never vanish while searching. Example:
                        // key "Li" keeps "Lina" and also a flagged "Tom".
                        if (list.get(i).getContactName().contains(searchKey)||list.get(i).isEmail()||list.get(i).isMessage()||list.get(i).isWechat()) {
                            sortList.add(list.get(i));
                        }
                    }
                    if (sortList.size() > 0) {
                        adapter.setList(sortList);
                        mListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // With no match, the contact adapter is swapped for a one-row placeholder;
                        // the next non-empty match or empty key puts it back.
                        List<String> tList = new ArrayList<>();
                        tList.add("无搜索结果");
                        mListView.setAdapter(new NoDataAdapter(mContext, tList));
                    }
                }
            }
        });

    }

    /**
     * Holds a reference to either the full or the filtered list. Both contain the same bean
     * objects, so a toggle made in one view shows in the other.
     */
    static class ListViewContactAdapter extends BaseAdapter {
        private final Context context;

        private List<ContactListBean> list;

        private List<ContactListBean> selectList;

        public ListViewContactAdapter(Context context, List<ContactListBean> list) {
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

        public List<ContactListBean> getList() {
            return list;
        }

        public void setList(List<ContactListBean> list) {
            this.list = list;
        }

        /**
         * Rebuilt on every call from the current list, keeping rows with at least one of the three
         * flags set.
         */
        public List<ContactListBean> getSelectList(){
            selectList = new ArrayList<>();
            for (int i=0;i<list.size();i++){
                if (list.get(i).isWechat()||list.get(i).isEmail()||list.get(i).isMessage()){
                    selectList.add(list.get(i));
                }
            }
            return selectList;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses rows through the ViewHolder tag. Click listeners are replaced on every bind, so
         * each one captures the position being drawn and indexes the list current at that moment.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_contact,null);
                holder.titleTv = convertView.findViewById(R.id.item_contact_titleTv);
                holder.messageLy = convertView.findViewById(R.id.item_contact_messageLy);
                holder.messageIv = convertView.findViewById(R.id.item_contact_messageIv);
                holder.emailLy = convertView.findViewById(R.id.item_contact_emailLy);
                holder.emailIv = convertView.findViewById(R.id.item_contact_emailIv);
                holder.wechatLy = convertView.findViewById(R.id.item_contact_wechatLy);
                holder.wechatIv = convertView.findViewById(R.id.item_contact_wechatIv);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.titleTv.setText(list.get(position).getContactName());
            holder.messageIv.setImageResource(list.get(position).isMessage()?R.mipmap.ic_cb_checked:R.mipmap.ic_cb_unchecked);
            holder.emailIv.setImageResource(list.get(position).isEmail()?R.mipmap.ic_cb_checked:R.mipmap.ic_cb_unchecked);
            holder.wechatIv.setImageResource(list.get(position).isWechat()?R.mipmap.ic_cb_checked:R.mipmap.ic_cb_unchecked);

            holder.messageLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag on the shared bean and redraws; the checked or unchecked icon
                    // comes from the next getView.
                    list.get(position).setMessage(!list.get(position).isMessage());
                    notifyDataSetChanged();
                }
            });

            holder.emailLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    list.get(position).setEmail(!list.get(position).isEmail());
                    notifyDataSetChanged();
                }
            });

            holder.wechatLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    list.get(position).setWechat(!list.get(position).isWechat());
                    notifyDataSetChanged();
                }
            });


            return convertView;
        }
        class ViewHolder{
            TextView titleTv;
            LinearLayout messageLy;
            ImageView messageIv;
            LinearLayout emailLy;
            ImageView emailIv;
            LinearLayout wechatLy;
            ImageView wechatIv;
        }
    }



    /**
     * Receives the rows that have at least one flag set when confirm is pressed.
     */
    public interface onCheckListener {
        void onCheck(List<ContactListBean> list);
    }

}
