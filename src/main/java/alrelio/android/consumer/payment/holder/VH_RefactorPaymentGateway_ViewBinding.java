/*
 * Butter Knife binding for the gateway row holder. The constructor fills the name text and
 * forward-arrow fields from the row view and fails if either is missing. unbind clears both fields
 * and drops the holder reference, so a second call throws IllegalStateException.
 */
package alrelio.android.consumer.payment.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_RefactorPaymentGateway_ViewBinding implements Unbinder {
  private VH_RefactorPaymentGateway target;

  public VH_RefactorPaymentGateway_ViewBinding(VH_RefactorPaymentGateway target, View source) {
    this.target = target;

    target.tvDeviceTag = Utils.findRequiredViewAsType(source, R.id.tvDeviceTag, "field 'tvDeviceTag'", TextView.class);
    target.ivForward = Utils.findRequiredViewAsType(source, R.id.ivForward, "field 'ivForward'", ImageView.class);
  }

  @Override
  public void unbind() {
    VH_RefactorPaymentGateway target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceTag = null;
    target.ivForward = null;
  }
}
