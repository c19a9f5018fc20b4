/*
 * Binds the four views of one document tile to UserDocumentAdapter.ViewHolder: label, image,
 * add-document panel and outer container. The constructor looks each one up by id, failing if it
 * is missing or has another type; unbind nulls them and forgets the holder, so only the first call
 * succeeds.
 */
package alrelio.android.consumer.user.profile.documents;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class UserDocumentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserDocumentAdapter.ViewHolder target;

  public UserDocumentAdapter$ViewHolder_ViewBinding(UserDocumentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDocText = Utils.findRequiredViewAsType(source, R.id.tvDocText, "field 'tvDocText'", TextView.class);
    target.ivDoc = Utils.findRequiredViewAsType(source, R.id.ivDoc, "field 'ivDoc'", ImageView.class);
    target.rlAddDoc = Utils.findRequiredViewAsType(source, R.id.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
    target.rlDoc = Utils.findRequiredViewAsType(source, R.id.rlDoc, "field 'rlDoc'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserDocumentAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDocText = null;
    target.ivDoc = null;
    target.rlAddDoc = null;
    target.rlDoc = null;
  }
}
