/*
 * Orders ContactBean values by the natural String order of their sort letters; null letters throw
 * NullPointerException.
 */
package com.beldalin.brivaren.view;

import com.beldalin.brivaren.data.model.ContactBean;
import java.util.Comparator;

public class ContactPinyinComparator implements Comparator<ContactBean> {
    @Override
    public int compare(ContactBean lhs, ContactBean rhs) {
        return lhs.getSortLetters().compareTo(rhs.getSortLetters());
    }
}
