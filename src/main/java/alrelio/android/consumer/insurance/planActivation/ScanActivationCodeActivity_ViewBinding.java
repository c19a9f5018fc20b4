/*
 * Finds etActivationCode and btnActivate in the activity's view tree after the base bindings are
 * in place. Taps on btnActivate go to submitCode and taps on ivScanCode go to scanCode, both
 * through debouncing listeners. unbind clears the fields and the listeners before the base class
 * unbinds.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Binds the code field and the activate and scan clicks.
 */
public class ScanActivationCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanActivationCodeActivity target;

  /**
   * Kept only so unbind can remove the listener; ivScanCode has no field on the activity.
   */
  private View btnActivateView;

  private View ivScanCodeView;

  public ScanActivationCodeActivity_ViewBinding(ScanActivationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivationCodeActivity_ViewBinding(final ScanActivationCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etActivationCode = Utils.findRequiredViewAsType(source, R.id.etActivationCode, "field 'etActivationCode'", EditText.class);
    // A single lookup serves both the field and the click handler.
    View view = Utils.findRequiredView(source, R.id.btnActivate, "field 'btnActivate' and method 'submitCode'");
    target.btnActivate = Utils.castView(view, R.id.btnActivate, "field 'btnActivate'", Button.class);
    btnActivateView = view;
    // DebouncingOnClickListener ignores a tap that comes right after another, so a double tap does
    // not submit the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitCode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScanCode, "method 'scanCode'");
    ivScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanCode(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivationCodeActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etActivationCode = null;
    target.btnActivate = null;

    btnActivateView.setOnClickListener(null);
    btnActivateView = null;
    ivScanCodeView.setOnClickListener(null);
    ivScanCodeView = null;

    super.unbind();
  }
}
