package alrelio.android.consumer.addDevice.gsx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

/**
 * Binds the holder's text and image views by ID; a missing view or wrong type fails when the
 * holder is created.
 */
public class SerialContentAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private SerialContentAdapter.ContentViewHolder target;

  public SerialContentAdapter$ContentViewHolder_ViewBinding(SerialContentAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivHelpContent = Utils.findRequiredViewAsType(source, R.id.ivHelpContent, "field 'ivHelpContent'", ImageView.class);
  }
}
