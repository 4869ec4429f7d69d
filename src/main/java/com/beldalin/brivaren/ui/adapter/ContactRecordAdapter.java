package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ContactBean;

import java.util.List;

/**
 * Alphabetical list of the phone's contacts: name and number, with a letter header on the first
 * row of each group of equal sort letters. Sections are the character codes of the sort letters.
 */
public class ContactRecordAdapter extends BaseAdapter implements SectionIndexer {
	private List<ContactBean> list;
	private Activity mActivity;

	public ContactRecordAdapter(Activity activity, List<ContactBean> list) {
		this.mActivity = activity;
		this.list = list;
	}

	/** Shows another list, such as the filtered contacts. */
	public void updateListView(List<ContactBean> list) {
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(mActivity).inflate(R.layout.item_contact_record, null);
			holder = new ViewHolder();
			holder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			holder.tvLine = (TextView) view.findViewById(R.id.line);
			holder.tvName = (TextView) view.findViewById(R.id.tv_contactName);
			holder.tvPhone = (TextView) view.findViewById(R.id.tv_contactPhone);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ContactBean bean = list.get(position);
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.tvLetter.setText(bean.getSortLetters());
			holder.tvLetter.setVisibility(View.VISIBLE);
			holder.tvLine.setVisibility(View.VISIBLE);
		} else {
			holder.tvLetter.setVisibility(View.GONE);
			holder.tvLine.setVisibility(View.GONE);
		}
		holder.tvName.setText(bean.getContactName());
		holder.tvPhone.setText(bean.getContactPhone());
		return view;
	}

	@Override
	public int getSectionForPosition(int position) {
		return list.get(position).getSortLetters().charAt(0);
	}

	/** The first row whose sort letter is section, or -1 when there is none. */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			if (sortStr.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	class ViewHolder {
		TextView tvLetter;
		TextView tvLine;
		TextView tvName;
		TextView tvPhone;
	}
}
