package servicemode.presenter;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;

import mvp.BaseView2;

/**
 * Each show method receives the data of one request handled by the presenter.
 */
public interface ServiceModeView extends BaseView2
{
	void showServiceModes(ServiceModesResponse serviceModesResponse);

	/**
	 * Receives the carry-in service locations.
	 */
	void showServiceCenters(ArrayList<ServiceCenter> serviceCenters);

	void showLogisticsPartners(LogisticsPartnerResponse logisticsPartnerResponse);
}
