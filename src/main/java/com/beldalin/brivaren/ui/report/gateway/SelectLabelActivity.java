/*
 * Shows a searchable single-choice list of labels and returns the tapped one to the caller as a
 * result. onCreate loads the full label list from mCore into allList. textEdit_infor then wires
 * the search box, and handleVehicleData shows either the whole list or the empty view. Each text
 * change rebuilds the adapter from getNewData, which refills the shared selList with labels whose
 * names contain the trimmed input. The item click listener reads whichever adapter is current, so
 * a tap in a filtered list returns that label's "id" and "name" in the result Intent.
 */
package com.beldalin.brivaren.ui.report.gateway;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class SelectLabelActivity extends BaseActivity{
    private static final String TAG = "SelectLabelActivity";
    @ViewInject(id = R.id.listView)
    private ListView listView;
    /**
     * Replaced on every search change; the click handler reads this field at tap time, so it
     * always matches the list on screen.
     */
    private ModelBeanAdapter adapter;
    private Dialog prodia;
    private UserMsgSharedPreference userMsg;
    private List<ModelBean> allList;
    /**
     * Holds the filter results: cleared before each search and handed to the new adapter, so the
     * adapter's data is this same list object.
     */
    List<ModelBean> selList = new ArrayList<>();
    @ViewInject(id = R.id.queryfail)
    private LinearLayout queryfail;
    private String webgisUserId = "";
    private String localVersionCode = "";
    private String projectId = "";
    private String labelStr = "";
    @ViewInject(id = R.id.textEdit_infor)
    private EditText searchEdit;
    @ViewInject(click = "clearName", id = R.id.iv_clear)
    private ImageView clearImg;
    @ViewInject(id = R.id.tv_common_top)
    TextView tv_common_top;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    Button btn_common_back;
    @ViewInject(id = R.id.layDes)
    private LinearLayout layDes;
    @ViewInject(id = R.id.layCommon)
    private LinearLayout layCommon;
    private InputMethodManager imm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before content is set, so it comes ahead of setContentView; the screen shows
        // its own title in tv_common_top.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_select_list);
        userMsg = new UserMsgSharedPreference(SelectLabelActivity.this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // allList must be non-null from here on, because handleVehicleData and getNewData call
        // size() on it.
        allList = mCore.getListLabel();
        tv_common_top.setText(getString(R.string.select_label));
        searchEdit.setHint(R.string.hint_select_label);
        // imm is assigned inside textEdit_infor, so toBack and the item click depend on this call
        // having run.
        textEdit_infor();
    }

    public void textEdit_infor() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        handleVehicleData();
        searchEdit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imm.showSoftInput(searchEdit, 0);
                    }
                });
        //获取焦点事件
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The text is read before a focus loss clears it, so the empty-text check at the
                // end sees the value from before clearing.
                String str = searchEdit.getText().toString();
                E6Log.d("Name:", str);
                // Losing focus empties the box, which fires afterTextChanged and so brings back
                // the full list.
                if (!hasFocus) {
                    layCommon.setVisibility(View.VISIBLE);
                    searchEdit.setText("");
                    clearImg.setVisibility(View.GONE);
                } else {
                    clearImg.setVisibility(View.VISIBLE);
                }
                // An empty box never shows the clear icon, even right after gaining focus.
                if ("".equals(str)) {
                    clearImg.setVisibility(View.GONE);
                }
            }
        });
        //监听输入内容的变化，按输入过滤列表
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(searchEdit.getText().toString())) {
                    clearImg.setVisibility(View.GONE);
                } else {
                    clearImg.setVisibility(View.VISIBLE);
                }
                // selList must be emptied before getNewData appends to it, or matches from earlier
                // keystrokes would pile up in the new list.
                selList.clear();
                List<ModelBean> newData = new ArrayList<>();
                String editText_infor = searchEdit.getText().toString();
                E6Log.d("editText_infor:", editText_infor.trim());
                // Trimmed, so input made only of spaces matches every name, since every string
                // contains the empty string.
                newData = getNewData(editText_infor.trim());//对数据的预处理
                adapter = new ModelBeanAdapter(SelectLabelActivity.this, newData);
                listView.setAdapter(adapter);
                // An empty filter result swaps the list for the no-result view; any match swaps it
                // back.
                if (adapter.getCount() == 0) {
                    queryfail.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    queryfail.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void clearName(View view) {
        // Setting empty text fires afterTextChanged, which reloads every label into the list.
        searchEdit.setText("");
        clearImg.setVisibility(View.GONE);
    }

    public void handleVehicleData() {
        // With no labels at all the search area is hidden and no click listener is set.
        if (allList.size() == 0) {
            queryfail.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            layCommon.setVisibility(View.GONE);
        } else {
            queryfail.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter = new ModelBeanAdapter(this, allList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    Intent prison = new Intent();
                    Bundle bundle = new Bundle();
                    // adapter is read at tap time, so position indexes into the list currently
                    // shown, filtered or not.
                    ModelBean stas = (ModelBean) adapter.getItem(position);
                    bundle.putString("id", stas.getId());
                    bundle.putString("name", stas.getName());
                    prison.putExtras(bundle);
                    SelectLabelActivity.this.setResult(RESULT_OK, prison);
                    SelectLabelActivity.this.finish();
                }
            });
        }
    }

    /**
     * @param str 输入的过滤内容，名称包含该内容的标签加入selList
     * @return List<ModelBean>
     */
    public List<ModelBean> getNewData(String str) {
        boolean isContain = false;
        // Case-sensitive substring test over allList in order, so results keep allList's order;
        // for input "ab" with names "abc", "xab" and "b" the first two are added. The returned
        // list is selList itself.
        for (int i = 0; i < allList.size(); i++) {
            E6Log.d(TAG,"newinfor:" + str);
            String name = allList.get(i).getName();
            E6Log.d(TAG,"name:" + allList.get(i).getName());
            isContain = name.contains(str);
            if (isContain) {
                E6Log.d(TAG,"newinfor:" + str+"==name:"+name);
                selList.add(allList.get(i));
            }
        }
        return selList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to onBackPressed and false is returned without calling super for this
        // key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void toBack(View v) {
        onBackPressed();
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    /**
     * Binds ModelBean rows into item_common_select views, showing the name and the id; a null list
     * counts as zero rows.
     */
    class ModelBeanAdapter extends BaseAdapter {
        private Activity activity;
        private List<ModelBean> list;

        ModelBeanAdapter(Activity a, List<ModelBean> list) {
            activity = a;
            this.list = list;
        }

        @Override
        public int getCount() {
            if (this.list != null) {
                return this.list.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return this.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; only new rows are inflated.
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_common_select, null);
            }
            TextView tvValue = (TextView) convertView
                    .findViewById(R.id.tv_name);
            TextView tvTime = (TextView) convertView
                    .findViewById(R.id.tv_id);
            String id = list.get(position).getId();
            tvValue.setText(list.get(position).getName());
            tvTime.setText(id);
            return convertView;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the TAG page view and pauses the analytics session, mirroring the start calls in
        // onResume.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);

    }
}
