/*
 * Connects each view field of an activation row holder to the view with the matching id inside the
 * row, and later clears those fields. The constructor must run before the holder's fields are
 * read. unbind works only once, because a second call finds the saved target already null and
 * throws.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

public class PlanActivationAdapter$ActivationViewHolder_ViewBinding implements Unbinder
{
  /**
   * The binding keeps this reference only until unbind nulls it, so afterwards neither the holder
   * nor its views can be reached from here.
   */
  private PlanActivationAdapter.ActivationViewHolder target;

  public PlanActivationAdapter$ActivationViewHolder_ViewBinding
      (PlanActivationAdapter.ActivationViewHolder target, View source)
  {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing from the row
    // or the view has another type. A layout change therefore fails here instead of leaving a null
    // for later.
    target.etPlanActivationCode = butterknife.internal.Utils.findRequiredViewAsType(
        source,
        R.id.etPlanActivationCode,
        "field 'etPlanActivationCode'",
        EditText.class);
    target.tvPlanUserMsg = butterknife.internal.Utils.findRequiredViewAsType(
        source,
        R.id.tvPlanUserMsg,
        "field 'tvPlanUserMsg'",
        TextView.class);
    target.ivPlanThumbnail = butterknife.internal.Utils.findRequiredViewAsType(
        source,
        R.id.ivPlanThumbnail,
        "field 'ivPlanThumbnail'",
        ImageView.class);
    // The underline is kept as a plain View, so no type check applies to it.
    target.underLineCode = butterknife.internal.Utils.findRequiredView(
        source,
        R.id.underLineCode,
        "field 'underLineCode'");
    target.rlActivationCode = butterknife.internal.Utils.findRequiredViewAsType(
        source,
        R.id.rlActivationCode,
        "field 'rlActivationCode'",
        RelativeLayout.class);
    target.ivStatus = butterknife.internal.Utils.findRequiredViewAsType(
        source,
        R.id.ivStatus,
        "field 'ivStatus'",
        ImageView.class);
    target.tvActivationCode = butterknife.internal.Utils.findRequiredViewAsType(
        source,
        R.id.tvActivationCode,
        "field 'tvActivationCode'",
        TextView.class);
    target.imgQRCode = butterknife.internal.Utils.findRequiredViewAsType(
        source,
        R.id.imgQRCode,
        "field 'imgQRCode'",
        ImageView.class);
  }

  @Override
  public void unbind()
  {
    // The target is read into a local so the field can be cleared before the holder's views are
    // released.
    PlanActivationAdapter.ActivationViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.etPlanActivationCode = null;
    target.tvPlanUserMsg = null;
    target.ivPlanThumbnail = null;
    target.underLineCode = null;
    target.rlActivationCode = null;
    target.ivStatus = null;
    target.tvActivationCode = null;
    target.imgQRCode = null;
  }
}
