/*
 * Wires five views from an inflated layout onto a DravoLiaDyanmicField's fields, and later
 * releases them. The constructor looks up each id in the source view with
 * Utils.findRequiredViewAsType, which throws an exception naming the field when a view is absent
 * or has the wrong type. unbind works only once: it drops the target and nulls the same five
 * fields.
 */
package alrelio.android.consumer.insurance.planCustomisation.dynamichandling;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public final class DravoLiaDyanmicField_ViewBinding implements Unbinder {
  private DravoLiaDyanmicField target;

  public DravoLiaDyanmicField_ViewBinding(DravoLiaDyanmicField target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvReviewTitle = Utils.findRequiredViewAsType(source, R.id.tvReviewTitle, "field 'tvReviewTitle'", TextView.class);
    target.tvQuestionDescription = Utils.findRequiredViewAsType(source, R.id.tvQuestionDescription, "field 'tvQuestionDescription'", TextView.class);
    target.tvAnswerDescription = Utils.findRequiredViewAsType(source, R.id.tvAnswerDescription, "field 'tvAnswerDescription'", TextView.class);
    target.rvPlanAnswerItems = Utils.findRequiredViewAsType(source, R.id.rvPlanAnswerItems, "field 'rvPlanAnswerItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DravoLiaDyanmicField target = this.target;
    // Because target is cleared before the fields, this check makes a second unbind throw instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvReviewTitle = null;
    target.tvQuestionDescription = null;
    target.tvAnswerDescription = null;
    target.rvPlanAnswerItems = null;
  }
}
