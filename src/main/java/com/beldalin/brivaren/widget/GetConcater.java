package com.beldalin.brivaren.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.beldalin.brivaren.data.model.ContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's address book: one ContactBean per phone number, holding the display name and
 * the number with spaces and dashes removed. Needs READ_CONTACTS; without it the list is empty.
 */
public class GetConcater {

	public static List<ContactBean> getContactList(Context context) {
		List<ContactBean> list = new ArrayList<ContactBean>();
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = null;
		try {
			cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER },
					null, null, null);
			if (cursor == null) {
				return list;
			}
			while (cursor.moveToNext()) {
				String name = cursor.getString(0);
				String number = cursor.getString(1);
				if (number == null) {
					continue;
				}
				number = number.replace(" ", "").replace("-", "");
				ContactBean bean = new ContactBean();
				bean.setContactName(name == null ? number : name);
				bean.setContactHead(name == null ? number : name);
				bean.setContactPhone(number);
				list.add(bean);
			}
		} catch (SecurityException e) {
			// READ_CONTACTS not granted: no contacts to show.
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
}
