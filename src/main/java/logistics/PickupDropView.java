/*
 * MVP view contract that shows pickup and drop logistics details and closes the screen.
 */
package logistics;

import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;

import mvp.BaseView;

public interface PickupDropView extends BaseView {
    void showPickupDropDetails(PickupDropLogisticsDetails pickupDropLogisticsDetails);

    void close();
}
