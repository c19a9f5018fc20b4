/*
 * Declares how to read the full and filtered service center lists and how to update, select or
 * remove a single center.
 */
package app.servicecenter;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

public interface ServiceCenterContract {

    ArrayList<ServiceCenter> getFilteredCenters();

    ArrayList<ServiceCenter> getServiceCenters();

    void updateServiceCenter(ServiceCenter center, int size);

    void selectServiceCenter(ServiceCenter serviceCenter);

    void removeServiceCenter(ServiceCenter serviceCenter);

}
