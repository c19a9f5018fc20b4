/*
 * A one-method callback through which the tapped Banner object itself reaches the listener.
 */
package alrelio.android.consumer.home;

import alrelio.android.consumer.data.models.Banner;

/**
 * Hears which banner of the home banner pager was tapped.
 */
public interface BannerClickListener {

    void onBannerClick(Banner banner);
}
