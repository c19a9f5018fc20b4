/*
 * Connects the four view fields of VH_Place to views found by id in a row's view, and clears them
 * again. The constructor looks up the tag text, the address text, the edit button and the plus
 * icon as optional views, so an id missing from the layout leaves that field null instead of
 * failing. unbind nulls the same four fields.
 */
package alrelio.android.consumer.user.profile.places;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_Place_ViewBinding implements Unbinder {
  private VH_Place target;

  @UiThread
  public VH_Place_ViewBinding(VH_Place target, View source) {
    this.target = target;

    target.tvPlaceTag = Utils.findOptionalViewAsType(source, 
            R.id.tvPlaceTypeText, "field 'tvPlaceTag'", TextView.class);
    target.tvPlaceAddress = Utils.findOptionalViewAsType(source, 
            R.id.tvPlaceAddress, "field 'tvPlaceAddress'", TextView.class);
    target.btnEdit = Utils.findOptionalViewAsType(source, 
            R.id.btnEdit, "field 'btnEdit'", Button.class);
    target.ivPlusIcon = Utils.findOptionalViewAsType(source, 
            R.id.ivPlusIcon, "field 'ivPlusIcon'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    VH_Place target = this.target;
    // A second unbind throws, because the stored target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlaceTag = null;
    target.tvPlaceAddress = null;
    target.btnEdit = null;
    target.ivPlusIcon = null;
  }
}
