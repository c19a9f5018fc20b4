/*
 * Gives a TradeInQRCodeFragment a QrCodePresenter. injectMembers takes one from the provider per
 * call, and injectFragment stores it.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import dagger.MembersInjector;
import javax.inject.Provider;

import presenters.QrCodePresenter;

public final class TradeInQRCodeFragmentInjector implements MembersInjector<TradeInQRCodeFragment> {
  private final Provider<QrCodePresenter> tradeInPresenterProvider;

  public TradeInQRCodeFragmentInjector(Provider<QrCodePresenter> tradeInPresenterProvider) {
    this.tradeInPresenterProvider = tradeInPresenterProvider;
  }

  public static MembersInjector<TradeInQRCodeFragment> create(Provider<QrCodePresenter> tradeInPresenterProvider) {
    return new TradeInQRCodeFragmentInjector(tradeInPresenterProvider);
  }

  @Override
  public void injectMembers(TradeInQRCodeFragment instance) {
    injectFragment(instance, tradeInPresenterProvider.get());
  }

  public static void injectFragment(TradeInQRCodeFragment instance, QrCodePresenter tradeInPresenter) {
    // The presenter goes into the fragment's tradeInPresenter field even though its type is
    // QrCodePresenter, so code reading that field gets the QR code presenter.
    instance.tradeInPresenter = tradeInPresenter;
  }
}
