/*
 * Connects the four TextView fields of an invoice row holder to views found by id under the given
 * root view, and sets them back to null on unbind.
 */
package alrelio.android.consumer.payment.invoice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_InvoiceItem_ViewBinding implements Unbinder {
  private VH_InvoiceItem target;

  /**
   * Each lookup throws if the id is not found or the view is not a TextView, and the error message
   * names the field.
   */
  public VH_InvoiceItem_ViewBinding(VH_InvoiceItem target, View source) {
    this.target = target;

    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvItemValue = Utils.findRequiredViewAsType(source, R.id.tvItemValue, "field 'tvItemValue'", TextView.class);

    target.tvItemNameBold = Utils.findRequiredViewAsType(source, R.id.tvItemNameBold, "field 'tvItemNameBold'", TextView.class);
    target.tvItemValueBold = Utils.findRequiredViewAsType(source, R.id.tvItemValueBold, "field 'tvItemValueBold'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_InvoiceItem target = this.target;
    // target is cleared right after this check, so a second unbind fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.tvItemValue = null;
    target.tvItemNameBold = null;
    target.tvItemValueBold = null;
  }
}
