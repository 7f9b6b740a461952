package com.lordario.imgart;

/**
 * A convenience class to access data binding resources in your application.
 */
public class BR {
  /**
   * Only _all, with id 0, is defined here.
   */
  public static final int _all = 0;
}
