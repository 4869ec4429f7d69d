package com.beldalin.brivaren.ui.base;

import static org.junit.Assert.assertEquals;

import com.beldalin.brivaren.data.model.CloudLogItem;
import com.beldalin.brivaren.ui.manage.bloock.Bwl500CloudLogActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The binding adapter's paging, as the BWL500 cloud log fills it: page 1 with addInitData, later pages with addData. */
@RunWith(RobolectricTestRunner.class)
public class BaseBindingAdapterTest {

    @Test
    public void anEmptyLaterPageKeepsTheRowsListed() {
        Bwl500CloudLogActivity.CloudLogAdapter adapter = new Bwl500CloudLogActivity.CloudLogAdapter();
        adapter.addInitData(Arrays.asList(
                new CloudLogItem("C47F51000520", "--", "解封", "2024-05-20 09:12:30", "上海市浦东新区张江路88号"),
                new CloudLogItem("C47F51000520", "--", "施封", "2024-05-19 18:40:02", "")));

        adapter.addData(Collections.<CloudLogItem>emptyList()); // a further page with no items

        assertEquals(2, adapter.getItemCount());
        assertEquals("2024-05-20 09:12:30", adapter.getItem(0).getTime());
    }
}
