/*
 * Butter Knife binding that looks up the gateway RecyclerView and assigns it to the activity after
 * the base class binds its own views. The one-argument constructor searches the window's decor
 * view, and findRequiredViewAsType fails if the id is missing or of another type.
 */
package alrelio.android.consumer.payment.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class CommonPaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommonPaymentActivity activity;

  public CommonPaymentActivity_ViewBinding(CommonPaymentActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public CommonPaymentActivity_ViewBinding(CommonPaymentActivity activity, View source) {
    super(activity, source);
    this.activity = activity;

    activity.rvPaymentGatewayTypes = Utils.findRequiredViewAsType(source, R.id.rvPaymentGatewayTypes, "field 'rvPaymentGatewayTypes'", RecyclerView.class);
  }
}
