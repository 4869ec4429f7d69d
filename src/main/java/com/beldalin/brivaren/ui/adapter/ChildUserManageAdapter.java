package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ChildUserManageBean;
import com.beldalin.brivaren.ui.me.ChildUserAddActHelperKt;

import java.util.List;

/**
 * The child-user list of the childuser screen, plus the account-status badge of each row
 * (tv_enable). The badge stays hidden unless the company is white-listed; then it shows the
 * user's status and opens the invitation dialogs (ChildUserAddActHelper.setupView).
 */
public class ChildUserManageAdapter extends com.beldalin.brivaren.childuser.adapter.ChildUserManageAdapter {

	private final Context context;

	public ChildUserManageAdapter(Context context, List<ChildUserManageBean.ResultBean.DataBean> list,
			onItemViewClickListener listener) {
		super(context, list, listener);
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		TextView tvEnable = (TextView) view.findViewById(R.id.tv_enable);
		tvEnable.setVisibility(View.GONE);
		ChildUserAddActHelperKt.setupView(this, tvEnable, (ChildUserManageBean.ResultBean.DataBean) getItem(position));
		return view;
	}
}
