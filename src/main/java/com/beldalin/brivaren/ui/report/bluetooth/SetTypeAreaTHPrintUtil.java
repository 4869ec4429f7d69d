/*
 * Builds the text sections of an area temperature and humidity print-out, one String per method.
 * Every method clears one shared static StringBuffer first, so each result holds only its own
 * section, and the caller joins the sections. printTime and printContent read static fields of
 * AreaTHReportActivity, so those fields must be set before the calls.
 */
package com.beldalin.brivaren.ui.report.bluetooth;

import com.beldalin.brivaren.data.model.AreaThPrintBean;
import com.beldalin.brivaren.ui.report.areath.AreaTHReportActivity;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class SetTypeAreaTHPrintUtil {
	private static final String SEPARATOR = "$";
	/**
	 * Width of one printed line, counted in GB2312 bytes.
	 */
	private static final int LINE_BYTE_SIZE = 32;
	
	private static StringBuffer sb = new StringBuffer();


	/**
	 * 标题
	 */
	public static String printTitle(String title) {
		sb.delete(0, sb.length());
		// Centres the title. A four-character Chinese title is 8 bytes, giving (32-8)/2 = 12
		// leading spaces. A title over 32 bytes makes count negative, so no spaces are added.
		int count = (LINE_BYTE_SIZE - getBytesLength(title)) / 2;
		for(int i = 0; i<count; i++) {
			sb.append(" ");
		}
		sb.append(title);
		return sb.toString();
	}

	/**
	 * 时间
	 */
	public static String printTime() {
		sb.delete(0, sb.length());
		// These values come from AreaTHReportActivity's static fields, not from arguments.
		String startTime = AreaTHReportActivity.startTime;
		sb.append("开始时间:" + startTime);
		sb.append("\n");
		String endTime = AreaTHReportActivity.endTime;
		sb.append("结束时间:" + endTime);
		sb.append("\n");
		String intervalTime = AreaTHReportActivity.intervalTime;
		sb.append("时间间隔:" + intervalTime + "分钟");
		sb.append("\n");
		return sb.toString();
	}

	/**
	 * 项目名
	 */
	public static String printItemTitle() {
		sb.delete(0,sb.length());

		sb.append("时间");
		sb.append(" ");
		// "时间" plus one space is 3 characters, so 3 spaces are added to reach column 6.
		if (sb.length() < 6) {
			int chazhi = 6 - sb.length();
			for (int i = 0; i < chazhi; i++) {
				sb.append(" ");
			}
		}
		sb.append("温区");
		for (int i = 0; i < 4; i++) {
			sb.append(" ");
		}
		sb.append("探头");
		for (int i = 0; i < 4; i++) {
			sb.append(" ");
		}
		sb.append("温/湿度");
		for(int i = 0; i < 2; i++) {
			sb.append(" ");
		}
		sb.append("\n");

		return sb.toString();
	}

	/**
	 * 内容
	 */
	public static String printContent() {
		sb.delete(0, sb.length());
		String time;
		String areaName; //温区
		String routeName; //探头
		String value;

		List<AreaThPrintBean> prtLst = AreaTHReportActivity.prtLst;
		for (int i = 0; i < prtLst.size(); i++) {
			AreaThPrintBean data = prtLst.get(i);
			time = data.getTime();
			// 只取时:分
			if (time.length()>=16){
				// A timestamp shaped like "yyyy-MM-dd HH:mm:ss" yields "HH:mm" from characters 11
				// to 15. Shorter strings keep their last five characters.
				time = time.substring(11,16);
			} else {
				time = time.substring(time.length()-5);
			}

			areaName = data.getAreaName();
			routeName = data.getRouteName();
			value = data.getValue();

			if (time != null && !"".equals(time)) {
				sb.append(time);
				sb.append(" ");
				// This check reads the whole buffer's length, and a five-character time plus its
				// space already reaches 6.
				if (sb.length() < 6) {
					int chazhi = 6 - sb.length();
					for (int j = 0; j < chazhi; j++) {
						sb.append(" ");
					}
				}
			}

			if (areaName != null) {
				sb.append(areaName);
				// Pads each column to 6 characters. For example, "A1" gets 4 spaces, and a value
				// of 6 or more characters gets none.
				int chazhi = 6 - areaName.length();
				for (int j = 0; j < chazhi; j++) {
					sb.append(" ");
				}

			}

			if (routeName != null) {
				sb.append(routeName);
				int chazhi = 6 - routeName.length();
				for (int j = 0; j < chazhi; j++) {
					sb.append(" ");
				}
			}


			if (value != null) {
				sb.append(value);
				int chazhi = 6 - value.length();
				for (int j = 0; j < chazhi; j++) {
					sb.append(" ");
				}
			}

			sb.append("\n");

		}
		return sb.toString();
	}

	/**
	 * 计算字节长度
	 *
	 * @param msg
	 *            字符串
	 * @return 字节长度
	 */
	private static int getBytesLength(String msg) {
		int bytesLength = 0;// 字节长度
		try {
			// In GB2312 a Chinese character takes 2 bytes and ASCII takes 1. If the encoding is
			// unsupported the length stays 0, so printTitle adds 16 spaces.
			bytesLength = msg.getBytes("GB2312").length;// GB2312编码的字节数组
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return bytesLength;
	}

}
