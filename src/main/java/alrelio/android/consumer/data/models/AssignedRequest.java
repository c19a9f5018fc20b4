/*
 * Wraps a list of ConsumerServiceRequest objects with a getter and a setter. The list starts null,
 * and the getter returns the stored list itself, so a caller that changes it also changes this
 * object's list.
 */
package alrelio.android.consumer.data.models;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;

public class AssignedRequest {

    //List of assigned requests
    private ArrayList<ConsumerServiceRequest> consumerServiceRequests;

    public ArrayList<ConsumerServiceRequest> getConsumerServiceRequests() {
        return consumerServiceRequests;
    }


    public void setConsumerServiceRequests(ArrayList<ConsumerServiceRequest> consumerServiceRequests) {
        this.consumerServiceRequests = consumerServiceRequests;
    }


}
