/*
 * Binds the handover activity's button, sends its clicks to onHandover, and lets unbind clear the
 * field and detach the listener once.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class TradeInHandoverDeviceActivity_ViewBinding implements Unbinder {
  private TradeInHandoverDeviceActivity target;

  private View btnBackToHomeView;

  public TradeInHandoverDeviceActivity_ViewBinding(TradeInHandoverDeviceActivity target) {
    // The window's decor view is the search root, so the button is found only after setContentView
    // has placed the layout in the window.
    this(target, target.getWindow().getDecorView());
  }

  public TradeInHandoverDeviceActivity_ViewBinding(final TradeInHandoverDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the text names both the field and the click method for that
    // error.
    view = Utils.findRequiredView(source, R.id.btnBackToHome, "field 'btnBackToHome' and method "
            + "'onHandover'");
    target.btnBackToHome = Utils.castView(view, R.id.btnBackToHome, "field 'btnBackToHome'", TextView.class);
    btnBackToHomeView = view;
    // Debounced, so a quick second tap does not call onHandover again before the first click is
    // handled.
    btnBackToHomeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHandover();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeInHandoverDeviceActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBackToHome = null;

    btnBackToHomeView.setOnClickListener(null);
    btnBackToHomeView = null;
  }
}
