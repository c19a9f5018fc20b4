/*
 * Binds and releases the three views of a country row. The constructor finds each required view by
 * id and assigns it to the holder, and unbind sets those fields back to null.
 */
package alrelio.android.consumer.user.login;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

public class VH_Country_ViewBinding implements Unbinder {
  private VH_Country target;

  public VH_Country_ViewBinding(VH_Country target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type.
    target.ivCountryFlag = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivCountryFlag, "field 'ivCountryFlag'", ImageView.class);
    target.tvCheckedCountryName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCheckedCountryName, "field 'tvCheckedCountryName'", CheckedTextView.class);
    target.tvCountryName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCountryName, "field 'tvCountryName'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_Country target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCountryFlag = null;
    target.tvCheckedCountryName = null;
    target.tvCountryName = null;
  }
}
