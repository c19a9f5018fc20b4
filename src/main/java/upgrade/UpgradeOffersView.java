/*
 * Screen contract that receives the offer list once upgrade offers load.
 */
package upgrade;

import alrelio.android.consumer.upgrade.chooseUpgrade.models.OfferListData;

import mvp.BaseView;

public interface UpgradeOffersView extends BaseView {

    void showUpgradeOffers(OfferListData upgradeOffersResponseData);
}
