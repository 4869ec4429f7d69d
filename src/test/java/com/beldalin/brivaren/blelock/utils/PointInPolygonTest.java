package com.beldalin.brivaren.blelock.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The lock's fence check (BluetoothLeService.judgeInRegion): 1 inside the polygon, 0 outside. */
public class PointInPolygonTest {
    private static final String SQUARE =
            "39.9341868928175,116.231216892818;39.9321531071825,116.231216892818;"
                    + "39.9321531071825,116.229183107182;39.9341868928175,116.229183107182";

    @Test
    public void pointInsideTheFenceCountsOneCrossing() {
        assertEquals(1, new PointInPolygon(SQUARE).isIn(39.933, 116.230));
        assertEquals(1, new PointInPolygon(SQUARE).isIn("39.933,116.230"));
    }

    @Test
    public void pointOutsideTheBoxOrBesideAConcaveEdgeIsOut() {
        assertEquals(0, new PointInPolygon(SQUARE).isIn(39.940, 116.230));
        // An L-shaped fence: the point lies in its bounding box but not in the shape.
        PointInPolygon l = new PointInPolygon("1,1;1,3;2,3;2,2;3,2;3,1");
        assertEquals(0, l.isIn(2.5, 2.5));
        assertEquals(1, l.isIn(1.5, 2.5));
    }
}
