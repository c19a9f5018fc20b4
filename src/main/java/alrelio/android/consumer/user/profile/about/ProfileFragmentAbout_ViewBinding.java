/*
 * Connects the about fragment's nine view fields (the description, version, section containers and
 * three lists) to its layout, and nulls them all on unbind.
 */
package alrelio.android.consumer.user.profile.about;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class ProfileFragmentAbout_ViewBinding implements Unbinder {
  private ProfileFragmentAbout target;

  /**
   * Every lookup is required: a layout missing any of these ids makes construction throw, so the
   * about layout must define all nine.
   */
  public ProfileFragmentAbout_ViewBinding(ProfileFragmentAbout target, View source) {
    this.target = target;

    target.tvAboutAlrelio = Utils.findRequiredViewAsType(source, R.id.tvAboutAlrelio, "field 'tvAboutAlrelio'", TextView.class);
    target.llConnect = Utils.findRequiredViewAsType(source, R.id.llConnect, "field 'llConnect'", LinearLayout.class);
    target.rvConnect = Utils.findRequiredViewAsType(source, R.id.rvConnect, "field 'rvConnect'", RecyclerView.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.llFollow, "field 'llFollow'", LinearLayout.class);
    target.rvFollow = Utils.findRequiredViewAsType(source, R.id.rvFollow, "field 'rvFollow'", RecyclerView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.llOther, "field 'llOther'", LinearLayout.class);
    target.rvAboutUsList = Utils.findRequiredViewAsType(source, R.id.rvAboutUsList, "field 'rvAboutUsList'", RecyclerView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
    // This is the version container that loadAboutInfo shows or hides from the showVersion
    // argument.
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.llVersion, "field 'llVersion'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfileFragmentAbout target = this.target;
    // Throws on a second call because the first one dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views, so any code touching them after
    // unbind sees null.
    target.tvAboutAlrelio = null;
    target.llConnect = null;
    target.rvConnect = null;
    target.llFollow = null;
    target.rvFollow = null;
    target.llOther = null;
    target.rvAboutUsList = null;
    target.tvAppVersion = null;
    target.llVersion = null;
  }
}
