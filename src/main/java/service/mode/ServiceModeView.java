/*
 * View contract for a service mode screen, adding callbacks that display a consumer address and
 * the available service modes.
 */
package service.mode;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;

import mvp.BaseView;

public interface ServiceModeView extends BaseView {

    void showAddress(ConsumerAddress consumerAddress);

    void showServiceModes(ServiceModesResponse serviceModesResponse);

}
