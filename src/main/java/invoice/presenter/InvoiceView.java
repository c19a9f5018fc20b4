/*
 * Callbacks the invoice presenter drives to show processing, payment status, email results and
 * invoices, to signal that an invoice load ended, and to close the screen.
 */
package invoice.presenter;

import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.Invoice;

import mvp.BaseView;

public interface InvoiceView extends BaseView {

    void showProcessing(String message);
    void showPaymentStatus(ConsumerPayableAmount consumerPayableAmount);
    void showEmailStatus(boolean isSuccess, String message);
    void showInvoice(Invoice invoice);
    void onInvoiceLoadFinished();
    void finishActivity();

}
