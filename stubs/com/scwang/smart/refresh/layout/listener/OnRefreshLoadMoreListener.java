// Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener (not served as a jar): told when a refresh or a load-more starts.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
