/*
 * Maps an id string to one of a set of gateway hosts with a consistent-hash ring held in static
 * state shared by all callers. initGateWayServer must run first: it replaces the host list and
 * places 16 hashed points per host on the ring. getGateWayServer hashes the id, takes the nearest
 * ring point at or above that hash, and returns the host part of that point. Calling it before the
 * ring is filled returns null.
 */
package com.sytenix.timclientlib.utils;

import java.util.LinkedList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class THashUtils {

    /**
     * Number of ring points created per host; more points spread ids more evenly across hosts.
     */
    private static final int VIRTUAL_NODES = 16;

    private static List<String> realNodes = new LinkedList();
    /**
     * Ring ordered by hash so tailMap can find the next point; two points with equal hashes keep
     * only the last one put.
     */
    private static SortedMap<Long, String> virtualNodes = new TreeMap();

    /**
     * Takes the first key at or above the id's hash, wrapping to the smallest key when none is
     * higher, and cuts the "&&VN<i>" suffix to return the host, e.g. "h1&&VN3" gives "h1"; returns
     * null when the ring is empty.
     */
    public static String getGateWayServer(String uuid) {
        long hash = getHash(uuid);
        SortedMap<Long, String> tailMap = virtualNodes.tailMap(hash);
        String virtualNode = "";
        if (tailMap.isEmpty()) {
            if (!virtualNodes.isEmpty()) {
                hash = virtualNodes.firstKey();
                virtualNode = virtualNodes.get(hash);
            }
        } else {
            hash = tailMap.firstKey();
            virtualNode = tailMap.get(hash);
        }
        if (TStringUtils.isNotEmpty(virtualNode)) {
            return virtualNode.substring(0, virtualNode.indexOf("&&"));
        } else {
            return null;
        }
    }

    /**
     * Runs a multiply-xor pass over each char, then shift-add and shift-xor mixing steps, all in
     * 32-bit int arithmetic that wraps on overflow; negative results are folded with Math.abs.
     */
    private static int getHash(String str) {
        int key = -2128831035;
        for (int i = 0; i < str.length(); i++) {
            int chr = str.charAt(i);
            key = (key ^ chr) * 16777619;
        }
        key += key << 13;
        key ^= key >> 7;
        key += key << 3;
        key ^= key >> 17;
        key += key << 5;
        key = key < 0 ? Math.abs(key) : key;
        return key;
    }

    public static void initGateWayServer(String[] gateWayHosts) {
        if (realNodes.size() > 0) {
            realNodes.clear();
        }
        virtualNodes.clear();
        for (int i = 0; i < gateWayHosts.length; i++) {
            realNodes.add(gateWayHosts[i]);
        }
        for (String virtualNine : realNodes) {
            for (int i = 0; i < VIRTUAL_NODES; i++) {
                // Point names take the form host&&VN<i>; getGateWayServer cuts at the first "&&",
                // so a host name containing "&&" comes back shortened.
                String virtualNode = virtualNine + "&&VN" + String.valueOf(i);
                long hash = getHash(virtualNode);
                virtualNodes.put(hash, virtualNode);
            }
        }
    }
}
