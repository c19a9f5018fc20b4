package alrelio.android.consumer.service.schedule.address;

import ff.b_2;

/**
 * Sets the fragment's presenter field directly, so it must run before the fragment uses presenter.
 */
public final class AddressFragment_MembersInjector implements b_2<AddressFragment> {
  public static void injectPresenter(AddressFragment instance, AddressPresenter presenter) {
    instance.presenter = presenter;
  }
}
