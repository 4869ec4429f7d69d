/*
 * Builds a seven-day bar chart from a JSON string. The constructor stores the type, data and title
 * as arguments, and onCreate reads them back. onCreateView then inflates the layout, binds seven
 * columns (each with a date label, a value text and a bar), reads the screen size and parses the
 * JSON. When the status is "1", type "1" reads whole numbers from "odoArr" and type "2" reads
 * decimals from "runtimeArr". Array index 0 fills the leftmost column (the _7 views) and index 6
 * fills today. Each bar's height is its value scaled against the largest value.
 */
package com.beldalin.brivaren.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one value per day for seven days as a bar chart, picking the data set by type. The title
 * and the JSON text come in through the constructor, kept in the arguments.
 */
@SuppressLint("ValidFragment")
public class VechileAnalysisFragment extends Fragment {
	/**
	 * Shows the title passed to the constructor, set once the view is inflated.
	 */
	private TextView vechileTitleTv;
	/**
	 * Chooses the data set: "1" for whole-number values, "2" for decimal values; any other value
	 * leaves the chart columns unfilled.
	 */
	private String type;

	/**
	 * Each column has three views: the date label, the printed value and the bar ("pic"), whose
	 * layout params set its size.
	 */
	private TextView date_7, count_7, pic_7, date_6, count_6, pic_6, date_5, count_5, pic_5, date_4, count_4, pic_4,
			date_3, count_3, pic_3, date_yesterday, count_yesterday, pic_yesterday, date_today, count_today, pic_today;

	/**
	 * Set in onCreateView to one third of the screen height; a bar whose value equals the maximum
	 * gets exactly this height.
	 */
	private int maxH = 0;// 最大柱子的高度
	/**
	 * The default 320 is replaced by the real screen width before any bar is sized; every bar is
	 * one twentieth of it wide.
	 */
	private int sreenW = 320;
	private LinearLayout lay_7, lay_6, lay_5, lay_4, lay_3, lay_yesterday, lay_today;
	/**
	 * data is the raw JSON text, parsed only in onCreateView; title is shown above the chart.
	 */
	private String data,title;

	/**
	 * Puts the values into the arguments Bundle rather than fields, so they stay available when
	 * the system re-creates the fragment through the no-argument constructor.
	 */
	public VechileAnalysisFragment(String type,String data,String title) {
		Bundle args = new Bundle();
		args.putString("type", type);
		args.putString("data", data);
		args.putString("title", title);
		setArguments(args);
	}

	/**
	 * Used by the system on re-creation; the arguments it restores are what onCreate reads.
	 */
	public VechileAnalysisFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires arguments to be set; a fragment built with the empty constructor and no Bundle
		// would have null arguments here.
		type = getArguments().getString("type");
		data = getArguments().getString("data");
		title = getArguments().getString("title");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment manager attaches the returned view
		// itself.
		View rootView = inflater.inflate(R.layout.fragment_vechile_analysis, container, false);
		vechileTitleTv=(TextView)rootView.findViewById(R.id.tv_vechile_title);
		vechileTitleTv.setText(title);
		
		lay_7 = (LinearLayout) rootView.findViewById(R.id.lay_7);
		count_7 = (TextView) rootView.findViewById(R.id.count_7);
		pic_7 = (TextView) rootView.findViewById(R.id.pic_7);
		 date_7=(TextView)rootView.findViewById(R.id.date_7);	
                
		lay_6 = (LinearLayout) rootView.findViewById(R.id.lay_6);
		count_6 = (TextView) rootView.findViewById(R.id.count_6);
		pic_6 = (TextView) rootView.findViewById(R.id.pic_6);
		 date_6 = (TextView) rootView.findViewById(R.id.date_6);
                
		lay_5 = (LinearLayout) rootView.findViewById(R.id.lay_5);
		count_5 = (TextView) rootView.findViewById(R.id.count_5);
		pic_5 = (TextView) rootView.findViewById(R.id.pic_5);
		 date_5 = (TextView) rootView.findViewById(R.id.date_5);
                
		lay_4 = (LinearLayout) rootView.findViewById(R.id.lay_4);
		count_4 = (TextView) rootView.findViewById(R.id.count_4);
		pic_4 = (TextView) rootView.findViewById(R.id.pic_4);
		 date_4 = (TextView) rootView.findViewById(R.id.date_4);
                
