// Stand-in for SmartRefreshLayout's SpinnerStyle (not served as a jar): how a header or footer moves while pulled.
package com.scwang.smart.refresh.layout.constant;

public enum SpinnerStyle {
    Translate,
    FixedBehind,
    Scale
}
