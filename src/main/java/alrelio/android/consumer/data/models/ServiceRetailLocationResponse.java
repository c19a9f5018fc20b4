/*
 * Wraps a list of service centers in the field serviceCenter, readable through a getter, with no
 * setter.
 */
package alrelio.android.consumer.data.models;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

public class ServiceRetailLocationResponse {
    private ArrayList<ServiceCenter> serviceCenter;

    public ArrayList<ServiceCenter> getServiceCenter() {
        return serviceCenter;
    }
}
