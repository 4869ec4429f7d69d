/*
 * Builds fixed-width text blocks for a 32-byte-wide printout: a centred title, a block of header
 * lines, blank lines, and rows made from maps of string values keyed "time", "T" and "H". Every
 * public method clears one shared static StringBuffer, appends to it and returns its contents as a
 * new String, so a returned string is not affected by later calls. Columns are right-aligned by
 * adding spaces up to a fixed character count. A value longer than its column gets no padding and
 * pushes the later columns to the right.
 */
package com.beldalin.brivaren.ui.report.bluetooth;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

/**
 * TH专用
 *
 */
public class SetTypeTHPrintUtil {
	
	/**
	 * Line width in bytes that printTitle centres within. It is measured in GB2312 bytes, where
	 * each Chinese character counts as two and each ASCII character as one.
	 */
	private static final int LINE_BYTE_SIZE = 32;
	private static final String SEPARATOR = "$";
	
	/**
	 * Every method clears this buffer on entry, so text from one call never carries into the next.
	 */
	private static StringBuffer sb = new StringBuffer();
	
	/**
	 * 打印标题
	 * @param title
	 * @return
	 */
	public static String printTitle(String title) {
		sb.delete(0, sb.length());
		// Half of the unused bytes go before the title. For example, a 6-byte ASCII title gets (32
		// - 6) / 2 = 13 spaces. A title of 32 bytes or more gives zero or a negative count, so no
		// spaces are added. If the encoding lookup fails, the length is 0 and 16 spaces are added.
		int number = (LINE_BYTE_SIZE - getBytesLength(title)) / 2;
		for(int i = 0; i < number; i++) {
			sb.append(" ");
		}
		sb.append(title);
		return sb.toString();
	}
	
	/**
	 * 打印总体时间信息
	 * @param data
	 * @return
	 */
	public static String printTime(Map<String, String> data) {
		// A key missing from the map prints as the text "null" after its label, because string
		// concatenation converts a null value that way. The last line has no trailing newline.
		sb.delete(0, sb.length());
		
		String gateWay = data.get("gateWay");
		sb.append("魔方:" + gateWay);
		sb.append("\n");
		
		String labelName = data.get("labelName");
		sb.append("标签:" + labelName);
		sb.append("\n");
		
		String startTime = data.get("startTime");
		sb.append("开始时间:" + startTime);
		sb.append("\n");
		
		String endTime = data.get("endTime");
		sb.append("结束时间:" + endTime);
		sb.append("\n");
		
		String spantime = data.get("spantime");
		sb.append("时间间隔:" + spantime + "分钟");
		
		return sb.toString();
	}
	
	/**
	 * 空行，输出三个换行
	 * @return
	 */
	public static String printNull() {
		// Returns exactly three newline characters.
		sb.delete(0, sb.length());
		sb.append("\n");
		sb.append("\n");
		sb.append("\n");
		return sb.toString();
	}
	
