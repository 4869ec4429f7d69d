/*
 * Orders DriverBean values by the natural String order of their sort letters; null letters throw
 * NullPointerException.
 */
package com.beldalin.brivaren.view;

import com.beldalin.brivaren.data.model.DriverBean;
import java.util.Comparator;

public class DriverPinyinComparator implements Comparator<DriverBean> {
    @Override
    public int compare(DriverBean lhs, DriverBean rhs) {
        return lhs.getSortLetters().compareTo(rhs.getSortLetters());
    }
}
