/*
 * Declares only screen callbacks, so every implementer supplies all five plus BaseView's. Each
 * received method hands over one server result as it came; onCourierDetailsUpdated carries no data
 * at all.
 */
package courier;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.service.models.track.MaximumCourierAmountResponse;
import mvp.BaseView;

/**
 * The self-courier screen as CourierDetailsPresenter sees it: the courier vendors, the largest
 * courier amount allowed, the pending documents and the saved courier details.
 */
public interface CourierDetailsView extends BaseView {

    void showLoader();

    void onCourierDetailsUpdated();

    void onVendorListReceived(ArrayList<Vendor> vendorCouriers);

    void onMaximumCourierAmountReceived(MaximumCourierAmountResponse response);

    void onDocumentsReceived(ArrayList<DocumentResponse> documentResponses);
}
