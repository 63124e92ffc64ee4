package com.torbeto.xdfly;

/**
 * Ids of the data-binding variables of the app's layouts, as the binding classes use them.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int items = 2;

  public static final int params = 3;
}
