/*
 * Independent string helpers: blank and null tests, number tests, chunking, truncation,
 * relative-day labels, decimal formatting and regex checks. isNumber combines isInteger and
 * isDouble, and formatContent relies on isNull, which also treats the text "null" as empty. The
 * date methods catch parse errors and fall back to a difference of zero.
 */
package com.beldalin.brivaren.utils;

import android.text.TextUtils;
import android.util.Log;

import com.beldalin.brivaren.util.TimeBean;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 判断是否为空
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        if (str == null || "".equals(str)) {
            return true;
        }
        // Only space, tab, CR and LF count as blank; any other character, including other Unicode
        // spaces, makes the string non-blank.
        for (int i = 0, l = str.length(); i < l; i++) {
            switch (str.charAt(i)) {
                case ' ':
                case '\t':
                case '\r':
                case '\n':
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    /**
     * 判断是否不为空
     * @param str
     * @return
     */
    public static boolean isNotEmpty(String str){
        return ! TextUtils.isEmpty(str);
    }

    /**
     * 判断String 是不 数据或者是 浮点数 ，但是非空
     * @param s
     * @return true 为数据或浮点数
     */
    public static boolean isNumber(String s) {
        // An integer beyond int range with no dot, such as "3000000000", fails both tests and
        // gives false.
        return (isInteger(s) || isDouble(s));
    }

    /**
     * 判断String 是不 数值型，但是非空
     * @param s
     * @return
     */
    public static boolean isInteger(String s){
        try {
            // Accepts a leading sign; null also lands in the NumberFormatException branch, giving
            // false.
            Integer.parseInt(s);
            return true;
        }catch (NumberFormatException e){
            return false;
        }
    }

    /**
     * 判断String 是不 浮点型，但是非空
     * @param s
     * @return
     */
    public static boolean isDouble(String s){
        try {
            Double.parseDouble(s);
            // A dot is required even when parsing succeeds, so "5" and "1e5" give false while "1."
            // and " 2.5 " give true.
            if (s.contains(".")) {
                return true;
            }
            return false;
        }catch (NumberFormatException e){
            return false;
        }
    }

    public static String formartStrNum(String s,int num,String flag){
        // Splits s from the left into chunks of num characters joined by flag, the last chunk
        // taking the remainder: "123456789", 4, " " gives j=1, k=3 and "1234 5678 9". num must be
        // positive (zero divides by zero), and an empty s gives "".
        int j = s.length()%num;
        int k = j == 0? s.length()/num:s.length()/num + 1;
        String result = "";
        for (int i = 0; i < k; i++)
        {
            int endIndex = (i + 1)*num;
            endIndex = ((i + 1) == k)? s.length():endIndex;
            if(i == 0)
            {
                result += s.substring(i,endIndex);
            }else if(i > 0){
                result += flag + s.substring((i*num),endIndex);
            }
        }

        return result;
    }


    /**
     * 格式化内容 null 转 ""
     * @param content
     * @return
     */
    public static  String formatContent(String content,int length){
        //长度过长，截取字符
        if(!StringUtils.isNull(content)){
            // A length of -1 disables truncation; otherwise the result can be length+3 long, e.g.
            // "abcdef" with 3 gives "abc...".
            if(length != -1 && content.length() > length){
                content = content.substring(0, length) + "...";
            }
        }else{
            content = "";
        }
        return content;
    }


    /**
     * 判断字符串是否为空
     * @param str
     * @return
     */
    public static Boolean isNull(String str) {
        if(("").equals(str)||("null").equals(str)||str==null)
        {
            return true;
        }
        return false;
    }



    /**
     * 判断字符串是否全为数字
     *
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        // The * quantifier also matches the empty string, so "" counts as numeric; only ASCII
        // digits qualify.
        return str.matches("[0-9]*") ? true : false;
    }

    /**
     * 验证 手机号
     *
     * @return
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "1[1-9][0-9]{9}";// 第1位为数字1，第二位为1～9，后面是9位0～9的数字。

        if (mobiles.matches(telRegex)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取时间差
     * @param startTime
     * @param endTime
     * @return
     */
    public static int getBetweenTimeNumber(String startTime,String endTime){
        String format="yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long nh = 1000 * 60 * 60;//一小时的毫秒数

        long diff=0;
        long day = 0;

        try{
            //获得两个时间的毫秒时间差异
            Date begin = sdf.parse(startTime);
            Date   end= sdf.parse(endTime);
            diff = end.getTime() - begin.getTime();
            // Long division truncates toward zero: 10:00:00 to 12:59:59 on the same day gives 2, a
            // reversed pair gives a negative count, and a parse failure leaves 0.
            day = diff/nh;//计算差多少小时
        }
        catch (Exception e){
            Log.i("msg",e.getMessage());
        }
        return (int) day;
    }

    /**
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static String getTime(String startTime,String endTime){
        String format="yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数

        long diff=0;
        long day = 0;
        try{
            Date begin = sdf.parse(startTime);
            Date   end= sdf.parse(endTime);
            diff = end.getTime() - begin.getTime();
            // Whole days truncated toward zero; a parse failure leaves day at 0, so the result
            // reads as today.
            day = diff/nd;//计算差多少天
        }
        catch (Exception e){

        }
        int d=(int)day;
        String content="";
        if(d==-3){
            content="大前天";
        }else if(d==-2){
            content="前天";
        }
        else if(d==-1){
            content="昨天";
        }
        else if(d==0){
            content="今天";
        }
        else if(d==1){
            content="明天";
        }
        else if(d==2){
            content="后天";
        }
        else if(d==3){
            content="大后天";
        }else{
            if(d<-3){
                // Beyond three days the minus sign is stripped, so -5 becomes "5天前" while 5
                // becomes "5天后".
                content=(d+"天前").replace("-", "");
                if(content.contains("-")){
                    content=content.replace("-", "");
                }

            }else{
                content=(d+"天后");
            }
        }


        return content;
    }

    public static String formatDay(String startTime) {
        String content="";
        long day = 0;
        try{
            Date sTime = DateUtils.fmtYMD.parse(TimeBean.getCurrentTime() );
            Date eTime = DateUtils.fmtYMD.parse(startTime);
            long diff = eTime.getTime() - sTime.getTime();
            day = diff/(1000 * 24 * 60 * 60);//计算差多少天
        }catch (Exception e){

        }
        // Only 0, 1 and 2 days after the current date get a label; past days and anything further
        // ahead return an empty string, and a parse failure falls back to the today label.
        if(day==0){
            content="今天";
        } else if(day==1){
            content="明天";
        }else if(day==2){
            content="后天";
        }
        return content;
    }

    /**
     * Uses the default locale, so the decimal separator can be a comma, and keeps at most six
     * decimals: 1.23456789 gives "1.234568" and 1e-7 gives "0".
     */
    public static String doubleToString(double num){
        //避免使用科学计数法
        NumberFormat nf = NumberFormat.getInstance();
        //设置保留多少位小数
        nf.setMaximumFractionDigits(6); // 最大小数位数
        // 不使用千位分组
        nf.setGroupingUsed(false);
        //返回结果
        return nf.format(num);
    }

    /**
     * 验证车牌号码
     * @param plate
     * @return
       */
    public static boolean isCarNo(String plate){
        // A prefix character, a letter, then one of four tails, 7 or 8 characters in all, or the
        // 粤Z form ending in 港 or 澳; the pattern is compiled on every call.
        Pattern pattern = Pattern.compile("^(([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z][A-Z](([A-Z0-9]{5})|([A-Z][A-Z0-9][0-9]{4})|([0-9]{5}[A-Z])|([A-Z0-9]{4}[挂学警])))|(粤Z[A-Z0-9]{4}[港澳]))$");
        Matcher matcher = pattern.matcher(plate);
        if (matcher.matches()){
            return true;
        }else
        {
            return false;
        }
    }
}
