package alrelio.android.consumer.diagnosis.tradeIn;

import ff.b_2;

import app.tradein.TradeInDeviceDetailPresenter;

public final class TradeInDeviceDetailConfirmationFragmentInjector implements b_2<TradeInDeviceDetailConfirmationFragment> {
  /**
   * Sets the fragment's presenter field directly, whatever value is passed, null included.
   */
  public static void injectFragment(TradeInDeviceDetailConfirmationFragment instance,
      TradeInDeviceDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
