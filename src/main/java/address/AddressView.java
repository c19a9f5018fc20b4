/*
 * View contract for one address screen: toggling input, showing an address, refreshing and
 * closing.
 */
package address;

import alrelio.android.consumer.data.models.ConsumerAddress;

import mvp.BaseView;

public interface AddressView extends BaseView {

    void setEnabled(boolean action);

    void showAddress(ConsumerAddress address);

    void exitActivity();

    void refresh();
}
