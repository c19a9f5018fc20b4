/*
 * View contract that HomePresenter drives with banners, a recent completed diagnosis count and an
 * all-requests-finished signal.
 */
package app.home;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.Banner;

import mvp.BaseView;

public interface BannerView extends BaseView {

    void showBanners(ArrayList<Banner> items);
    
    void showDiagnosisCount(boolean currentRequest, int count);

    void onNoPendingRequests();

}
