/*
 * View contract that adds displaying a list of consumer addresses to BaseView.
 */
package address;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ConsumerAddress;

import mvp.BaseView;

public interface AddressListView extends BaseView {
    void showAddresses(ArrayList<ConsumerAddress> addresses);
}
