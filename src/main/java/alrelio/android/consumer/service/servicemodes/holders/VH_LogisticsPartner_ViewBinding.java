/*
 * Fills the view fields of VH_LogisticsPartner from its item layout and clears them again on
 * unbind.
 */
package alrelio.android.consumer.service.servicemodes.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_LogisticsPartner_ViewBinding implements Unbinder {
    private VH_LogisticsPartner target;

  /**
   * Each lookup is required, so a layout missing one of these ids fails at once with the quoted
   * field name. vDivider stays a plain View with no cast.
   */
  public VH_LogisticsPartner_ViewBinding(VH_LogisticsPartner target, View source) {
    this.target = target;

    target.rlLSP = Utils.findRequiredViewAsType(source, R.id.rlLSP, "field 'rlLSP'", RelativeLayout.class);
    target.tvLSPName = Utils.findRequiredViewAsType(source, R.id.tvLSPName, "field 'tvLSPName'", TextView.class);
    target.tvLSPInstruction = Utils.findRequiredViewAsType(source, R.id.tvLSPInstruction, "field 'tvLSPInstruction'", TextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  /**
   * Clears the stored target first, so a second unbind finds null and throws instead of clearing
   * twice. It then drops the holder's view references.
   */
  @Override
  public void unbind() {
    VH_LogisticsPartner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLSP = null;
    target.tvLSPName = null;
    target.tvLSPInstruction = null;
    target.vDivider = null;
  }
}
