/*
 * Connects the device summary fragment to its layout. The constructor finds the four required text
 * views and the diagnose button, and sends debounced button clicks to startDiagnosis. unbind
 * undoes this exactly once: it nulls the fragment's view fields and removes the click listener.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

/**
 * Binds the device summary and the diagnose click.
 */
public class TradeInSelectOptionFragment_ViewBinding implements Unbinder {
  private TradeInSelectOptionFragment target;

  private View btnDiagnoseView;

  public TradeInSelectOptionFragment_ViewBinding(final TradeInSelectOptionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted description, when the id is missing or the
    // view has a different type.
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
    target.tvVariant = Utils.findRequiredViewAsType(source, R.id.tvVariant, "field 'tvVariant'", TextView.class);
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tvImei, "field 'tvImei'", TextView.class);
    // The button is looked up once and used twice: it is cast into the btnDiagnose field and kept
    // in btnDiagnoseView so that unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.btnDiagnose, "field 'btnDiagnose' and method 'startDiagnosis'");
    target.btnDiagnose = Utils.castView(view, R.id.btnDiagnose, "field 'btnDiagnose'", Button.class);
    btnDiagnoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startDiagnosis(v);
      }
    });
  }

  @Override
  public void unbind() {
    TradeInSelectOptionFragment target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrand = null;
    target.tvModel = null;
    target.tvVariant = null;
    target.tvImei = null;
    target.btnDiagnose = null;

    btnDiagnoseView.setOnClickListener(null);
    btnDiagnoseView = null;
  }
}
