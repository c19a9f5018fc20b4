/*
 * Fills the post holder's text and layout fields from the row view by id, and unbind sets them
 * back to null.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_GuidePost_ViewBinding implements Unbinder {
  private VH_GuidePost target;

  public VH_GuidePost_ViewBinding(VH_GuidePost target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail here.
    target.tvFAQQuestion = Utils.findRequiredViewAsType(source, R.id.tvFAQQuestion, "field 'tvFAQQuestion'", TextView.class);
    target.rlFAQHolder = Utils.findRequiredViewAsType(source, R.id.rlFAQHolder, "field 'rlFAQHolder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VH_GuidePost target = this.target;
    // The first unbind clears the target, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFAQQuestion = null;
    target.rlFAQHolder = null;
  }
}
