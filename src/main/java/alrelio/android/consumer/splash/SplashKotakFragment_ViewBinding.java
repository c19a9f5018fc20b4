/*
 * Connects SplashKotakFragment's next and later buttons to its onNext and onClickLater handlers
 * through debounced click listeners, and removes those listeners on unbind. Butterknife's
 * findRequiredView throws during construction if either view id is missing from the layout.
 */
package alrelio.android.consumer.splash;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class SplashKotakFragment_ViewBinding implements Unbinder {
  private SplashKotakFragment target;

  private View btnNextView;

  private View btnLaterView;

  public SplashKotakFragment_ViewBinding(final SplashKotakFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNext'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLater, "method 'onClickLater'");
    btnLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLater(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because the first one cleared target. The two views are kept only so
    // their listeners can be removed here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnLaterView.setOnClickListener(null);
    btnLaterView = null;
  }
}
