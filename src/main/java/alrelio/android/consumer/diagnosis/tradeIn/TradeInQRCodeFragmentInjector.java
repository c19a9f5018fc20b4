package alrelio.android.consumer.diagnosis.tradeIn;

import ff.b_2;

import presenters.QrCodePresenter;

public final class TradeInQRCodeFragmentInjector implements b_2<TradeInQRCodeFragment> {
  /**
   * Writes the given QrCodePresenter into the fragment's tradeInPresenter field.
   */
  public static void injectFragment(TradeInQRCodeFragment instance, QrCodePresenter tradeInPresenter) {
    instance.tradeInPresenter = tradeInPresenter;
  }
}