	/**
	 * 打印总体的项目标题
	 * @param tree
	 * @return
	 */
	public static String printItemTitle(ArrayList<Map<String, String>> tree) {
		sb.delete(0, sb.length());
		// Entries are appended back to back with no newline between them. A null or empty value is
		// skipped together with its padding.
		for (int i = 0; i < tree.size(); i++) {
			Map<String, String> data = tree.get(i);
			String time = data.get("time");
			String T = data.get("T");
			String H = data.get("H");
			if(time != null && !"".equals(time)){
				sb.append(time);
				sb.append(" ");
				// The check uses the length of the whole buffer, not of this time value. It can
				// only add spaces while fewer than five characters have been written in total,
				// which in practice means the first entry.
				if(sb.length() < 5) {//小于五个字符，补空格
					int k = 5 - sb.length();
					for (int j = 0; j < k; j++) {
						sb.append(" ");
					}
				}
			}
			if(T != null && !"".equals(T)){
				// Right-aligns T in six characters: "25.3" gets 2 leading spaces, and a value of
				// six or more characters gets none. H below uses seven.
				int k = 6 - T.length();
				for (int j = 0; j < k; j++) {
					sb.append(" ");
				}
				sb.append(T);
			}
			if(H != null && !"".equals(H)){
				int k = 7 - H.length();
				for (int j = 0; j < k; j++) {
					sb.append(" ");
				}
				sb.append(H);
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * 打印温湿度总体值
	 * @param tree 
	 * @return
	 */
	public static String printContent(ArrayList<Map<String, String>> tree){
		sb.delete(0, sb.length());
		// Each entry becomes one line ending in "\n", even when all three values are empty. The
		// line holds the time plus a space padded to 6 characters, T right-aligned in 9, and H
		// right-aligned in 8.
		for (int i = 0; i < tree.size(); i++) {
			Map<String, String> data = tree.get(i);
			String time = data.get("time");
			String T = data.get("T");
			String H = data.get("H");
			if(time != null && !"".equals(time)){
				sb.append(time);
				sb.append(" ");
				// Pads the time and its space to six characters. "8:00" plus a space is 5, so one
				// more space is added, while "12:00" plus a space is already 6 and gets none.
				if(time.length() + 1 < 6) {//小于六个字符，补空格
					int k = 6 - (time.length() + 1);
					for (int j = 0; j < k; j++) {
						sb.append(" ");
					}
				}
			}
			if(T != null && !"".equals(T)){
				// "23.5" has 4 characters, so 5 spaces go before it to fill 9.
				int k = 9 - T.length();
				for (int j = 0; j < k; j++) {
					sb.append(" ");
				}
				sb.append(T);
			}
			if(H != null && !"".equals(H)){
				int k = 8 - H.length();
				for (int j = 0; j < k; j++) {
					sb.append(" ");
				}
				sb.append(H);
			}
			sb.append("\n");
		}
		
		return sb.toString();
	}
	
	/**
	 * 打印仅温度
	 * @param tree
	 * @return
	 */
	public static String printTContent(ArrayList<Map<String, String>> tree){
		sb.delete(0, sb.length());
		// Same row layout as printContent without the H column; only time and T are written on
		// each line.
		for (int i = 0; i < tree.size(); i++) {
			Map<String, String> data = tree.get(i);
			String time = data.get("time");
			String T = data.get("T");
			String H = data.get("H");
			if(time != null && !"".equals(time)){
				sb.append(time);
				sb.append(" ");
				if(time.length() + 1 < 6) {//小于六个字符，补空格
					int k = 6 - (time.length() + 1);
					for (int j = 0; j < k; j++) {
						sb.append(" ");
					}
				}
			}
			if(T != null && !"".equals(T)){
				int k = 9 - T.length();
				for (int j = 0; j < k; j++) {
					sb.append(" ");
				}
				sb.append(T);
			}
			sb.append("\n");
		}
		
		return sb.toString();
	}
	
	/**
	 * 打印仅湿度
	 * @param tree
	 * @return
	 */
	public static String printHContent(ArrayList<Map<String, String>> tree){
		sb.delete(0, sb.length());
		// Same row layout as printTContent, with the H value in the 9-character column instead of
		// T.
		for (int i = 0; i < tree.size(); i++) {
			Map<String, String> data = tree.get(i);
			String time = data.get("time");
			String T = data.get("T");
			String H = data.get("H");
			if(time != null && !"".equals(time)){
				sb.append(time);
				sb.append(" ");
				if(time.length() + 1 < 6) {//小于六个字符，补空格
					int k = 6 - (time.length() + 1);
					for (int j = 0; j < k; j++) {
						sb.append(" ");
					}
				}
			}
			if(H != null && !"".equals(H)){
				int k = 9 - H.length();
				for (int j = 0; j < k; j++) {
					sb.append(" ");
				}
				sb.append(H);
			}
			sb.append("\n");
		}
		
		return sb.toString();
	}
	
	/**
	 * Returns the GB2312 byte count of msg. If the encoding is unsupported, it prints the stack
	 * trace and returns 0. A null msg throws.
	 */
	private static int getBytesLength(String msg) {
		try {
			return msg.getBytes("GB2312").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return 0;
	}
}
