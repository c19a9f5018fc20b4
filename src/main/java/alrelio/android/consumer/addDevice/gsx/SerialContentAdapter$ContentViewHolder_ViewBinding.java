/*
 * Butter Knife binding that fills a SerialContentAdapter row holder's text and image fields from
 * its item view and nulls them again on unbind, which may run only once per binding.
 */
package alrelio.android.consumer.addDevice.gsx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class SerialContentAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private SerialContentAdapter.ContentViewHolder target;

  public SerialContentAdapter$ContentViewHolder_ViewBinding(SerialContentAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the id is missing from the row layout or the view has a different type,
    // so item_serial_help_content must contain both views.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivHelpContent = Utils.findRequiredViewAsType(source, R.id.ivHelpContent, "field 'ivHelpContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerialContentAdapter.ContentViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivHelpContent = null;
  }
}
