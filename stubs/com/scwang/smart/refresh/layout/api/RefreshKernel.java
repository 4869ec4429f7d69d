// Stand-in for SmartRefreshLayout's RefreshKernel (not served as a jar): the layout as handed to its header and footer.
package com.scwang.smart.refresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
