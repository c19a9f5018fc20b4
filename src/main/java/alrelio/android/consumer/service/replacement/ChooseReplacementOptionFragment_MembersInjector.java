package alrelio.android.consumer.service.replacement;

import ff.b_2;

import replacement.ReplacementPresenter;

/**
 * Sets the presenter on a fragment that was created elsewhere, so injection must run before the
 * fragment first uses presenter.
 */
public final class ChooseReplacementOptionFragment_MembersInjector implements b_2<ChooseReplacementOptionFragment> {
  public static void injectPresenter(ChooseReplacementOptionFragment instance, ReplacementPresenter presenter) {
    instance.presenter = presenter;
  }
}
