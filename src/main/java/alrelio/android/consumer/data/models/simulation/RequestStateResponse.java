/*
 * Plain holder for a header string and a list of RequestState entries; with no setters or
 * constructor, both getters return null until something else fills the fields.
 */
package alrelio.android.consumer.data.models.simulation;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.RequestState;

public class RequestStateResponse {
    private String header;
    private ArrayList<RequestState> requestStates;

    public String getHeader() {
        return header;
    }

    public ArrayList<RequestState> getRequestStates() {
        return requestStates;
    }
}
