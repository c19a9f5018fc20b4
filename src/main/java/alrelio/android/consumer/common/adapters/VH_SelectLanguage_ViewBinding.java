/*
 * Butterknife binding that fills tvData on a VH_SelectLanguage with the required CheckedTextView
 * from the row. unbind works once: it clears the target first, so a repeated call throws
 * IllegalStateException.
 */
package alrelio.android.consumer.common.adapters;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_SelectLanguage_ViewBinding implements Unbinder {
  private VH_SelectLanguage target;

  public VH_SelectLanguage_ViewBinding(VH_SelectLanguage target, View source) {
    this.target = target;

    target.tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    VH_SelectLanguage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvData = null;
  }
}
