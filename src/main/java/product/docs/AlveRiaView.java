/*
 * View contract adding a callback that displays a product's document list.
 */
package product.docs;

import java.util.ArrayList;

import alrelio.android.consumer.ownership.models.ConsumerProductDoc;

import mvp.BaseView;

public interface AlveRiaView extends BaseView {

    void showAlveRia(ArrayList<ConsumerProductDoc> consumerAlveRia);

}
