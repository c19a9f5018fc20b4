/*
 * Callbacks through which ServicesPresenter hands the services tab its three lists, one method per
 * request.
 */
package servicesmvp;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.insurance.models.PlanDetail;
import mvp.BaseView;

/**
 * The services tab of a device as ServicesPresenter sees it: the device's service requests, its
 * purchased plans and its guide topics. A null list means the request failed.
 */
public interface ServicesView extends BaseView {

    /**
     * Called only on success; a failed or erroring topic request does not call it, so the tab
     * keeps the topics it shows.
     */
    void onGuideTopicsLoaded(ArrayList<GuideTopic> topics);

    void onPlansLoaded(ArrayList<PlanDetail> spanDetails);

    /**
     * The consumer's devices with their service requests; the screen keeps those of its device.
     */
    void onProductsLoaded(ArrayList<ConsumerProduct> products);
}
