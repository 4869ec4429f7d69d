/*
 * Lets the user pick a device contact and returns its name and phone to the caller. initData loads
 * contacts through GetConcater and gives each one a sort letter from the first pinyin letter of
 * its name. It then sorts them with ContactPinyinComparator and hands them to
 * ContactRecordAdapter. Typing in the search box refilters and re-sorts the list, and touching a
 * letter on the side bar scrolls to that letter's rows. showDataList always refers to the list the
 * adapter currently shows, so a tapped position indexes the right contact.
 */
package com.beldalin.brivaren.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.beldalin.brivaren.ui.adapter.ContactRecordAdapter;
import com.beldalin.brivaren.data.model.ContactBean;
import com.beldalin.brivaren.utils.CharacterParser;
import com.beldalin.brivaren.view.ContactPinyinComparator;
import com.beldalin.brivaren.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.beldalin.brivaren.widget.GetConcater;

/**
 * 通讯录选择
 * 
 */
public class ContactActivity extends Activity implements SideBar.OnTouchingLetterChangedListener, TextWatcher{
    
    private SideBar mSideBar;
    private TextView mDialog;
    private ListView mListView;
    private EditText mSearchInput;
    
    private ContactRecordAdapter mAdapter;
    /**
     * Full loaded contact list; filterData always filters from this, never from the current
     * filtered view, so deleting characters widens the results again.
     */
    private List<ContactBean> sortDataList = new ArrayList<ContactBean>();
    /* 当前列表中显示的联系人 */
    private List<ContactBean> showDataList = new ArrayList<ContactBean>();
    private CharacterParser characterParser;
	private ContactPinyinComparator pinyinComparator;
    private RadioButton radio_back;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.contact_record_list);
        mListView = (ListView) findViewById(R.id.record_list);
        mSideBar = (SideBar) findViewById(R.id.record_sidrbar);
        mDialog = (TextView) findViewById(R.id.head_dialog);
        mSearchInput = (EditText) findViewById(R.id.record_search_input);
        radio_back = (RadioButton) findViewById(R.id.radio_back);
        
        mSideBar.setTextView(mDialog);
        mSideBar.setOnTouchingLetterChangedListener(this);
        
        initData();
    }

    private void initData() {
        characterParser = CharacterParser.getInstance();
		pinyinComparator = new ContactPinyinComparator();
        
        sortDataList = GetConcater.getContactList(this);
        // Sort letters are set before sorting; beans with a null name are skipped there and keep
        // whatever sort letter they already had.
        fillData(sortDataList);
		Collections.sort(sortDataList, pinyinComparator);
        showDataList = sortDataList;
        
        mAdapter = new ContactRecordAdapter(this, sortDataList);
        mListView.setAdapter(mAdapter);
        
        mSearchInput.addTextChangedListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ContactBean bean = showDataList.get(position); 
				Intent intent = new Intent();
				// A fixed id of "0" is sent for every contact picked here, alongside the real name
				// and phone.
				intent.putExtra("contactId", "0");
				intent.putExtra("contactName", bean.getContactName());
				intent.putExtra("contactPhone", bean.getContactPhone());
				setResult(RESULT_OK, intent);
				finish();
			}
        	
        });
        radio_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    
    /**
     * 根据联系人名称的拼音首字母设置排序字母
     * 
     * @param beans
     */
    @SuppressLint("DefaultLocale")
	private void fillData(List<ContactBean> beans) {

		for (ContactBean bean : beans) {
		    if (bean == null || bean.getContactName() == null) {
		        continue;
            }
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(bean.getContactName());
			// Only the first pinyin character is used; a name whose pinyin is "zhang" gets "Z",
			// while one whose pinyin starts with a digit falls to "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				bean.setSortLetters(sortString.toUpperCase());
			} else {
				bean.setSortLetters("#");
			}
		}
	}

    /* ************************* 按字母索引 *************************** */

    @Override
    public void onTouchingLetterChanged(String s) {
        /* 获取到该字母在列表中的位置，滚动ListView */
        int position = 0;
        if (mAdapter != null) {
             // Only the first character of the touched letter is looked up; position stays 0 when
             // there is no adapter, and a -1 result leaves the list where it is.
             position = mAdapter.getPositionForSection(s.charAt(0));
        }
        if (position != -1) {
            mListView.setSelection(position);
        }
    }

    /* ************************* 输入搜索 *************************** */

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke refilters the full list from scratch.
        filterData(s.toString(), sortDataList);
    }

	private void filterData(String filterStr, List<ContactBean> sortDateList) {
		List<ContactBean> filterDateList = new ArrayList<ContactBean>();

		// An empty query shows the full list itself, not a copy, so the sort below reorders
		// sortDataList in place.
		if (TextUtils.isEmpty(filterStr)) {
		    filterDateList = sortDateList;
		} else {
		    filterDateList.clear();
			for (ContactBean sortModel : sortDateList) {
				String name = sortModel.getContactName();
		        String num = sortModel.getContactPhone();
				// A contact matches when the query appears anywhere in the name, begins the name's
				// pinyin, or appears anywhere in the phone number; for example, "138" matches
				// every phone containing 138.
				if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString()) || num.indexOf(filterStr.toString())!=-1 ) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// showDataList must be updated together with the adapter so that item-click positions stay
		// aligned with the visible rows.
		showDataList = filterDateList;
		mAdapter.updateListView(filterDateList);
	}

    @Override
    public void afterTextChanged(Editable s) {
        
    }
}
