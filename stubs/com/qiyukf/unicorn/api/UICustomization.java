// Stand-in for the Qiyu customer-service SDK's UICustomization (not served as a jar): chat screen look.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public boolean titleCenter;
}
