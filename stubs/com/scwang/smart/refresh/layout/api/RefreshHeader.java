// Stand-in for SmartRefreshLayout's RefreshHeader (not served as a jar): the view shown above the content while pulling down.
package com.scwang.smart.refresh.layout.api;

public interface RefreshHeader extends RefreshComponent {
}
