package com.beldalin.brivaren.ui.manage.archives;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The insurance list, opened from the vehicle archives' 保险. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceManagerActivityTest {

    @Test
    public void moreRowsThanLoadedShowTheFooter() throws Exception {
        InsuranceManagerActivity list = Screens.open(InsuranceManagerActivity.class, new Intent()); // VechileArchivesMangeActivity's lay_insurance
        ListView rows = list.findViewById(R.id.manager_xlistview);
        int footers = rows.getFooterViewsCount();
        list.addFoot(); // as a first page of 100 of 150 insurances does
        assertEquals(footers + 1, rows.getFooterViewsCount());
    }
}
