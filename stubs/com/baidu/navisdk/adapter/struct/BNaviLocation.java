// Stand-in for the Baidu navigation SDK's BNaviLocation (not served as a jar).
package com.baidu.navisdk.adapter.struct;

public class BNaviLocation {
}
