/*
 * Binds the report fragment's eleven annotated view fields to views found by id in source, and
 * clears them again in unbind. No click listeners are set here. The fragment installs its own
 * header click handlers in populateHeader, so these views must be bound before onViewCreated runs.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class TradeInDiagnosisReportFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private TradeInDiagnosisReportFragment target;

  public TradeInDiagnosisReportFragment_ViewBinding(TradeInDiagnosisReportFragment target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws with the field
    // named in the message. The inflated layout must therefore hold all eleven ids with these view
    // classes.
    target.detailsHeaderContainer = Utils.findRequiredViewAsType(source, R.id.detailsHeaderContainer, "field 'detailsHeaderContainer'", RelativeLayout.class);
    target.tvDeviceCategory = Utils.findRequiredViewAsType(source, R.id.tvDeviceCategory, "field 'tvDeviceCategory'", TextView.class);
    target.tvdevice = Utils.findRequiredViewAsType(source, R.id.tvdevice, "field 'tvdevice'", TextView.class);
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tvImei, "field 'tvImei'", TextView.class);
    target.tvTimerStamp = Utils.findRequiredViewAsType(source, R.id.tvTimerStamp, "field 'tvTimerStamp'", TextView.class);
    target.tvDiagnosisID = Utils.findRequiredViewAsType(source, R.id.tvDiagnosisID, "field 'tvDiagnosisID'", TextView.class);
    target.diagnoisHeaderContainer = Utils.findRequiredViewAsType(source, R.id.diagnoisHeaderContainer, "field 'diagnoisHeaderContainer'", RelativeLayout.class);
    target.rvDiagnosisResults = Utils.findRequiredViewAsType(source, R.id.rvDiagnosisResults, "field 'rvDiagnosisResults'", RecyclerView.class);
    target.detailContainer = Utils.findRequiredViewAsType(source, R.id.detailContainer, "field 'detailContainer'", LinearLayout.class);
    target.ivDropdown = Utils.findRequiredViewAsType(source, R.id.ivDropdown, "field 'ivDropdown'", ImageView.class);
    target.ivDiagnosisDropdown = Utils.findRequiredViewAsType(source, R.id.ivDiagnosisDropdown, "field 'ivDiagnosisDropdown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeInDiagnosisReportFragment target = this.target;
    // Calling unbind a second time throws rather than passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the fragment's references to these views, and any fragment code that uses them
    // after unbind gets a NullPointerException.
    target.detailsHeaderContainer = null;
    target.tvDeviceCategory = null;
    target.tvdevice = null;
    target.tvImei = null;
    target.tvTimerStamp = null;
    target.tvDiagnosisID = null;
    target.diagnoisHeaderContainer = null;
    target.rvDiagnosisResults = null;
    target.detailContainer = null;
    target.ivDropdown = null;
    target.ivDiagnosisDropdown = null;
  }
}
