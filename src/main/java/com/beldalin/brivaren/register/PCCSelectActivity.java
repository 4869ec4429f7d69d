/*
 * Reads three intent extras, builds the names for the chosen level from the region JSON and shows
 * them in a plain ListView created in code. Tapping a row returns its text, and for provinces and
 * cities its position, with RESULT_OK, then finishes.
 */
package com.beldalin.brivaren.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.beldalin.brivaren.data.model.JsonBean;
import com.beldalin.brivaren.location.GetJsonDataUtil;
import com.beldalin.brivaren.log.E6Log;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 省市区选择: lists the provinces (type 0), the cities of provinceId (type 1) or the counties of
 * cityId in provinceId (type 2) from the region data in assets/province.json. The picked name goes
 * back with its index in that list as the id.
 */
public class PCCSelectActivity extends Activity {
	private static final String TAG = "PCCSelectActivity";
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getIntExtra("type", 0);
		// The -1 defaults fail every range check below, so a missing id yields an empty list
		// rather than an error.
		int provinceId = getIntent().getIntExtra("provinceId", -1);
		int cityId = getIntent().getIntExtra("cityId", -1);
		final List<String> names = new ArrayList<String>();
		try {
			JSONArray data = new JSONArray(new GetJsonDataUtil().getJson(this, "province.json"));
			Gson gson = new Gson();
			if (type == 0) {
				for (int i = 0; i < data.length(); i++) {
					// Each province object goes through Gson to JsonBean; a failure is caught
					// below and keeps the names already added.
					names.add(gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class).getPickerViewText());
				}
			} else if (provinceId >= 0 && provinceId < data.length()) {
				JsonBean province = gson.fromJson(data.optJSONObject(provinceId).toString(), JsonBean.class);
				// A province without a city list is treated as having no cities, giving an empty
				// list.
				List<JsonBean.CityBean> cities = province.getCityList() == null ? new ArrayList<JsonBean.CityBean>() : province.getCityList();
				if (type == 1) {
					for (JsonBean.CityBean city : cities) {
						names.add(city.getName());
					}
				} else if (cityId >= 0 && cityId < cities.size() && cities.get(cityId).getArea() != null) {
					// Reached for any type other than 0 and 1; for example provinceId 2 and cityId
					// 0 list the areas of the first city in the third province.
					names.addAll(cities.get(cityId).getArea());
				}
			}
		} catch (Exception e) {
			E6Log.printe(TAG, e.toString());
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				if (type == 0) {
					intent.putExtra("provinceName", names.get(position));
					// The returned id is the row position, which matches the index this screen
					// uses for provinceId or cityId when reopened.
					intent.putExtra("provinceId", position);
				} else if (type == 1) {
					intent.putExtra("cityName", names.get(position));
					intent.putExtra("cityId", position);
				} else {
					// No id is returned for a county.
					intent.putExtra("countyName", names.get(position));
				}
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		setContentView(listView);
	}
}
