/*
 * Orders ColleagueBean values by the natural String order of their sort letters; null letters
 * throw NullPointerException.
 */
package com.beldalin.brivaren.view;

import com.beldalin.brivaren.data.model.ColleagueBean;
import java.util.Comparator;

public class ColleaguePinyinComparator implements Comparator<ColleagueBean> {
    @Override
    public int compare(ColleagueBean lhs, ColleagueBean rhs) {
        return lhs.getSortLetters().compareTo(rhs.getSortLetters());
    }
}
