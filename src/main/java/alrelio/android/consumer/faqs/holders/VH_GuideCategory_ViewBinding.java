/*
 * Fills the category holder's four view fields from the row view by id, and unbind sets all four
 * back to null.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_GuideCategory_ViewBinding implements Unbinder {
  private VH_GuideCategory target;

  public VH_GuideCategory_ViewBinding(VH_GuideCategory target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a view of another type fails here rather than
    // later at bind time.
    target.tvFAQTopic = Utils.findRequiredViewAsType(source, R.id.tvFAQTopic, "field 'tvFAQTopic'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.ivFAQImage = Utils.findRequiredViewAsType(source, R.id.ivFAQImage, "field 'ivFAQImage'", ImageView.class);
    target.rlFAQHolder = Utils.findRequiredViewAsType(source, R.id.rlFAQHolder, "field 'rlFAQHolder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VH_GuideCategory target = this.target;
    // The target is cleared first, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFAQTopic = null;
    target.tvNumber = null;
    target.ivFAQImage = null;
    target.rlFAQHolder = null;
  }
}
