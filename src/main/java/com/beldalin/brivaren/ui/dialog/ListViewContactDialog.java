/*
 * Shows a bottom sheet for picking contacts and, for each one, any of three channels: message,
 * email and WeChat. The constructor builds the views, then posts one request for up to 10000
 * contacts. The reply is parsed into fresh ContactListBean rows whose channel flags are copied by
 * id from the caller's earlier selection, and only then are the adapter and the search box wired
 * up. Row taps flip flags on the shared bean objects, so a search filter only changes which beans
 * are shown, never their state. The confirm button passes every bean with a flag set to the
 * callback when one to ten are chosen.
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
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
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
 * 联系人选择Dialog
 * */
public class ListViewContactDialog extends Dialog {

    private final Context mContext;
    private ListView mListView;
    private TextView titleTv;
    private EditText searchEt;
    private ImageView clearImv;
    /**
     * Starts as the caller's list and is replaced by a non-empty reply; it is the full set that
     * the search filters from and restores.
     */
    private List<ContactListBean> list;
    /**
     * Earlier selection, used only to seed the flags of newly fetched beans, matched by contact
     * id.
     */
    private List<ContactListBean> selectList;
    private ListViewContactAdapter adapter;
    private onCheckListener listener;
    private int lstViewPosition;
    private int listViewItemTop;
    private int lastPosition;
    private LinearLayout loadingLay;
    private final String type;

    /**
     * initView must run first, because initContactData shows loadingLay, which initView looks up.
     */
    public ListViewContactDialog(Context context, String type, List<ContactListBean> list, List<ContactListBean> selected, onCheckListener listener) {
        super(context, R.style.dialog);
        mContext = context;
        this.type = type;
        this.listener = listener;
        this.list = list;
        this.selectList = selected;
        initView();
        initContactData();
    }

