package logistics;

import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;

import mvp.BaseView2;

/**
 * View side for showing pickup and drop logistics details.
 */
public interface PickupDropView extends BaseView2 {
    void showPickupDropDetails(PickupDropLogisticsDetails pickupDropLogisticsDetails);

    void close();
}
