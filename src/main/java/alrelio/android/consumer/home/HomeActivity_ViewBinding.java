/*
 * Connects HomeActivity's bottomNavigation field to its view once the base activity's bindings are
 * in place. On unbind it clears that field before the base class clears its own.
 */
package alrelio.android.consumer.home;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Binds the home screen's bottom navigation after the base toolbar views.
 */
public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches from the window's decor view, so any view in the whole activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no R.id.bottomNavigation or the view there is not a
    // BottomNavigationView; the quoted text names the field in that error.
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'bottomNavigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind fails here at once, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigation = null;

    super.unbind();
  }
}
