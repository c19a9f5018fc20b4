/*
 * Fills the guide topic holder's text, image and layout fields from the row view by id, and unbind
 * sets them back to null.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_GuideTopic_ViewBinding implements Unbinder {
  private VH_GuideTopic target;

  public VH_GuideTopic_ViewBinding(VH_GuideTopic target, View source) {
    this.target = target;

    // Each required lookup fails at once if the layout lacks the id or the view found is of
    // another type.
    target.tvFAQTopic = Utils.findRequiredViewAsType(source, R.id.tvFAQTopic, "field 'tvFAQTopic'", TextView.class);
    target.ivFAQImage = Utils.findRequiredViewAsType(source, R.id.ivFAQImage, "field 'ivFAQImage'", ImageView.class);
    target.rlFAQHolder = Utils.findRequiredViewAsType(source, R.id.rlFAQHolder, "field 'rlFAQHolder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VH_GuideTopic target = this.target;
    // If an earlier unbind has already cleared the target, this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFAQTopic = null;
    target.ivFAQImage = null;
    target.rlFAQHolder = null;
  }
}
