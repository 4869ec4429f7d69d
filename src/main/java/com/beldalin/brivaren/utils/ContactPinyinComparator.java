/*
 * Orders contacts by their sortLetters strings using String.compareTo, which compares UTF-16 code
 * units, so uppercase letters sort before lowercase ones.
 */
package com.beldalin.brivaren.utils;

import com.beldalin.brivaren.data.model.ContactBean;

import java.util.Comparator;

/**
 * 联系人按拼音排序
 */
public class ContactPinyinComparator implements Comparator<ContactBean> {
	@Override
	public int compare(ContactBean lhs, ContactBean rhs) {
		return lhs.getSortLetters().compareTo(rhs.getSortLetters());
	}
}
