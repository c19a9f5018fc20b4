/*
 * Supplies a ChooseReplacementOptionFragment with its ReplacementPresenter: injectMembers pulls
 * one presenter from the provider on every call and hands it to injectPresenter, which writes it
 * into the fragment's package-visible replacementPresenter field.
 */
package alrelio.android.consumer.service.replacement;

import dagger.MembersInjector;
import javax.inject.Provider;

import replacement.ReplacementPresenter;

public final class ChooseReplacementOptionFragment_MembersInjector implements MembersInjector<ChooseReplacementOptionFragment> {
  private final Provider<ReplacementPresenter> presenterProvider;

  public ChooseReplacementOptionFragment_MembersInjector(Provider<ReplacementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChooseReplacementOptionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter already in hand can be assigned without going through the provider.
   */
  public static void injectPresenter(ChooseReplacementOptionFragment instance, ReplacementPresenter presenter) {
    instance.replacementPresenter = presenter;
  }
}
