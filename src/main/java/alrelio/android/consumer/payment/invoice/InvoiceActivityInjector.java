/*
 * Fills the presenter field of an InvoiceActivity: injectMembers takes an instance from the
 * provider on each call and hands it to the static injectDependency, which assigns the field
 * directly.
 */
package alrelio.android.consumer.payment.invoice;

import dagger.MembersInjector;
import javax.inject.Provider;

import invoice.presenter.InvoicePresenter;

public final class InvoiceActivityInjector implements MembersInjector<InvoiceActivity> {
  private final Provider<InvoicePresenter> dependencyProvider;

  public InvoiceActivityInjector(Provider<InvoicePresenter> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(InvoiceActivity instance) {
    injectDependency(instance, dependencyProvider.get());
  }

  public static void injectDependency(InvoiceActivity instance, InvoicePresenter p) {
    instance.presenter = p;
  }
}
