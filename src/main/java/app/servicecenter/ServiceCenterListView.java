/*
 * View callback through which a presenter hands over a list of service centers to display.
 */
package app.servicecenter;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

import mvp.BaseView;

public interface ServiceCenterListView extends BaseView {
  void showServiceCenters(ArrayList<ServiceCenter> serviceCenters);
}