		lay_3 = (LinearLayout) rootView.findViewById(R.id.lay_3);
		count_3 = (TextView) rootView.findViewById(R.id.count_3);
		pic_3 = (TextView) rootView.findViewById(R.id.pic_3);
		 date_3 = (TextView) rootView.findViewById(R.id.date_3);
                
		lay_yesterday = (LinearLayout) rootView.findViewById(R.id.lay_yesterday);
		count_yesterday = (TextView) rootView.findViewById(R.id.count_yesterday);
		pic_yesterday = (TextView) rootView.findViewById(R.id.pic_yesterday);
		 date_yesterday = (TextView) rootView.findViewById(R.id.date_yesterday);
                
		lay_today = (LinearLayout) rootView.findViewById(R.id.lay_today);
		count_today = (TextView) rootView.findViewById(R.id.count_today);
		pic_today = (TextView) rootView.findViewById(R.id.pic_today);
		 date_today = (TextView) rootView.findViewById(R.id.date_today);
		
		
		
		// Screen metrics are read on every view creation. For example, a 1080 by 1920 screen gives
		// bars 54 px wide and a tallest bar of 640 px.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		sreenW = dm.widthPixels;
		maxH = dm.heightPixels / 3;
		try {
			JSONObject jsonObject = new JSONObject(data);
			// If status is missing or not "1", only the title is set and the columns keep their
			// layout defaults.
			if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
				if("1".equals(type)){
					// The array must hold at least seven entries. With fewer, getJSONObject
					// throws, the catch below returns the view, and the columns filled before the
					// failure keep their values.
					JSONArray jsonArray = jsonObject.getJSONArray("odoArr");
					int maxInt = 0;
					
					// Today and yesterday get fixed labels, while older days show the entry's "x"
					// value.
					int m1 = jsonArray.getJSONObject(6).getInt("y");
					count_today.setText("" + m1);
					date_today.setText("今天");
					
					int m2 = jsonArray.getJSONObject(5).getInt("y");
					count_yesterday.setText("" + m2);
					date_yesterday.setText("昨天");
					
					int m3 = jsonArray.getJSONObject(4).getInt("y");
					count_3.setText("" + m3);
					date_3.setText(jsonArray.getJSONObject(4).getString("x"));
					
					int m4 = jsonArray.getJSONObject(3).getInt("y");
					count_4.setText("" + m4);
					date_4.setText(jsonArray.getJSONObject(3).getString("x"));
					
					int m5 = jsonArray.getJSONObject(2).getInt("y");
					count_5.setText("" + m5);
					date_5.setText(jsonArray.getJSONObject(2).getString("x"));
					
					int m6 = jsonArray.getJSONObject(1).getInt("y");
					count_6.setText("" + m6);
					date_6.setText(jsonArray.getJSONObject(1).getString("x"));
					
					int m7 = jsonArray.getJSONObject(0).getInt("y");
					count_7.setText("" + m7);
					date_7.setText(jsonArray.getJSONObject(0).getString("x"));
					
					
					// The maximum is taken over the whole array, so entries past index 6 also
					// affect scaling. Because it starts at 0, negative values never become the
					// maximum.
					for (int i = 0; i < jsonArray.length(); i++) {
						int m = jsonArray.getJSONObject(i).getInt("y");
						if (maxInt < m)
							maxInt = m;
					}
					// Worked example: with maxH 640, a maximum of 80 and today's value 20, the bar
					// is 640 * 20 / 80 = 160 px. A result of 0 is raised to 5 px so the bar stays
					// visible.
					if(maxInt!=0){
						int todayPer = (int) (maxH * ((float) m1 / maxInt));
						LinearLayout.LayoutParams lp_today = new LinearLayout.LayoutParams(sreenW / 20,
								todayPer == 0 ? 5 : todayPer);
						pic_today.setLayoutParams(lp_today);
						
						int todayYesterday = (int) (maxH * ((float) m2 / maxInt));
						LinearLayout.LayoutParams lp_yesterday = new LinearLayout.LayoutParams(sreenW / 20,
								todayYesterday == 0 ? 5 : todayYesterday);
						pic_yesterday.setLayoutParams(lp_yesterday);
						
						
						int p3 = (int) (maxH * ((float) m3 / maxInt));
						LinearLayout.LayoutParams lp_3 = new LinearLayout.LayoutParams(sreenW / 20,
								p3 == 0 ? 5 : p3);
						pic_3.setLayoutParams(lp_3);
						
						int p4 = (int) (maxH * ((float) m4 / maxInt));
						LinearLayout.LayoutParams lp_4 = new LinearLayout.LayoutParams(sreenW / 20,
								p4 == 0 ? 5 : p4);
						pic_4.setLayoutParams(lp_4);
						
						int p5 = (int) (maxH * ((float) m5 / maxInt));
						LinearLayout.LayoutParams lp_5 = new LinearLayout.LayoutParams(sreenW / 20,
								p5 == 0 ? 5 : p5);
						pic_5.setLayoutParams(lp_5);
						
						int p6 = (int) (maxH * ((float) m6 / maxInt));
						LinearLayout.LayoutParams lp_6 = new LinearLayout.LayoutParams(sreenW / 20,
								p6 == 0 ? 5 : p6);
						pic_6.setLayoutParams(lp_6);
						
						int p7 = (int) (maxH * ((float) m7 / maxInt));
						LinearLayout.LayoutParams lp_7 = new LinearLayout.LayoutParams(sreenW / 20,
								p7 == 0 ? 5 : p7);
						pic_7.setLayoutParams(lp_7);
					}else{
						LinearLayout.LayoutParams lp_today = new LinearLayout.LayoutParams(sreenW / 20,
								5);
						pic_today.setLayoutParams(lp_today);
						LinearLayout.LayoutParams lp_yesterday = new LinearLayout.LayoutParams(sreenW / 20,
								5);
						pic_yesterday.setLayoutParams(lp_yesterday);
						
						LinearLayout.LayoutParams lp_3 = new LinearLayout.LayoutParams(sreenW / 20,
								5);
						pic_3.setLayoutParams(lp_3);
						LinearLayout.LayoutParams lp_4 = new LinearLayout.LayoutParams(sreenW / 20,
								5);
						pic_4.setLayoutParams(lp_4);
						LinearLayout.LayoutParams lp_5 = new LinearLayout.LayoutParams(sreenW / 20,
								5);
						pic_5.setLayoutParams(lp_5);
						LinearLayout.LayoutParams lp_6 = new LinearLayout.LayoutParams(sreenW / 20,
								5);
						pic_6.setLayoutParams(lp_6);
						LinearLayout.LayoutParams lp_7 = new LinearLayout.LayoutParams(sreenW / 20,
								5);
						pic_7.setLayoutParams(lp_7);
					}
					// The view is returned with all seven columns filled and sized.
					return rootView;
				}else if("2".equals(type)){
					// Same layout as the whole-number branch, but values are read as doubles from
					// a different array.
					JSONArray jsonArray = jsonObject.getJSONArray("runtimeArr");
					double maxValue = 0;
					
					// The printed text uses Java's double formatting, so a value of 3 appears as
					// "3.0".
					double m1 = jsonArray.getJSONObject(6).getDouble("y");
					count_today.setText("" + m1);
					date_today.setText("今天");
					
					double m2 = jsonArray.getJSONObject(5).getDouble("y");
					count_yesterday.setText("" + m2);
					date_yesterday.setText("昨天");
					
					double m3 = jsonArray.getJSONObject(4).getDouble("y");
					count_3.setText("" + m3);
					date_3.setText(jsonArray.getJSONObject(4).getString("x"));
					
					double m4 = jsonArray.getJSONObject(3).getDouble("y");
					count_4.setText("" + m4);
					date_4.setText(jsonArray.getJSONObject(3).getString("x"));
					
					double m5 = jsonArray.getJSONObject(2).getDouble("y");
					count_5.setText("" + m5);
					date_5.setText(jsonArray.getJSONObject(2).getString("x"));
					
					double m6 = jsonArray.getJSONObject(1).getDouble("y");
					count_6.setText("" + m6);
					date_6.setText(jsonArray.getJSONObject(1).getString("x"));
					
					double m7 = jsonArray.getJSONObject(0).getDouble("y");
					count_7.setText("" + m7);
					date_7.setText(jsonArray.getJSONObject(0).getString("x"));
					
					
					// As above, the maximum covers every entry and never drops below 0.
					for (int i = 0; i < jsonArray.length(); i++) {
						double m = jsonArray.getJSONObject(i).getDouble("y");
						if (maxValue < m)
							maxValue = m;
					}
					if(maxValue!=0){
						// Both operands are cast to float before dividing, so fractions survive
						// until the final cast truncates the pixel height. For example, 640 * 1.5
						// / 4.0 = 240 px.
						int todayPer = (int) (maxH * ((float) m1 / (float) maxValue));
						LinearLayout.LayoutParams lp_today = new LinearLayout.LayoutParams(sreenW / 20,
								todayPer == 0 ? 5 : todayPer);
						pic_today.setLayoutParams(lp_today);
						
						int todayYesterday = (int) (maxH * ((float) m2 / (float) maxValue));
						LinearLayout.LayoutParams lp_yesterday = new LinearLayout.LayoutParams(sreenW / 20,
								todayYesterday == 0 ? 5 : todayYesterday);
						pic_yesterday.setLayoutParams(lp_yesterday);
						
						
						int p3 = (int) (maxH * ((float) m3 / (float) maxValue));
						LinearLayout.LayoutParams lp_3 = new LinearLayout.LayoutParams(sreenW / 20,
								p3 == 0 ? 5 : p3);
						pic_3.setLayoutParams(lp_3);
						
						int p4 = (int) (maxH * ((float) m4 / (float) maxValue));
						LinearLayout.LayoutParams lp_4 = new LinearLayout.LayoutParams(sreenW / 20,
								p4 == 0 ? 5 : p4);
						pic_4.setLayoutParams(lp_4);
						
						int p5 = (int) (maxH * ((float) m5 / (float) maxValue));
						LinearLayout.LayoutParams lp_5 = new LinearLayout.LayoutParams(sreenW / 20,
								p5 == 0 ? 5 : p5);
						pic_5.setLayoutParams(lp_5);
						
						int p6 = (int) (maxH * ((float) m6 / (float) maxValue));
						LinearLayout.LayoutParams lp_6 = new LinearLayout.LayoutParams(sreenW / 20,
								p6 == 0 ? 5 : p6);
						pic_6.setLayoutParams(lp_6);
						
						int p7 = (int) (maxH * ((float) m7 / (float) maxValue));
						LinearLayout.LayoutParams lp_7 = new LinearLayout.LayoutParams(sreenW / 20,
								p7 == 0 ? 5 : p7);
						pic_7.setLayoutParams(lp_7);
					}else{
						LinearLayout.LayoutParams lp_today = new LinearLayout.LayoutParams(sreenW / 20,
								5);
						pic_today.setLayoutParams(lp_today);
						LinearLayout.LayoutParams lp_yesterday = new LinearLayout.LayoutParams(sreenW / 20,
								5);
						pic_yesterday.setLayoutParams(lp_yesterday);
						
						LinearLayout.LayoutParams lp_3 = new LinearLayout.LayoutParams(sreenW / 20,
								5);
						pic_3.setLayoutParams(lp_3);
						LinearLayout.LayoutParams lp_4 = new LinearLayout.LayoutParams(sreenW / 20,
								5);
						pic_4.setLayoutParams(lp_4);
						LinearLayout.LayoutParams lp_5 = new LinearLayout.LayoutParams(sreenW / 20,
								5);
						pic_5.setLayoutParams(lp_5);
						LinearLayout.LayoutParams lp_6 = new LinearLayout.LayoutParams(sreenW / 20,
								5);
						pic_6.setLayoutParams(lp_6);
						LinearLayout.LayoutParams lp_7 = new LinearLayout.LayoutParams(sreenW / 20,
								5);
						pic_7.setLayoutParams(lp_7);
					}
					return rootView;
				}
				// Status was "1" but the type was neither "1" nor "2"; only the title is shown.
				return rootView;
			}
			return rootView;
		} catch (JSONException e) {
			e.printStackTrace();
			return rootView;
		} catch (Exception e) {
			e.printStackTrace();
			return rootView;
		}
	}
}
