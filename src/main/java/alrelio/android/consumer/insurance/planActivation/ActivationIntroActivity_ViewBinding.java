/*
 * Binds ActivationIntroActivity's step list, header and footer views from a root view. Each lookup
 * is required, so a layout without one of these ids fails at bind time with the quoted field name
 * in the error. Next clicks reach goToDevicePurchaseDate through a debouncing listener that drops
 * rapid repeat taps.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ActivationIntroActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActivationIntroActivity target;

  private View btnNextView;

  public ActivationIntroActivity_ViewBinding(ActivationIntroActivity target) {
    // The window's decor view serves as the root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivationIntroActivity_ViewBinding(final ActivationIntroActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvActivationSteps = Utils.findRequiredViewAsType(source, R.id.rvActivationSteps, "field 'rvActivationSteps'", RecyclerView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tvFooter, "field 'tvFooter'", TextView.class);
    // The button is not kept as a field on the activity; it is found only to attach the click
    // handler.
    View view = Utils.findRequiredView(source, R.id.btnNext, "method 'goToDevicePurchaseDate'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToDevicePurchaseDate(v);
      }
    });
  }
}
