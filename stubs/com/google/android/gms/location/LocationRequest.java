/*
 * Stand-in for Google Play services' LocationRequest (a client of the Play services app's location
 * service, which can't be had here): how often and how precisely to locate.
 */
package com.google.android.gms.location;

public final class LocationRequest {
  public static final int PRIORITY_HIGH_ACCURACY = 100;
  public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

  private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
  private long interval = 3600000L;
  private long fastestInterval = 600000L;

  public LocationRequest() {
  }

  /**
   * The priority is kept but never read, so it changes neither how often nor how precisely fixes
   * come.
   */
  public LocationRequest setPriority(int priority) {
    this.priority = priority;
    return this;
  }

  public LocationRequest setInterval(long millis) {
    this.interval = millis;
    return this;
  }

  public long getInterval() {
    return interval;
  }

  public LocationRequest setFastestInterval(long millis) {
    this.fastestInterval = millis;
    return this;
  }
}
