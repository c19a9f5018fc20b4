/*
 * View contract for the service mode screen, adding three result callbacks, one for each request
 * name that ServiceModePresenter.onSuccess recognises.
 */
package servicemode.presenter;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;

import mvp.BaseView;

public interface ServiceModeView extends BaseView
{
	void showServiceModes(ServiceModesResponse serviceModesResponse);

	/**
	 * Receives the list from the carry-in service location response as it was delivered.
	 */
	void showServiceCenters(ArrayList<ServiceCenter> serviceCenters);

	void showLogisticsPartners(LogisticsPartnerResponse logisticsPartnerResponse);
}
