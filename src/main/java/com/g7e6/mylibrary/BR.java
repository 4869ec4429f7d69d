/*
 * Exposes one public int constant, _all, whose value is zero.
 */
package com.g7e6.mylibrary;

public class BR {
  public static final int _all = 0;
}
