/*
 * Tests whether a point lies inside a polygon given as "x,y" vertices separated by semicolons. The
 * constructor parses the vertices and their bounding box once. isIn rejects points outside the
 * box, then casts a ray toward larger x and counts the edges it crosses. It returns 1 for an odd
 * count (inside) and 0 otherwise.
 */
package com.beldalin.brivaren.blelock.utils;

import java.text.DecimalFormat;

public class PointInPolygon
{
    private Point[] points;
    private OutBox box;

    public PointInPolygon(String polygonPoint)
    {
        String[] point = polygonPoint.split(";");
        points = new Point[point.length];
        for (int i = 0; i < point.length; i++)
        {
            points[i] = new Point(point[i]);
        }
        box = outBox(points);
    }

    public int isIn(String point)
    {
        int isIn = pt_in_polygon(new Point(point));
        return isIn;
    }

    public int isIn(double x, double y)
    {
        int isIn = pt_in_polygon(new Point(x, y));
        return isIn;
    }

    private int pt_in_polygon(Point point)
    {
        int count = 0;
        // A point outside the bounding box cannot be inside, so the edge loop is skipped.
        if ((point.x < box.leftPoint.x) || (point.x > box.rightPoint.x) || point.y < box.leftPoint.y || point.y > box.rightPoint.y)
        {
            return 0;
        }
        // k trails i, so each pass tests the edge from the previous vertex to the current one,
        // starting with the closing edge from the last vertex to the first.
        int k = points.length - 1;
        for (int i = 0; i < points.length; i++)
        {
            count += getCrossCount_right(point, points[i], points[k]);
            k = i;
        }
        return count % 2;
    }

    private static int getCrossCount_right(Point point, Point pointa, Point pointb)
    {
        // Edges lying wholly above or wholly below the point's y cannot cross the ray.
        if (point.y < pointa.y & point.y < pointb.y || point.y > pointa.y && point.y > pointb.y) return 0;
        // A point equal to either end of the edge counts as one crossing.
        if (point.y == pointa.y && point.x == pointa.x || point.y == pointb.y && point.x == pointb.x) return 1;
        // xs is where the edge meets the horizontal line through the point. For edge (0,0)-(2,2)
        // and point (0.5,1), xs = 0 + 1*2/2 = 1 > 0.5, so it counts; for point (1.5,1) it does
        // not.
        double xs = pointa.x + (point.y - pointa.y) * (pointb.x - pointa.x) / (pointb.y - pointa.y);
        return xs > point.x ? 1 : 0;
    }

    /**
     * Keeps the smallest x and y in the first point and the largest in the second; the minimums
     * start at 0 and are overwritten while they are still 0 or below.
     */
    private OutBox outBox(Point[] points)
    {
        double fx1 = 0;
        double fx2 = 0;
        double fy1 = 0;
        double fy2 = 0;

        for (Point p : points)
        {
            if (p.x < fx1 || fx1 <= 0) fx1 = p.x;
            if (p.y < fy1 || fy1 <= 0) fy1 = p.y;
            if (p.x > fx2) fx2 = p.x;
            if (p.y > fy2) fy2 = p.y;
        }
        return new OutBox(new Point(fx1, fy1), new Point(fx2, fy2));

    }

    private class Point
    {
        public double x;
        public double y;

        public Point(double x, double y)
        {
            this.x = x;
            this.y = y;
        }

        /**
         * With no comma, x and y stay at 0.
         */
        public Point(String point)
        {
            String[] p = point.split(",");
            if (p.length < 2) return;
            this.x = Double.parseDouble(p[0]);
            this.y = Double.parseDouble(p[1]);
        }
    }

    private class OutBox
    {
        public Point leftPoint;
        public Point rightPoint;

        public OutBox(Point leftPoint, Point rightPoint)
        {
            this.leftPoint = leftPoint;
            this.rightPoint = rightPoint;
        }
    }

    public double[] getBoxPoint()
    {
        // Order is minX, maxX, minY, maxY.
        return new double[]{box.leftPoint.x,box.rightPoint.x,box.leftPoint.y,box.rightPoint.y};
    }

    /**
     * Prints a grid of points across the box in 0.001 steps, formatted to two decimals, then
     * prints the inside test for one point.
     */
    public static void main(String[] args)
    {
        DecimalFormat df = new DecimalFormat("###.00");
        PointInPolygon p = new PointInPolygon("39.9341868928175,116.231216892818;39.9321531071825,116.231216892818;39.9321531071825,116.229183107182;39.9341868928175,116.229183107182");
        double[] box = p.getBoxPoint();
        Double minx = box[0];
        Double maxx = box[1];
        Double miny = box[2];
        Double maxy = box[3];

        for (double x = minx; x <= maxx + 0.001; x += 0.001)
        {
            for (double y = miny; y <= maxy + 0.001; y += 0.001)
            {
                String point = df.format(x) + "," + df.format(y);
                System.out.println(point);
            }
        }
        System.out.println(p.isIn("39.93,116.23") );
    }
}
