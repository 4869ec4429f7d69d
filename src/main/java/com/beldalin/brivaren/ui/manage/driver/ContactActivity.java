/*
 * Lets the user pick a phone contact and returns its name and phone to the caller with RESULT_OK.
 * Contacts are loaded once through GetConcater, each gets a sort letter from the first letter of
 * its pinyin, and the list is sorted with ContactPinyinComparator. Search text filters that full
 * list into shownDataList, which the item click reads, and touching a side-bar letter scrolls to
 * that letter's first row.
 */
package com.beldalin.brivaren.ui.manage.driver;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ContactBean;
import com.beldalin.brivaren.ui.adapter.ContactRecordAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.CharacterParser;
import com.beldalin.brivaren.utils.ContactPinyinComparator;
import com.beldalin.brivaren.widget.GetConcater;
import com.beldalin.brivaren.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择通讯录联系人
 */
public class ContactActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener, TextWatcher {

    private ListView mListView;

    private SideBar mSideBar;

    private TextView mDialog;

    private ContactRecordAdapter mAdapter;

    private EditText mSearchInput;
    /* 汉字转换成拼音的类 */
    private CharacterParser characterParser;
    private RadioButton radio_back;


    /**
     * The full contact list as loaded and sorted; every filter starts from it.
     */
    private List<ContactBean> sortDataList=new ArrayList<ContactBean>();

    /* 当前ListView中显示的数据 */
    private List<ContactBean> shownDataList=new ArrayList<ContactBean>();

    /* 根据拼音来排列ListView里面的数据类 */
    private ContactPinyinComparator pinyinComparator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_record);
        this.mListView = (ListView) this.findViewById(R.id.record_list);
        this.mSideBar = (SideBar) this.findViewById(R.id.record_sidrbar);
        this.mDialog = (TextView) this.findViewById(R.id.head_dialog);
        this.mSearchInput = (EditText) this.findViewById(R.id.record_search_input);
        radio_back = (RadioButton) this.findViewById(R.id.radio_back);
        this.mSideBar.setTextView(mDialog);
        this.mSideBar.setOnTouchingLetterChangedListener(this);
        this.initData();
    }

    private void initData() {

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new ContactPinyinComparator();

        // Sort letters are set on each contact before the sort runs and before the adapter is
        // built.
        sortDataList= GetConcater.getContactList(this);
        fillData(sortDataList);

        Collections.sort(sortDataList, pinyinComparator);

        this.mAdapter = new ContactRecordAdapter(this, sortDataList);
        // Both fields point to the same list here, so clicks made before any search map straight
        // onto the adapter's rows.
        shownDataList = sortDataList;
        this.mListView.setAdapter(mAdapter);

        this.mSearchInput.addTextChangedListener(this);

        this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // filterData keeps shownDataList in step with the adapter's rows, so the position
                // matches the tapped row.
                ContactBean bean = shownDataList.get(position);
                Intent intent = new Intent();
                // contactId is always "0", and AlterDriverMsgActivity reads only the name and the
                // phone.
                intent.putExtra("contactId", "0");
                intent.putExtra("contactName", bean.getContactName());
                intent.putExtra("contactPhone", bean.getContactPhone());
                ContactActivity.this.setResult(RESULT_OK, intent);
                ContactActivity.this.finish();

            }
        });
        radio_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactActivity.this.onBackPressed();
            }
        });

    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // 该字母首次出现的位置
        int position = this.mAdapter!=null?this.mAdapter.getPositionForSection(s.charAt(0)):0;
        // A position of -1 leaves the list where it is.
        if (position != -1) {
            this.mListView.setSelection(position);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change filters the full sortDataList rather than the previous result, so deleting
        // characters widens the list again.
        filterData(s.toString(),sortDataList);
    }

    @Override
    public void afterTextChanged(Editable u) {
    }

    /**
     * A row matches when its name contains the text, its name's pinyin starts with it, or its
     * phone contains it; for example, "138" keeps every number containing 138. Empty text restores
     * the full list. The result is re-sorted, and both shownDataList and the adapter switch to it.
     */
    private void filterData(String filterStr,List<ContactBean> beans){

        List<ContactBean> filterDataList = null;
        if(!TextUtils.isEmpty(filterStr)){
            filterDataList = new ArrayList<ContactBean>();
            filterDataList.clear();
            for(ContactBean sortModel : beans){
                String name = sortModel.getContactName();
                String number = sortModel.getContactPhone();
                if(name.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr.toString()) || number.indexOf(filterStr.toString()) != -1){
                    filterDataList.add(sortModel);
                }
            }
        }else{
            filterDataList = beans;
        }

        // 根据a-z进行排序
        Collections.sort(filterDataList, pinyinComparator);
        shownDataList = filterDataList;
        mAdapter.updateListView(filterDataList);
    }

    /**
     * 为ListView填充数据
     * @param data
     */
    private void fillData(List<ContactBean> data){
        // Contacts with no name get no sort letter. Otherwise the letter is the first pinyin
        // character upper-cased, and anything outside A–Z, such as a digit, becomes "#". For
        // example, pinyin starting with "zh" gives "Z".
        for(ContactBean contactBean : data){
            if(contactBean!=null&&contactBean.getContactName()!=null){
                //汉字转换成拼音
                String pinyin = characterParser.getSelling(contactBean.getContactName());
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if(sortString.matches("[A-Z]")){
                    contactBean.setSortLetters(sortString);
                }else{
                    contactBean.setSortLetters("#");
                }
            }

        }
    }
}
