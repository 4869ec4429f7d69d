// Stand-in for the WZP RecyclerView library's WZPItemClickListener (not served as a jar): told which row was tapped.
package com.wzp.recyclerview.util;

public interface WZPItemClickListener {
    void onItemClick(int position);
}
