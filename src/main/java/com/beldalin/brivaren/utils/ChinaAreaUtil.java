/*
 * Decides whether a coordinate lies in China by looking it up in grids of boundary points loaded
 * from the raw resource china_points. initAsync queues one task on a single-thread executor; that
 * task parses the "points" property into three dictionaries, one per data level, keyed by
 * "lon|lat" in hundredths of a degree. checkInChina first waits for that queue to drain. It then
 * searches from the coarsest grid to the finest and stops as soon as a level gives a decisive
 * region type.
 */
package com.beldalin.brivaren.utils;

import android.content.res.Resources;

import com.beldalin.brivaren.R;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>
 * 类说明：根据经度纬度，判断位置是否在中国
 * <p>
 * //实现方法的思路
 * //1>按数据等级把边界点分类存储到 Map<String,Integer> 中，以 "经度|纬度" 为key，以区域类型为value
 * //2>在位置区域判断方法中，按精确度由粗到精依次在各级Map中查询该经纬度的区域类型
 * </p>
 */
public class ChinaAreaUtil {

    //存在了异步初始化操作,调用者可以判断是否完成数据加载,来决定是否执行
    /**
     * initOk=false 未完成数据加载 ； initOk=true 已完成数据加载
     */
    private static Boolean initOk = false;
    private static Object lockObj;
    /**
     * One thread runs tasks in submission order, which lets checkInChina wait for a queued load by
     * submitting an empty task.
     */
    private static final ExecutorService initExecutor = Executors.newSingleThreadExecutor();
    private static volatile boolean isInitializing = false;
    // 异步初始化加载所有资源的方法
    public static void initAsync(final Resources resources) {
        // 检查初始化是否已完成或正在初始化（使用静态标志避免重复提交）
        if (initOk || isInitializing) {
            return;
        }
        lockObj = new Object();
        // 标记为正在初始化
        isInitializing = true;

        // 使用单线程避免资源竞争（如果需要批量初始化其他资源，仍可提交更多任务）
        initExecutor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lockObj) {
                            // Re-checked under the lock, so a task that runs after a finished load
                            // returns without loading again.
                            if (initOk)
                                return;
                            // 1. 加载中国经纬度数据
                            Properties properties = new Properties();
                            try (InputStream inputStream = resources.openRawResource(R.raw.china_points)) {
                                properties.load(inputStream);
                                chianLonLatStr = properties.getProperty("points");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // 2. 初始化映射字典
                            L0Dic = new HashMap<String, Integer>();
                            L1Dic = new HashMap<String, Integer>();
                            L2Dic = new HashMap<String, Integer>();
                            initDic();
                            // initOk is set only after all three dictionaries are filled, so a
                            // true value means lookups can run.
                            initOk = true;
                            isInitializing = false; // 标记初始化完成
                            chinaAreaPointStr = "";
                        }
                    }
                }
        );
    }

    /*3个级别的dictionary*/
    private static Map<String, Integer> L0Dic;
    private static Map<String, Integer> L1Dic;
    private static Map<String, Integer> L2Dic;

    public static void main(String[] args) {
        // Demo: 102.977399, 22.509835 becomes the keys 10200|2200, 10290|2250 and 10297|2250 at
        // the three levels.
        int inType = checkInChina(102.977399, 22.509835);
        System.out.println(inType);
        return;
    }
    private static String chianLonLatStr;
    private static String chinaAreaPointStr;

    /**
     * @Description 按数据等级把点放入对应的字典
     */
    private static void initDic() {
        List<ChinaAreaPoint> list = initList();
        for (int a = 0; a < list.size(); a++) {
            ChinaAreaPoint chinaAreaPoint = list.get(a);
            // Points with a data level other than 0, 1 or 2 are dropped.
            if (chinaAreaPoint.getDataLevel() == 0) {
                addKey(L0Dic, chinaAreaPoint);
            } else if (chinaAreaPoint.getDataLevel() == 1) {
                addKey(L1Dic, chinaAreaPoint);
            } else if (chinaAreaPoint.getDataLevel() == 2) {
                addKey(L2Dic, chinaAreaPoint);
            }
        }
    }

    /**
     * @return ChinaAreaPoint类的集合
     * @Description 将边界信息字符串，转成实体类的集合
     */
    private static List<ChinaAreaPoint> initList() {
        List<ChinaAreaPoint> list = new ArrayList<ChinaAreaPoint>();
        // Records are separated by semicolons, and each one is parsed by ChinaAreaPoint.
        String[] chinaAreaPointList = chianLonLatStr.split(";");
        for (int a = 0; a < chinaAreaPointList.length; a++) {
            ChinaAreaPoint chinaAreaPoint = new ChinaAreaPoint(chinaAreaPointList[a]);
            list.add(chinaAreaPoint);
        }
        return list;
    }

    private static void addKey(Map<String, Integer> dic, ChinaAreaPoint chinaAreaPoint) {
        String key = chinaAreaPoint.getLon() + "|" + chinaAreaPoint.getLat();
        // When two points share a key, the first point's region type is kept and later ones are
        // ignored.
        if (dic.containsKey(key)) {
            Integer inType = dic.get(key);
        } else {
            dic.put(key, chinaAreaPoint.getInType());
        }
    }


    /**
     * @param lon 经度
     * @param lat 纬度
     * @return 1 在中国，0 不在
     * @Description 判断该经度纬度是否在范围内
     */
    public static int checkInChina(Double lon, Double lat) {
        // Waits for initAsync's loading, queued before this on the same single thread, so that the
        // dictionaries are filled and visible here.
        try {
            initExecutor.submit(() -> { }).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*按精确度由粗到精筛选，结果既不为0也不为2时进入下一级*/
        Double cacLon = lon * 100;/*字典中的点是 经纬度*100 后的值，因此该处要乘以100*/
        Double cacLat = lat * 100;
        int withinRegin = judgeInDic(L0Dic, cacLon, cacLat, 100d/*step*/);
        // At a level, a result of 0 ends the search with 0, and a result of 2 ends it with 1. Any
        // other value, such as 1, moves to the next finer grid; steps of 100, 10 and 1 mean cells
        // of 1, 0.1 and 0.01 degrees.
        if (withinRegin != 0 && withinRegin != 2) {
            withinRegin = judgeInDic(L1Dic, cacLon, cacLat, 10d/*step*/);
            if (withinRegin != 0 && withinRegin != 2) {
                withinRegin = judgeInDic(L2Dic, cacLon, cacLat, 1d/*step*/);
                // There is no finer grid after this one, so any positive type counts as in China,
                // and zero or a negative type counts as outside.
                if (withinRegin <= 0) {
                    return 0;
                }else{
                    return 1;/*中国*/
                }
            } else if (withinRegin <= 0) {
                return 0;
            }else{
                return 1;/*中国*/
            }
        } else if (withinRegin <= 0) {
            return 0;
        }else{
            return 1;/*中国*/
        }
    }

    /**
     * 按步长把坐标向下取整，拼成 "经度|纬度" 的key，在字典中查询区域类型
     *
     * @param dic      字典
     * @param xCoord   经度*100
     * @param yCoord   纬度*100
     * @param stepSize 步长
     * @return 区域类型，未找到时为0
     * @Description 判断是否在字典里
     */
    private static int judgeInDic(Map dic, Double xCoord, Double yCoord, Double stepSize) {
        Integer inType = 0;
        // Math.floor snaps down to the cell's lower corner, even for negatives: lon -0.5 scales to
        // -50, and with step 100 it becomes -100, not 0.
        Double cacLon = Math.floor(xCoord / stepSize) * stepSize;
        Double cacLat = Math.floor(yCoord / stepSize) * stepSize;
        // The snapped values are whole numbers, so the pattern "0" prints them without decimals or
        // grouping; for example, 10200.0 prints as "10200".
        DecimalFormat decimalFormat = new DecimalFormat("0");/*只保留整数部分*/
        String key = decimalFormat.format(cacLon) + "|" + decimalFormat.format(cacLat);
        if (dic.containsKey(key)) {
            // The map is raw, so the value is turned into text and then parsed back to an int.
            inType = Integer.parseInt("" + dic.get(key));
        }
        return inType;
    }
}
