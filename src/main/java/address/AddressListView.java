package address;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ConsumerAddress;

import mvp.BaseView2;

/**
 * View that shows the address list.
 */
public interface AddressListView extends BaseView2 {
    void showAddresses(ArrayList<ConsumerAddress> addresses);
}
