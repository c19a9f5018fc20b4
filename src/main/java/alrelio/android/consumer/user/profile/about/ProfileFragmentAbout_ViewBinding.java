package alrelio.android.consumer.user.profile.about;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c5.d_2;

import com.alrelio.kaspersky.welratia.R;

public class ProfileFragmentAbout_ViewBinding implements Unbinder {
  private ProfileFragmentAbout target;

  public ProfileFragmentAbout_ViewBinding(ProfileFragmentAbout target, View source) {
    this.target = target;

    // Each field is bound by its layout id with a type check. A missing view fails when binding
    // runs.
    target.tvAboutAlrelio = d_2.d(source, R.id.tvAboutAlrelio, "field 'tvAboutAlrelio'", TextView.class);
    target.llConnect = d_2.d(source, R.id.llConnect, "field 'llConnect'", LinearLayout.class);
    target.rvConnect = d_2.d(source, R.id.rvConnect, "field 'rvConnect'", RecyclerView.class);
    target.llFollow = d_2.d(source, R.id.llFollow, "field 'llFollow'", LinearLayout.class);
    target.rvFollow = d_2.d(source, R.id.rvFollow, "field 'rvFollow'", RecyclerView.class);
    target.llOther = d_2.d(source, R.id.llOther, "field 'llOther'", LinearLayout.class);
    target.rvAboutUsList = d_2.d(source, R.id.rvAboutUsList, "field 'rvAboutUsList'", RecyclerView.class);
    target.tvAppVersion = d_2.d(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
    target.llVersion = d_2.d(source, R.id.llVersion, "field 'llVersion'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfileFragmentAbout target = this.target;
    // Unbind may run only once. After that every view field is null and must not be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops references to the old view tree after the view is destroyed.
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
