/*
 * Holds int constants numbered in sequence from 0 to 22, one per name, with the names in
 * alphabetical order apart from _all at 0; code refers to these names instead of raw numbers, so
 * each number must stay unique.
 */
package com.galmeto.firstcampro;

public class BR {
  /**
   * _all takes 0, ahead of every named entry.
   */
  public static final int _all = 0;

  public static final int balance = 1;

  public static final int btnText = 2;

  public static final int cameraImei = 3;

  public static final int cameraName = 4;

  public static final int content = 5;

  public static final int data = 6;

  public static final int days = 7;

  public static final int enableSubmit = 8;

  public static final int eventHandler = 9;

  public static final int firstChangeDeviceName = 10;

  public static final int handler = 11;

  public static final int hqpackageBlance = 12;

  public static final int leftBtnText = 13;

  public static final int packageBlance = 14;

  public static final int packageName = 15;

  public static final int processText = 16;

  public static final int refundCost = 17;

  public static final int refundMonth = 18;

  public static final int rightBtnText = 19;

  public static final int title = 20;

  public static final int type = 21;

  public static final int view_entity = 22;
}
