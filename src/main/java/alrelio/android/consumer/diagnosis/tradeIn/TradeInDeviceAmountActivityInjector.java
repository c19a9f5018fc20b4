package alrelio.android.consumer.diagnosis.tradeIn;

import ff.b_2;

import app.tradein.TradeInPresenter;

public final class TradeInDeviceAmountActivityInjector implements b_2<TradeInDeviceAmountActivity> {
  /**
   * Assigns the presenter straight into the activity's field; it does no null check.
   */
  public static void injectActivity(TradeInDeviceAmountActivity instance, TradeInPresenter presenter) {
    instance.presenter = presenter;
  }
}
