package alrelio.android.consumer.service.schedule.timeslot;

/**
 * Sets the presenter field on the fragment during injection.
 */
public final class TimeSlotFragmentInjector implements ff.b_2<TimeSlotFragment> {
  public static void injectPresenter(TimeSlotFragment instance,
      TimeSlotPresenter presenter) {
    instance.presenter = presenter;
  }
}
