/*
 * Connects the fragment's document list and loader views to its fields and clears them again. The
 * constructor finds each view by id in the fragment layout; unbind nulls both fields and forgets
 * the fragment.
 */
package alrelio.android.consumer.user.profile.documents;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

public class ProfileFragmentDocuments_ViewBinding implements Unbinder {
  private ProfileFragmentDocuments target;

  public ProfileFragmentDocuments_ViewBinding(ProfileFragmentDocuments target, View source) {
    this.target = target;

    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rvDocuments, "field 'rvDocuments'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", CircularProgressIndicator.class);
  }

  @Override
  public void unbind() {
    ProfileFragmentDocuments target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDocuments = null;
    target.loader = null;
  }
}
