/*
 * Wraps a list of ServiceCenter objects so the whole result can be parcelled at once. The list is
 * written with writeTypedList and rebuilt through ServiceCenter.CREATOR, and each element carries
 * its own fields and working hours.
 */
package alrelio.android.consumer.service.models.serviceLocations;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class ServiceCentersResponse implements Parcelable {

    private ArrayList<ServiceCenter> serviceLocations;

    public ServiceCentersResponse() {
    }

    /**
     * Private, so unparcelling goes through CREATOR; a list written as null reads back as null,
     * and an empty one as empty.
     */
    private ServiceCentersResponse(Parcel in) {
        serviceLocations = in.createTypedArrayList(ServiceCenter.CREATOR);
    }

    public static final Creator<ServiceCentersResponse> CREATOR = new Creator<ServiceCentersResponse>() {
        @Override
        public ServiceCentersResponse createFromParcel(Parcel in) {
            return new ServiceCentersResponse(in);
        }

        @Override
        public ServiceCentersResponse[] newArray(int size) {
            return new ServiceCentersResponse[size];
        }
    };

    public ArrayList<ServiceCenter> getServiceLocations() {
        return serviceLocations;
    }

    public void setServiceLocations(ArrayList<ServiceCenter> serviceLocations) {
        this.serviceLocations = serviceLocations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(serviceLocations);
    }
}
