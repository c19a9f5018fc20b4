/*
 * Fills the question holder's two view fields from the row view by id, and unbind sets them back
 * to null.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_FAQQuestion_ViewBinding implements Unbinder {
  private VH_FAQQuestion target;

  public VH_FAQQuestion_ViewBinding(VH_FAQQuestion target, View source) {
    this.target = target;

    // The required lookup fails at once if the layout lacks this id or the view found is not a
    // TextView.
    target.tvFAQQuestion = Utils.findRequiredViewAsType(source, R.id.tvFAQQuestion, "field 'tvFAQQuestion'", TextView.class);
    target.rlFAQHolder = Utils.findRequiredViewAsType(source, R.id.rlFAQHolder, "field 'rlFAQHolder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VH_FAQQuestion target = this.target;
    // A second unbind throws here, because the first one cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFAQQuestion = null;
    target.rlFAQHolder = null;
  }
}
