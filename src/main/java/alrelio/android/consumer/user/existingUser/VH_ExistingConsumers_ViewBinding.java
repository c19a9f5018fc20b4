/*
 * Fills a VH_ExistingConsumers holder's country-code and phone-or-email fields from an item view
 * by id, and unbind releases those references again.
 */
package alrelio.android.consumer.user.existingUser;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public final class VH_ExistingConsumers_ViewBinding implements Unbinder {
  private VH_ExistingConsumers target;

  public VH_ExistingConsumers_ViewBinding(VH_ExistingConsumers target, View source) {
    this.target = target;

    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    target.tvCheckedPhoneEmail = Utils.findRequiredViewAsType(source, R.id.item_existing_consumer_tv_phone_email, "field 'tvCheckedPhoneEmail'", CheckedTextView.class);
  }

  @Override
  public void unbind() {

    VH_ExistingConsumers target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing; the fields are nulled so that the holder no longer keeps the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountryCode = null;
    target.tvCheckedPhoneEmail = null;
  }
}
