/*
 * Looks up the seven views a VH_ServiceModes row needs, casts each to its widget type and stores
 * it in the holder. unbind releases them again.
 */
package alrelio.android.consumer.service.servicemodes.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_ServiceModes_ViewBinding implements Unbinder {
  private VH_ServiceModes target;

  /**
   * Every lookup is required, so a layout missing one of these ids fails here with the quoted
   * field name rather than later inside bind. vDivider stays a plain View with no cast.
   */
  public VH_ServiceModes_ViewBinding(VH_ServiceModes target, View source) {
    this.target = target;

    target.tvServiceModeTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceModeTitle, "field 'tvServiceModeTitle'", TextView.class);
    target.tvServiceModeDescription = Utils.findRequiredViewAsType(source, R.id.tvServiceModeDescription, "field 'tvServiceModeDescription'", TextView.class);
    target.tvServiceModeRemark = Utils.findRequiredViewAsType(source, R.id.tvServiceModeRemark, "field 'tvServiceModeRemark'", TextView.class);
    target.tvMoreServiceLocations = Utils.findRequiredViewAsType(source, R.id.tvMoreServiceLocations, "field 'tvMoreServiceLocations'", TextView.class);
    target.llServiceMode = Utils.findRequiredViewAsType(source, R.id.llServiceMode, "field 'llServiceMode'", LinearLayout.class);
    target.ivProceedMode = Utils.findRequiredViewAsType(source, R.id.ivProceedMode, "field 'ivProceedMode'", ImageView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  /**
   * Throws if called twice, since the target is nulled before the fields are cleared. After this
   * the holder's views are null, so bind must not run on it again.
   */
  @Override
  public void unbind() {
    VH_ServiceModes target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServiceModeTitle = null;
    target.tvServiceModeDescription = null;
    target.tvServiceModeRemark = null;
    target.tvMoreServiceLocations = null;
    target.llServiceMode = null;
    target.ivProceedMode = null;
    target.vDivider = null;
  }
}
