package alrelio.android.consumer.payment.invoice;

import dagger.MembersInjector;

import invoice.presenter.InvoicePresenter;

/**
 * Injects the presenter straight into the activity's field, so the field must not be private.
 */
public final class InvoiceActivityInjector implements MembersInjector<InvoiceActivity> {
  public static void injectDependency(InvoiceActivity instance, InvoicePresenter p) {
    instance.presenter = p;
  }
}