    private void initContactData() {
        try {
            loadingLay.setVisibility(View.VISIBLE);
            // Empty name and phone filters with one page of size 10000 ask for the whole contact
            // list in a single call.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("linkmanName", "");
            jsonObject.put("linkPhone", "");
            JSONObject pageParamVO = new JSONObject();
            pageParamVO.put("curPage", 1);
            pageParamVO.put("pageSize", 10000);
            jsonObject.put("pageParamVO", pageParamVO);
            // The post is asynchronous, so the constructor returns with the loading view still
            // showing and no adapter set; dealContactRet fills the list later.
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(mContext, YunUrlHelper.findByPageLinkman(), jsonObject), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    loadingLay.setVisibility(View.GONE);
                    dealContactRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(mContext, "网络异常,请稍后再试");
                    ex.printStackTrace();
                    loadingLay.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    loadingLay.setVisibility(View.GONE);
                }

                @Override
                public void onFinished() {
                    // onFinished follows success, error and cancel alike, so the loading view is
                    // hidden here even where the other callback already did it.
                    loadingLay.setVisibility(View.GONE);
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Expects the string code "1" and result.data as an array of objects carrying linkmanId and
     * linkmanName; any other code goes with its message to HttpRespCodeFilter. A parse exception
     * is only printed, leaving the list and adapter as they were.
     */
    public void dealContactRet(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            if("1".equals(jsonObject.optString("code"))){
                JSONObject resultObject = jsonObject.getJSONObject("result");
                JSONArray array = resultObject.getJSONArray("data");
                // An empty array keeps the old list and skips initListView, so adapter stays null
                // and the confirm button does nothing.
                if(array.length()>0){
                    // A new list object, so the caller's list is not changed from here on.
                    list = new ArrayList<>();
                    for(int i=0;i<array.length();i++){
                        ContactListBean contactListBean = new ContactListBean();
                        JSONObject o = array.getJSONObject(i);
                        contactListBean.setContactId(o.optString("linkmanId"));
                        contactListBean.setContactName(o.optString("linkmanName"));
                        // Copies all three flags from each earlier entry with the same id, and
                        // with duplicate ids the last one wins. Example: selected holds id "7"
                        // with only email on, so the fetched bean for "7" starts with email
                        // checked and the other two off.
                        if(selectList!=null){
                            for(int p=0;p<selectList.size();p++){
                                if(selectList.get(p).getContactId().equals(o.optString("linkmanId"))){
                                    contactListBean.setMessage(selectList.get(p).isMessage());
                                    contactListBean.setEmail(selectList.get(p).isEmail());
                                    contactListBean.setWechat(selectList.get(p).isWechat());
                                }
                            }
                        }
                        list.add(contactListBean);
                    }
                    // Reached only on a non-empty reply, so the adapter, list height and search
                    // watcher are set up once per successful load.
                    initListView();
                }else{
                    ToastUtils.show(mContext, "暂无联系人");
                }
            }else {
                HttpRespCodeFilter.doCodeFilter(mContext, jsonObject.optInt("code"), jsonObject.optString("message"));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Builds the select layout with its search bar always shown and a bottom-aligned window; the
     * rows are filled later by initListView.
     */
    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_listview_select_areatype, null);
        FrameLayout searchFlay = (FrameLayout)view.findViewById(R.id.lay_search);
        loadingLay = (LinearLayout) view.findViewById(R.id.lay_refresh);
        mListView = (ListView) view.findViewById(R.id.dialog_select_areatypeLv);
        titleTv = (TextView) view.findViewById(R.id.dialog_select_titleTv);
        searchEt = (EditText) view.findViewById(R.id.et_search);
        clearImv = (ImageView) view.findViewById(R.id.imv_clear);
        titleTv.setText(type);
        TextView cancelTv = (TextView) view.findViewById(R.id.dialog_select_cancelTv);
        TextView sureTv = (TextView) view.findViewById(R.id.dialog_select_sureTv);

        searchFlay.setVisibility(View.VISIBLE);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        // Does nothing without a listener or before adapter exists. Otherwise the number of beans
        // with any flag set decides: zero, or more than ten, shows a toast and keeps the dialog
        // open, so eleven picks are refused; one to ten go to the listener and close it.
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if(adapter!=null){
                        // getSelectList reads the adapter's current, possibly filtered list; the
                        // filter keeps every bean with a flag set, so the count still covers the
                        // whole selection.
                        int selectSize = adapter.getSelectList().size();
                        if(selectSize>0){
                            if(selectSize>10){
                                ToastUtils.show(mContext, "最多选择10个联系人");
                            }else {
                                listener.onCheck(adapter.getSelectList());
                                dismiss();
                            }
                        }else {
                            ToastUtils.show(mContext, "请选择联系人");
                        }
                    }
                }
            }
        });
        clearImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires afterTextChanged, which restores the full list.
                searchEt.setText("");
                clearImv.setVisibility(View.GONE);
            }
        });
        setContentView(view);
        // Widens the list to the screen width; its height is set again once the data arrives.
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Binds the fetched list and fixes the list height once from the full count. The search
     * watcher is only registered here, so filtering never runs without an adapter.
     */
    private void initListView() {
        adapter = new ListViewContactAdapter(mContext, list);
        mListView.setAdapter(adapter);

        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        // Up to five rows size to their content; from six rows on, the list is held at 300dp and
        // scrolls.
        if (adapter.getCount() <= 5) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = Utils.dp2px(mContext, 300.0F);
        }

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = searchEt.getText().toString();
                if (StringUtils.isNull(text)) {
                    clearImv.setVisibility(View.GONE);
                    // The adapter is set again because an earlier search may have swapped in the
                    // no-result adapter.
                    adapter.setList(list);
                    mListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    clearImv.setVisibility(View.VISIBLE);
                    // matching names plus every contact that already has a channel selected
                    List<ContactListBean> filteredList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // contains is a case-sensitive substring test, so "Li" matches "Li Wei"
                        // but not "lin"; a contact with any channel on passes whatever its name.
                        if (list.get(i).getContactName().contains(text) || list.get(i).isMessage() || list.get(i).isEmail() || list.get(i).isWechat()) {
                            filteredList.add(list.get(i));
                        }
                    }
                    if (filteredList.size() > 0) {
                        adapter.setList(filteredList);
                        mListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // With no match, a one-row placeholder adapter is shown; the contact
                        // adapter keeps its previous list, which the confirm button still reads.
                        List<String> nodata = new ArrayList<>();
                        nodata.add("无搜索结果");
                        mListView.setAdapter(new NoDataAdapter(mContext, nodata));
                    }
                }
            }
        });
    }

    /**
     * Receives the beans that have at least one channel checked.
     */
    public interface onCheckListener {
        void onCheck(List<ContactListBean> selectList);
    }

    /**
     * Draws one row per contact with three checkbox toggles that change the bean objects directly,
     * so the state survives list swaps.
     */
    static class ListViewContactAdapter extends BaseAdapter {

        private final Context context;
        private List<ContactListBean> list;
        private List<ContactListBean> selectList;

        public ListViewContactAdapter(Context context, List<ContactListBean> list) {
            this.context = context;
            // The list is held, not copied, so the dialog and this adapter share the same beans.
            this.list = list;
        }

        public List<ContactListBean> getList() {
            return list;
        }

        public void setList(List<ContactListBean> list) {
            this.list = list;
        }

        /**
         * Builds a new list on each call from whichever list is current, keeping the beans with
         * any of the three flags set, in list order.
         */
        public List<ContactListBean> getSelectList() {
            selectList = new ArrayList<>();
            for(int i=0;i<list.size();i++){
                if(list.get(i).isWechat()||list.get(i).isEmail()||list.get(i).isMessage()){
                    selectList.add(list.get(i));
                }
            }
            return selectList;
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
            // Ids are plain positions, so they shift when the list is filtered.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Child views are looked up only for a newly inflated row; a recycled row reuses the
            // holder kept in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_contact, null);
                holder.titleTv = (TextView) convertView.findViewById(R.id.item_contact_titleTv);
                holder.messageLy = (LinearLayout) convertView.findViewById(R.id.item_contact_messageLy);
                holder.messageIv = (ImageView) convertView.findViewById(R.id.item_contact_messageIv);
                holder.emailLy = (LinearLayout) convertView.findViewById(R.id.item_contact_emailLy);
                holder.emailIv = (ImageView) convertView.findViewById(R.id.item_contact_emailIv);
                holder.wechatLy = (LinearLayout) convertView.findViewById(R.id.item_contact_wechatLy);
                holder.wechatIv = (ImageView) convertView.findViewById(R.id.item_contact_wechatIv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.titleTv.setText(list.get(position).getContactName());
            // Each icon is set from the bean's flag on every bind, so a recycled row never shows
            // the previous row's state.
            holder.messageIv.setImageResource(list.get(position).isMessage()?R.mipmap.ic_cb_checked: R.mipmap.ic_cb_unchecked);
            holder.emailIv.setImageResource(list.get(position).isEmail()?R.mipmap.ic_cb_checked: R.mipmap.ic_cb_unchecked);
            holder.wechatIv.setImageResource(list.get(position).isWechat()?R.mipmap.ic_cb_checked: R.mipmap.ic_cb_unchecked);
            // The listeners are set again on every bind so that they capture this row's position;
            // a tap flips one flag and redraws, so the icon follows.
            holder.messageLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

        /**
         * Keeps a row's views so that findViewById runs once per inflated row.
         */
        class ViewHolder {
            TextView titleTv;
            LinearLayout messageLy;
            ImageView messageIv;
            LinearLayout emailLy;
            ImageView emailIv;
            LinearLayout wechatLy;
            ImageView wechatIv;
        }
    }
}
