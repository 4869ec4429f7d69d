// Stand-in for the Baidu navigation SDK's BNHighwayInfo (not served as a jar).
package com.baidu.navisdk.adapter.struct;

public class BNHighwayInfo {
}
