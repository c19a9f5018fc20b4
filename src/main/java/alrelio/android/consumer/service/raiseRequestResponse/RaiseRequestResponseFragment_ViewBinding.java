/*
 * Binds the fragment's layout views to its fields and click handlers. The constructor finds each
 * required view by id in source, casts the typed ones, and gives tvAction, tvAction_2 and ivCross
 * a DebouncingOnClickListener that calls takeAction, takeAction2 or exitActivity. unbind clears
 * those fields and removes the listeners, and it may run only once per binding.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class RaiseRequestResponseFragment_ViewBinding implements Unbinder {
  private RaiseRequestResponseFragment target;

  /**
   * Kept so unbind can remove the click listeners even after the fragment's fields are nulled.
   */
  private View viewTvAction;

  private View viewTvAction2;

  private View viewIvCross;

  public RaiseRequestResponseFragment_ViewBinding(final RaiseRequestResponseFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id fails at once with an exception whose message names the field and method given
    // here.
    view = Utils.findRequiredView(source, R.id.tvAction, "field 'tvAction' and method 'takeAction'");
    target.tvAction = Utils.castView(view, R.id.tvAction, "field 'tvAction'", TextView.class);
    viewTvAction = view;
    // The debouncing listener keeps rapid repeated taps from running takeAction several times in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAction_2, "field 'tvAction_2' and method 'takeAction2'");
    target.tvAction_2 = Utils.castView(view, R.id.tvAction_2, "field 'tvAction_2'", TextView.class);
    viewTvAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeAction2();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvResponse = Utils.findRequiredViewAsType(source, R.id.tvResponse, "field 'tvResponse'", TextView.class);
    target.tvExtraText = Utils.findRequiredViewAsType(source, R.id.tvExtraText, "field 'tvExtraText'", TextView.class);
    target.vDividerExtratext = Utils.findRequiredView(source, R.id.vDividerExtratext, "field 'vDividerExtratext'");
    target.ivRaiseRequestThumbnail = Utils.findRequiredViewAsType(source, R.id.ivRaiseRequestThumbnail, "field 'ivRaiseRequestThumbnail'", ImageView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    // The close icon has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.ivCross, "method 'exitActivity'");
    viewIvCross = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitActivity();
      }
    });
  }

  @Override
  public void unbind() {
    RaiseRequestResponseFragment target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAction = null;
    target.tvAction_2 = null;
    target.tvTitle = null;
    target.tvResponse = null;
    target.tvExtraText = null;
    target.vDividerExtratext = null;
    target.ivRaiseRequestThumbnail = null;
    target.tvCopy = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer refer to it.
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
    viewTvAction2.setOnClickListener(null);
    viewTvAction2 = null;
    viewIvCross.setOnClickListener(null);
    viewIvCross = null;
  }
}
