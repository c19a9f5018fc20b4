/*
 * Connects ShowExistingConsumersActivity's view fields to the views in its layout by id, and sends
 * taps on the confirm button to the activity's btnConfirm method. Every lookup requires its view
 * to exist, so a layout missing one of these ids fails when the binding is built, not later when
 * the field is used.
 */
package alrelio.android.consumer.user.existingUser;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public final class ShowExistingConsumersActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShowExistingConsumersActivity target;

  private View btnConfirmView;

  public ShowExistingConsumersActivity_ViewBinding(ShowExistingConsumersActivity target) {
    // Uses the window's decor view as the root for the lookups, so it must run after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public ShowExistingConsumersActivity_ViewBinding(final ShowExistingConsumersActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvConsumerExistsTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderExistingConsumers, "field 'tvConsumerExistsTitle'", TextView.class);
    target.tvDescConsumerAccount = Utils.findRequiredViewAsType(source, R.id.tvDescExistingConsumers, "field 'tvDescConsumerAccount'", TextView.class);
    target.rvExistingContList = Utils.findRequiredViewAsType(source, R.id.rvExistingConsumers, "field 'rvExistingContList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'btnConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener ignores a rapid repeat click before it re-enables itself, so a
    // double tap does not call btnConfirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnConfirm();
      }
    });
  }
}
