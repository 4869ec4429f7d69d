package com.beldalin.brivaren.utils;

import com.beldalin.brivaren.data.model.ContactBean;

import java.util.Comparator;

/**
 * 联系人按拼音排序
 */
public class ContactPinyinComparator implements Comparator<ContactBean> {
	@Override
	public int compare(ContactBean contact, ContactBean contact1) {
		return contact.getSortLetters().compareTo(contact1.getSortLetters());
	}
}
