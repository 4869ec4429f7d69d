/*
 * Types count and price into a maintenance row and checks the money label and the bean's stored
 * money after each edit.
 */
package com.beldalin.brivaren.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TakecareAddBean.ResultBean.CarsKeepDetailPOListBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Money of a maintenance row: count times price. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TakecareAddAdapterTest {
    @Test
    public void moneyLabelKeepsTheCents() {
        List<CarsKeepDetailPOListBean> list = new ArrayList<>();
        list.add(new CarsKeepDetailPOListBean("2026-12-01", 0.0));
        // With no recycled view and a null parent, getView inflates a new row bound to
        // list.get(0). Its text watchers update the label as each field changes.
        View row = new TakecareAddAdapter(RuntimeEnvironment.getApplication(), list).getView(0, null, null);
        ((EditText) row.findViewById(R.id.item_numberEt)).setText("2");
        ((EditText) row.findViewById(R.id.item_priceEt)).setText("0.3");
        // 2 × 0.3 is 0.6000000000000001 in double arithmetic. The label keeps two decimals, so it
        // reads 0.60.
        assertEquals("0.60元", ((TextView) row.findViewById(R.id.item_moneyTv)).getText().toString());
        ((EditText) row.findViewById(R.id.item_numberEt)).setText("3");
        ((EditText) row.findViewById(R.id.item_priceEt)).setText("2.5");
        assertEquals("7.50元", ((TextView) row.findViewById(R.id.item_moneyTv)).getText().toString());
        // 3 × 2.5 = 7.5 is stored as 7: the fraction is dropped, not rounded up to 8.
        assertEquals(7, list.get(0).getFittMoney()); // the server takes whole units
    }
}
