/*
 * ButterKnife view binding that fills the step holder's two TextViews and its two connector views
 * from the row layout. unbind clears them, and it throws if called a second time.
 */
package alrelio.android.consumer.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_UpgradeStepItem_ViewBinding implements Unbinder {
  private VH_UpgradeStepItem target;

  public VH_UpgradeStepItem_ViewBinding(VH_UpgradeStepItem target, View source) {
    this.target = target;

    target.tvStepImage = Utils.findRequiredViewAsType(source, R.id.tvStepImage, "field 'tvStepImage'", TextView.class);
    target.tvStepName = Utils.findRequiredViewAsType(source, R.id.tvStepName, "field 'tvStepName'", TextView.class);
    // The connectors are fetched as plain Views with no type cast; a missing id still fails.
    target.vUpper = Utils.findRequiredView(source, R.id.vUpper, "field 'vUpper'");
    target.vLower = Utils.findRequiredView(source, R.id.vLower, "field 'vLower'");
  }

  @Override
  public void unbind() {
    VH_UpgradeStepItem target = this.target;
    // The first unbind nulls target, so any later call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStepImage = null;
    target.tvStepName = null;
    target.vUpper = null;
    target.vLower = null;
  }
}
