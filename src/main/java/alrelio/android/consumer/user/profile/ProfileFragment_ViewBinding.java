/*
 * Connects the profile fragment's four view fields to the views in its inflated layout and clears
 * them again on unbind.
 */
package alrelio.android.consumer.user.profile;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrelio.kaspersky.welratia.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type, throwing if the layout
    // lacks that id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNameToolbar = Utils.findRequiredViewAsType(source, R.id.tvNameToolbar, "field 'tvNameToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind call throws, since the first one dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after its view is gone.
    target.viewPager = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.tvNameToolbar = null;
  }
}
