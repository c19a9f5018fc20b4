/*
 * Routes the home package's onBannerClick to onBannerClicked, so implementers override only
 * onBannerClicked and still receive every click.
 */
package banner;

import alrelio.android.consumer.data.models.Banner;

/**
 * The home screen's name for a tapped banner of the banner pager.
 */
public interface BannerClickListener extends alrelio.android.consumer.home.BannerClickListener {

    void onBannerClicked(Banner banner);

    @Override
    default void onBannerClick(Banner banner) {
        onBannerClicked(banner);
    }
}
