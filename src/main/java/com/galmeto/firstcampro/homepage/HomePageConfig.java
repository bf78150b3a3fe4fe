/*
 * Reads and writes one persisted boolean, "ShouldRefresh" in the "HomePageConfig" settings group;
 * a successful payment sets it to true.
 */
package com.galmeto.firstcampro.homepage;

import com.galmeto.firstcampro.utils.SharedPreferencUitls;

public class HomePageConfig {

  /**
   * Throws so the class is used only through its static methods.
   */
  private HomePageConfig() {
    throw new UnsupportedOperationException("u can't init here");
  }

  /**
   * Ture 需要执行更新
   *
   * @param cando
   */
  public static void setShouldRefresh(boolean cando) {
    SharedPreferencUitls.setSetting("HomePageConfig", "ShouldRefresh", cando);
  }

  public static boolean shouldRefresh() {
    return (boolean) SharedPreferencUitls.getSetting("HomePageConfig", "ShouldRefresh", Boolean.class);
  }
}
