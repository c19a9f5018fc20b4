/*
 * Binds the single icon view of the icon holder by id and clears it on unbind, throwing if unbind
 * runs twice.
 */
package alrelio.android.consumer.user.profile.about;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_AboutAlrelioIcon_ViewBinding implements Unbinder {
  private VH_AboutAlrelioIcon target;

  public VH_AboutAlrelioIcon_ViewBinding(VH_AboutAlrelioIcon target, View source) {
    this.target = target;

    // Construction throws if the item layout has no view with this id.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    VH_AboutAlrelioIcon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
  }
}
