/*
 * Binds the five child views of a VH_TradeInSteps row from its root view into the holder's fields,
 * and clears them again on unbind. One binding object serves one holder for one bind and one
 * unbind.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_TradeInSteps_ViewBinding implements Unbinder {
  private VH_TradeInSteps target;

  public VH_TradeInSteps_ViewBinding(VH_TradeInSteps target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from source, or for typed lookups when
    // the view has another class; the quoted text names the field in that error.
    target.tvTrackGroup = Utils.findRequiredViewAsType(source, R.id.tvTrackGroup, "field 'tvTrackGroup'", TextView.class);
    target.vUpper = Utils.findRequiredView(source, R.id.vUpper, "field 'vUpper'");
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.ivCircle, "field 'ivCircle'", ImageView.class);
    target.vLower = Utils.findRequiredView(source, R.id.vLower, "field 'vLower'");
    target.rlDivider = Utils.findRequiredViewAsType(source, R.id.rlDivider, "field 'rlDivider'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VH_TradeInSteps target = this.target;
    // target serves as the bound flag, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTrackGroup = null;
    target.vUpper = null;
    target.ivCircle = null;
    target.vLower = null;
    target.rlDivider = null;
  }
}
