// Stand-in for achartengine's PointStyle (not served as a jar): how a series marks its points.
package org.achartengine.chart;

public enum PointStyle {
    POINT
}
