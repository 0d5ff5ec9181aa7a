package com.manage.activity;

/**
 * Generated variable IDs for the data binding library.
 */
public class BR {
  /**
   * Data binding reserves 0 to signal that every bound variable changed.
   */
  public static final int _all = 0;

  public static final int item = 1;
}
