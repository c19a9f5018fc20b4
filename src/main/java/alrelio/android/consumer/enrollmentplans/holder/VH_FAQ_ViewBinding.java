package alrelio.android.consumer.enrollmentplans.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewBinder;

import com.alrelio.kaspersky.welratia.R;

/**
 * Fills the holder's fields from the item view. Each lookup fails right away if the id is missing
 * or has another view type, naming the field.
 */
public class VH_FAQ_ViewBinding implements Unbinder {
  private VH_FAQ target;

  public VH_FAQ_ViewBinding(VH_FAQ target, View source) {
    this.target = target;

    target.tvFeatureName = ViewBinder.findRequiredViewAsType(source, R.id.tvFeatureName, "field 'tvFeatureName'", TextView.class);
    target.ivChevron = ViewBinder.findRequiredViewAsType(source, R.id.ivChevron, "field 'ivChevron'", ImageView.class);
    target.tvDescription = ViewBinder.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.llResultItem = ViewBinder.findRequiredViewAsType(source, R.id.llResultItem, "field 'llResultItem'", LinearLayout.class);
  }

}
