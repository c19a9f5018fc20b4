/*
 * Binds the text row holder's title and container views by id, and nulls both on unbind.
 */
package alrelio.android.consumer.user.profile.about;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_AboutAlrelioItem_ViewBinding implements Unbinder {
  private VH_AboutAlrelioItem target;

  public VH_AboutAlrelioItem_ViewBinding(VH_AboutAlrelioItem target, View source) {
    this.target = target;

    // Both lookups are required, so the item layout must define both ids or construction throws.
    target.llAboutAlrelio = Utils.findRequiredViewAsType(source, R.id.llAboutAlrelio, "field 'llAboutAlrelio'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvAboutusInfoTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_AboutAlrelioItem target = this.target;
    // A second unbind throws because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAboutAlrelio = null;
    target.tvTitle = null;
  }
}
