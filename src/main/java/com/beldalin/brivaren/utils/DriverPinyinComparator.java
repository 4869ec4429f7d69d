/*
 * Orders DriverBean objects by comparing their getSortLetters strings with String.compareTo.
 */
package com.beldalin.brivaren.utils;

import com.beldalin.brivaren.data.model.DriverBean;

import java.util.Comparator;

/**
 * 司机拼音比较器
 */
public class DriverPinyinComparator implements Comparator<DriverBean> {

    @Override
    public int compare(DriverBean o1, DriverBean o2) {
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }

}
