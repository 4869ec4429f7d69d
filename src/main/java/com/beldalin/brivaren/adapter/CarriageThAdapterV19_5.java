package com.beldalin.brivaren.adapter;

import android.app.Activity;

import com.beldalin.brivaren.data.model.CarriageTemBean;
import com.beldalin.brivaren.ui.adapter.CarriageThAdapter;

import java.util.List;

/**
 * The carriage temperature list of the V19.5 screen: one row per vehicle with its temperature
 * chart and change list, as drawn by ui.adapter.CarriageThAdapter.
 */
public class CarriageThAdapterV19_5 extends CarriageThAdapter {

	public CarriageThAdapterV19_5(Activity activity, List<CarriageTemBean> ctbLst) {
		super(activity, ctbLst);
	}
}
