package analytics;

import alrelio.android.consumer.home.BannerClickListener;

/**
 * A home screen whose banner taps are routed (and logged) by the screen itself.
 */
public interface AnalyticsListener extends BannerClickListener {
}
