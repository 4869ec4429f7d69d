/*
 * Hands navigation off to external map apps and supplies the checks and coordinate conversions
 * around that. The two converters turn WGS-84 or GCJ-02 points into Baidu's BD09ll system, and
 * isAvilible and isLocationEnabled report whether a package is installed and whether GPS is on.
 * Each launcher builds a route URI as a string: destination first, then an optional origin, then
 * via points (Baidu only), then fixed trailing options. It passes that URI to startActivity in an
 * Intent, and the bean overloads show a toast and launch nothing when the destination is null.
 */
package com.beldalin.brivaren.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.beldalin.brivaren.data.model.NavLatLonBean;
import com.beldalin.brivaren.data.model.PointLlBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe:导航工具
 */

public class NavUtils {

    /**
     * 坐标系WGS 84 转 坐标系BD09ll（百度坐标系）
     */
    public static LatLng ll84ToBaidu(LatLng l){
        // A fresh converter is built on every call, so conversions share no state.
        CoordinateConverter converter  = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标
        converter.coord(l);
        return converter.convert();
    }


    /**
     * 坐标系GCJ 02 转 坐标系BD09ll（百度坐标系）
     */
    public static LatLng llMapToBaidu(LatLng l){
        CoordinateConverter converter  = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        // sourceLatLng待转换坐标
        converter.coord(l);
        return converter.convert();
    }


    /**
     * 判断是否安装APP
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagamanager
        final PackageManager packageManager = context.getPackageManager();

        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            // Collects every installed package name and then tests membership; if
            // getInstalledPackages returned null the list stays empty and the result is false.
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                packageNames.add(pn);
            }
        }

        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * 判断GPS是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public static  boolean isLocationEnabled(Context  context){
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is queried, so a device with network location on but GPS off still
        // reports false.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gps;
    }


    /**
     * 打开百度地图APP
     */
    public static void openBaiduNav(Context context,double lat,double lon,String name){
        // Example: name "Depot A", lat 30.5, lon 114.3 gives
        // destination=name:Depot%20A|latlng:30.5,114.3. The name is URI-encoded so spaces or
        // separators cannot break the query, while the numbers use Double's default text.
        String url = "baidumap://map/direction?" +
                    "destination=name:"+Uri.encode(name)+"|latlng:"+lat+","+lon +
                    "&mode=driving&src=com.beldalin.etmsdriver";
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        // startActivity throws ActivityNotFoundException when no installed app handles the
        // baidumap scheme; isAvilible can be used to check first.
        context.startActivity(intent);
    }

    public static void openBaiduNav(Context context, NavLatLonBean latLonBean){
        // The destination is required; the origin and via points below are optional.
        if(latLonBean.geteLatLon() == null){
            ToastUtils.show(context,"目的地不能为空");
            return;
        }

        StringBuffer url = new StringBuffer();
        url.append("baidumap://map/direction?");
        url.append("destination=name:"
                + Uri.encode(latLonBean.geteLatLon().getName())
                + "|latlng:" + latLonBean.geteLatLon().getLat()
                + "," + latLonBean.geteLatLon().getLon() );

        if(latLonBean.getsLatLon() != null){
            url.append("&origin=name:"
                    + Uri.encode(latLonBean.getsLatLon().getName())
                    + "|latlng:" + latLonBean.getsLatLon().getLat()
                    + "," + latLonBean.getsLatLon().getLon() );
        }

        // Via points travel as one URI-encoded JSON object in list order, e.g. two points give
        // {"viaPoints":[{"lat":..,"lon":..,"name":..},{...}]}; an empty list is skipped like null.
        if(latLonBean.getMidLatLons() != null && latLonBean.getMidLatLons().size() > 0){
            try{
                JSONObject jsonParams = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                for(int i = 0; i < latLonBean.getMidLatLons().size(); i++){
                    JSONObject jsonItemParams = new JSONObject();
                    PointLlBean b = latLonBean.getMidLatLons().get(i);
                    jsonItemParams.put("lat",b.getLat());
                    jsonItemParams.put("lon",b.getLon());
                    jsonItemParams.put("name",b.getName());
                    jsonArray.put(jsonItemParams);
                }
                jsonParams.put("viaPoints",jsonArray);
                url.append("&viaPoints=" + Uri.encode(jsonParams.toString()));
            }catch (Exception e){
                // viaPoints is appended only after the JSON is fully built, so a failure adds
                // nothing partial and the route launches without via points.
                e.printStackTrace();
            }
        }

        // Fixed driving mode and source tag go last, after whichever optional parts were added.
        url.append("&mode=driving&src=com.beldalin.etmsdriver");
        Intent intent = new Intent();
        intent.setData(Uri.parse(url.toString()));
        context.startActivity(intent);
    }


    /**
     * 打开高德地图APP
     */
    public static void openGaodeNav(Context context,double lat,double lon,String name){
        // %s formats each double with its default text, so lat 30.5 and lon 114.3 give
        // dlat=30.5&dlon=114.3; only the name is URI-encoded.
        String url = String.format(
                "amapuri://route/plan/?dlat=%s&dlon=%s&dname=%s&dev=0&t=0",
                lat, lon,Uri.encode(name));
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse(url));
        // Pinning the package means only the Gaode app can receive the intent; if it isn't
        // installed startActivity throws ActivityNotFoundException.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }


    public static void openGaodeNav(Context context, NavLatLonBean latLonBean){
        if(latLonBean.geteLatLon() == null){
            ToastUtils.show(context,"目的地不能为空");
            return;
        }

        // Unlike the Baidu overload, via points in the bean are not used here: only the
        // destination and the optional origin go into the URI.
        StringBuffer url = new StringBuffer();
        url.append("amapuri://route/plan/?");
        url.append( "dlat=" + latLonBean.geteLatLon().getLat()
                + "&dlon=" + latLonBean.geteLatLon().getLon()
                + "&dname=" + Uri.encode(latLonBean.geteLatLon().getName()) );

        if(latLonBean.getsLatLon() != null){
            url.append("&slat=" + latLonBean.getsLatLon().getLat()
                    + "&slon=" + latLonBean.getsLatLon().getLon()
                    + "&sname=" + Uri.encode(latLonBean.getsLatLon().getName()) );
        }

        url.append("&dev=0&t=0");

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse(url.toString()));
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }



}
