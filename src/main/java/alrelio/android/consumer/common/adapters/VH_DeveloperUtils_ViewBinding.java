/*
 * The constructor looks up the required tvData text view and then executes throw null, so creating
 * this binding always ends in a NullPointerException; unbind does nothing.
 */
package alrelio.android.consumer.common.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_DeveloperUtils_ViewBinding implements Unbinder {
  public VH_DeveloperUtils_ViewBinding(VH_DeveloperUtils target, View source) {
    TextView tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
