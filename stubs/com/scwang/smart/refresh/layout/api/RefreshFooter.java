// Stand-in for SmartRefreshLayout's RefreshFooter (not served as a jar): the view shown below the content while pulling up.
package com.scwang.smart.refresh.layout.api;

public interface RefreshFooter extends RefreshComponent {
    /** Returns whether the footer shows the no-more-data state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
