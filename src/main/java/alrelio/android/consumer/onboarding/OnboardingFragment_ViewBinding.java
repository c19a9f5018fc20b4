/*
 * Connects OnboardingFragment's fields and click handler to views in its inflated layout, and
 * later releases them. The constructor looks up each required view by id. The three next layouts
 * each get a debounced listener that calls next, and are kept in fields so unbind can detach those
 * listeners. unbind clears the fragment's fields and the listeners, and may run only once per
 * binding.
 */
package alrelio.android.consumer.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

public class OnboardingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private OnboardingFragment target;

  /**
   * These click views are kept only so unbind can remove their listeners.
   */
  private View nextView;

  private View nextAlrelioView;

  private View nextKasperskyView;

  public OnboardingFragment_ViewBinding(final OnboardingFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast to the field's type, stored,
    // then given its listener.
    View view;
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvSubHeader = Utils.findRequiredViewAsType(source, R.id.tvSubHeader, "field 'tvSubHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llNext, "field 'llNext' and method 'next'");
    target.llNext = Utils.castView(view, R.id.llNext, "field 'llNext'", LinearLayout.class);
    this.nextView = view;
    // Debouncing drops a click that follows another too closely, so a fast double tap runs next
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNextAlrelio, "field 'llNextAlrelio' and method 'next'");
    target.llNextAlrelio = Utils.castView(view, R.id.llNextAlrelio, "field 'llNextAlrelio'", LinearLayout.class);
    this.nextAlrelioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNextKaspersky, "field 'llNextKaspersky' and method 'next'");
    target.llNextKaspersky = Utils.castView(view, R.id.llNextKaspersky, "field 'llNextKaspersky'", LinearLayout.class);
    this.nextKasperskyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.ivOnboardingPage = Utils.findRequiredViewAsType(source, R.id.ivOnboardingPage, "field 'ivOnboardingPage'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.ivChevron = Utils.findRequiredViewAsType(source, R.id.ivChevron, "field 'ivChevron'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.llImageInfoContainer = Utils.findRequiredViewAsType(source, R.id.llImageInfoContainer, "field 'llImageInfoContainer'", LinearLayout.class);
    target.tvImageInfo = Utils.findRequiredViewAsType(source, R.id.tvImageInfo, "field 'tvImageInfo'", TextView.class);
    target.rlOnboarding = Utils.findRequiredViewAsType(source, R.id.rlOnboarding, "field 'rlOnboarding'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second call throws
    // instead of clearing twice.
    OnboardingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tvHeader = null;
    target.tvSubHeader = null;
    target.llNext = null;
    target.llNextAlrelio = null;
    target.llNextKaspersky = null;
    target.ivOnboardingPage = null;
    target.ivLogo = null;
    target.ivChevron = null;
    target.tvNext = null;
    target.llImageInfoContainer = null;
    target.tvImageInfo = null;
    target.rlOnboarding = null;

    // Removing the listeners drops the references the views hold to the fragment through them.
    nextView.setOnClickListener(null);
    nextView = null;
    nextAlrelioView.setOnClickListener(null);
    nextAlrelioView = null;
    nextKasperskyView.setOnClickListener(null);
    nextKasperskyView = null;
  }
}
