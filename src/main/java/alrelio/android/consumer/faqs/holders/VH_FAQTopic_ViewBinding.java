/*
 * Fills the topic holder's text, image and layout fields from the row view by id, and unbind sets
 * them back to null.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_FAQTopic_ViewBinding implements Unbinder {
  private VH_FAQTopic target;

  public VH_FAQTopic_ViewBinding(VH_FAQTopic target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing or the view found has a different
    // type.
    target.tvFAQTopic = Utils.findRequiredViewAsType(source, R.id.tvFAQTopic, "field 'tvFAQTopic'", TextView.class);
    target.ivFAQImage = Utils.findRequiredViewAsType(source, R.id.ivFAQImage, "field 'ivFAQImage'", ImageView.class);
    target.rlFAQHolder = Utils.findRequiredViewAsType(source, R.id.rlFAQHolder, "field 'rlFAQHolder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VH_FAQTopic target = this.target;
    // The target is dropped before its fields are nulled, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFAQTopic = null;
    target.ivFAQImage = null;
    target.rlFAQHolder = null;
  }
}
