/*
 * Binds PurchaseSuccessfulActivity's seven view fields and routes two buttons to its goToHome
 * method through ButterKnife's runtime helpers. All binding happens in the constructor: each
 * required view is found by id in the source view and cast to its field's type.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PurchaseSuccessfulActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PurchaseSuccessfulActivity target;

  private View viewIvCross;

  private View viewTvNext;

  public PurchaseSuccessfulActivity_ViewBinding(PurchaseSuccessfulActivity target) {
    // Uses the decor view as the search root, so it must run after the activity's layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseSuccessfulActivity_ViewBinding(final PurchaseSuccessfulActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws with the quoted field description if the id is missing or the view has
    // the wrong type.
    target.rvSelectPlans = Utils.findRequiredViewAsType(source, R.id.rvSelectPlan, "field 'rvSelectPlans'", RecyclerView.class);
    target.tvResponse = Utils.findRequiredViewAsType(source, R.id.tvResponse, "field 'tvResponse'", TextView.class);
    target.flLoader = Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
    target.flEmptyPlans = Utils.findRequiredViewAsType(source, R.id.flEmptyPlans, "field 'flEmptyPlans'", FrameLayout.class);
    target.tvBuyMore = Utils.findRequiredViewAsType(source, R.id.tvBuyMore, "field 'tvBuyMore'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlSuccess = Utils.findRequiredViewAsType(source, R.id.rlSuccess, "field 'rlSuccess'", RelativeLayout.class);
    // ivCross and tvNext have no fields of their own; they are looked up only to attach listeners
    // and are kept here in the matching view fields.
    view = Utils.findRequiredView(source, R.id.ivCross, "method 'goToHome'");
    viewIvCross = view;
    // Debouncing stops a quick double tap from starting HomeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToHome(v);
      }
    });
    // The next button shares the same handler, so both buttons leave the screen in the same way.
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'goToHome'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToHome(v);
      }
    });
  }
}
