package alrelio.android.consumer.insurance.planPurchase;

import injection.Injector;

/**
 * Sets the presenter field directly, so that field must stay accessible from this package.
 */
public final class AddFullAddressDetailsActivityMembersInjector implements Injector<AddFullAddressDetailsActivity> {
  public static void injectPresenter(AddFullAddressDetailsActivity instance,
      AddressPresenter presenter) {
    instance.addressPresenter = presenter;
  }
}
