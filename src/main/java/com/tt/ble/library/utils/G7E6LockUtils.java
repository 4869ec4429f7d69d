/*
 * Decides, from a list of BloockModel entries, which lock operations a device address allows. Each
 * check first treats a list holding exactly one entry with the marker address "E6:E6:E6:E6:E6:E6"
 * as full permission, then scans for the entry whose address matches. The three boolean checks
 * differ only in which operatePermission values count, and the two map builders report the same
 * result as keys for callers.
 */
package com.tt.ble.library.utils;

import com.tt.ble.lf.model.BloockModel;
import com.tt.ble.lf.model.BusinessConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class G7E6LockUtils {
    public static String New_200 = "884A";

    //校验是否有开关锁权限
    public static boolean checkPermissionOperate(List<BloockModel> blockList, String mac) {
        //判断是否是全权限
        if (blockList.size() == 1 && blockList.get(0).getMac().equals("E6:E6:E6:E6:E6:E6")) {
            // The marker grants everything only when it is the sole entry; inside a longer list it
            // is compared like any other address. A null list or a null getMac() throws.
            return true;
        }

        //判断是否有当前地址的权限
        for (int i = 0; i < blockList.size(); i++) {
            // An exact string match is enough here, whatever that entry's operatePermission; an
            // empty list returns false.
            if (blockList.get(i).getMac().equals(mac)) {
                return true;
            }
        }
        return false;
    }

    //校验是否有关锁权限
    public static boolean checkPermissionLock(List<BloockModel> blockList, String mac) {
        //判断是否是全权限
        if (blockList.size() == 1
                && blockList.get(0).getMac().equals("E6:E6:E6:E6:E6:E6")) {
            return true;
        }

        //判断是否有当前地址的权限
        for (int i = 0; i < blockList.size(); i++) {
            // A matching address alone is not enough: an entry with UNLOCK permission fails here
            // but passes checkPermissionUnlock.
            if (blockList.get(i).getMac().equals(mac)
                    && (blockList.get(i).getOperatePermission()
                    == BusinessConstants.BLEPermission.ALL
                    || blockList.get(i).getOperatePermission()
                    == BusinessConstants.BLEPermission.LOCK)) {
                return true;
            }
        }
        return false;
    }

    //解锁权限
    public static boolean checkPermissionUnlock(List<BloockModel> blockList, String mac) {
        //判断是否是全权限
        if (blockList.size() == 1
                && blockList.get(0).getMac().equals("E6:E6:E6:E6:E6:E6")) {
            return true;
        }

        //判断是否有当前地址的解锁权限
        for (int i = 0; i < blockList.size(); i++) {
            if (blockList.get(i).getMac().equals(mac)
                    && (blockList.get(i).getOperatePermission()
                    == BusinessConstants.BLEPermission.ALL
                    || blockList.get(i).getOperatePermission()
                    == BusinessConstants.BLEPermission.UNLOCK)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取设备权限
     *
     * @param blockList
     * @return
     */
    public static Map<String, Integer>getPermissions(List<BloockModel> blockList, String mac) {
        // Keys are added only when granted, so an absent key means no permission and no matching
        // entry yields an empty map.
        Map<String, Integer> permissions = new HashMap<>();
        //判断是否是全权限
        if (blockList.size() == 1
                && blockList.get(0).getMac().equals("E6:E6:E6:E6:E6:E6")) {
            permissions.put("unlock", 1);
            permissions.put("lock", 1);
        } else {
            //查找当前地址对应的权限
            for (int i = 0; i < blockList.size(); i++) {
                if (blockList.get(i).getMac().equals(mac)) {
                    BloockModel bloockModel = blockList.get(i);
                    if (bloockModel.getOperatePermission()
                            == BusinessConstants.BLEPermission.ALL
                            || bloockModel.getOperatePermission()
                            == BusinessConstants.BLEPermission.UNLOCK) {
                        permissions.put("unlock", 1);
                    }
                    if (bloockModel.getOperatePermission()
                            == BusinessConstants.BLEPermission.ALL
                            || bloockModel.getOperatePermission()
                            == BusinessConstants.BLEPermission.LOCK) {
                        permissions.put("lock", 1);
                    }
                    // Stops at the first match, so for duplicate addresses only the first entry
                    // counts.
                    break;
                }
            }
        }
        return permissions;
    }

    /**
     * 获取设备权限
     *
     * @param blockList
     * @param mac
     * @return
     */
    public static Map<String, String> getTTPermissions(List<BloockModel> blockList, String mac) {
        Map<String, String> permissions = new HashMap<>();
        //判断是否是全权限
        if (blockList.size() == 1
                && blockList.get(0).getEquipCode().equals("E6:E6:E6:E6:E6:E6")) {
            permissions.put("unlock", "1");
            permissions.put("lock", "1");
        } else {

            //查找当前地址对应的权限
            for (int i = 0; i < blockList.size(); i++) {
                BloockModel bloockModel = blockList.get(i);
                // These defaults and the device details are rewritten for each entry scanned, so
                // with no match the map keeps the last entry's details with unlock, lock and
                // inOperateList all "0"; an empty list gives an empty map.
                permissions.put("unlock", "0");
                permissions.put("lock", "0");
                permissions.put("dtdId", bloockModel.getDataTerminalId());
                permissions.put("usedCount", "" + bloockModel.getUsedCount());
                permissions.put("powerStatusStr", bloockModel.getPowerStatusStr());
                permissions.put("powerStatus", "" + bloockModel.getPowerStatus());
                permissions.put("inOperateList", "0");
                String equipCode = bloockModel.getMac();
                if (equipCode == null) {
                    equipCode = "";
                }
                // The comparison ignores colons, e.g. "AA:BB:CC" matches "AABBCC", but stays
                // case-sensitive. mac is reassigned, so it stays stripped for the remaining
                // iterations; a null mac throws.
                if (equipCode.contains(":") || mac.contains(":")) {
                    // 任一方带冒号时，两边都去掉冒号再比较
                    equipCode = equipCode.replace(":", "");
                    mac = mac.replace(":", "");
                }
                if (equipCode.equals(mac)) {
                    permissions.put("vehicle", bloockModel.getVechicleNo());
                    permissions.put("inOperateList", "1");
                    if (bloockModel.getOperatePermission()
                            == BusinessConstants.BLEPermission.ALL
                            || bloockModel.getOperatePermission()
                            == BusinessConstants.BLEPermission.UNLOCK) {
                        permissions.put("unlock", "1");
                    }
                    if (bloockModel.getOperatePermission()
                            == BusinessConstants.BLEPermission.ALL
                            || bloockModel.getOperatePermission()
                            == BusinessConstants.BLEPermission.LOCK) {
                        permissions.put("lock", "1");
                    }
                    // First match wins; "vehicle" is present only when a match is found.
                    break;
                }
            }
        }
        return permissions;
    }

}
