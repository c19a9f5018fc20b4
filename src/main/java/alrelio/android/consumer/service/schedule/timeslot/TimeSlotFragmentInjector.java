/*
 * Fills TimeSlotFragment's presenter field: injectMembers takes a fresh presenter from the
 * provider on each call and assigns it through injectPresenter, which callers may also use
 * directly with a presenter they already have.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TimeSlotFragmentInjector implements MembersInjector<TimeSlotFragment> {
  private final Provider<TimeSlotPresenter> presenterProvider;

  public TimeSlotFragmentInjector(Provider<TimeSlotPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TimeSlotFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TimeSlotFragment instance,
      TimeSlotPresenter presenter) {
    instance.presenter = presenter;
  }
}
