/*
 * Contract a product-attachment screen implements: a loading state, an error message, the product
 * itself, a list of attachment files, or an empty-attachments state.
 */
package app.alveria;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;

import mvp.BaseView;

public interface ProductAttachmentView extends BaseView {

    void showLoading();
    void showError(String message);
    void showProduct(ConsumerProduct consumerProduct);
    void showAttachments(ArrayList<AttachFile> attachFileList);
    void showEmptyAttachments();

}
