/*
 * Connects the three view fields of ProfileFragmentPlaces to views found by id under a root view,
 * and clears them again. The constructor looks up the recycler, the loader and the instruction
 * text as optional views, so an id missing from the layout leaves that field null instead of
 * failing. unbind nulls the same fields.
 */
package alrelio.android.consumer.user.profile.places;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

public class ProfileFragmentPlaces_ViewBinding implements Unbinder {
  private ProfileFragmentPlaces target;

  @UiThread
  public ProfileFragmentPlaces_ViewBinding(ProfileFragmentPlaces target, View source) {
    this.target = target;

    target.rvPlaces = Utils.findOptionalViewAsType(source, 
            R.id.rvProfilePlaces, "field 'rvPlaces'", RecyclerView.class);
    target.loader = Utils.findOptionalViewAsType(source, 
            R.id.loader, "field 'loader'", CircularProgressIndicator.class);
    target.tvPlaceInstruction = Utils.findOptionalViewAsType(source, 
            R.id.tvPlaceInstruction, "field 'tvPlaceInstruction'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ProfileFragmentPlaces target = this.target;
    // A second unbind throws, because the stored target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlaces = null;
    target.loader = null;
    target.tvPlaceInstruction = null;
  }
}
