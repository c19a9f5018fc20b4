/*
 * Looks up the activity's five bound views by id and assigns them to its package-private fields,
 * after the base binding has done its part. The one-argument constructor binds against the
 * window's decor view, so it must run after setContentView has installed the layout.
 * findRequiredViewAsType throws when a view is missing or has a different type, so the layout and
 * these field types must agree.
 */
package alrelio.android.consumer.upgrade.tallaRel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class TallaRelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TallaRelActivity target33;

  public TallaRelActivity_ViewBinding(TallaRelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TallaRelActivity_ViewBinding(TallaRelActivity target, View source) {
    super(target,source);
    this.target33 = target;

    target.tvConditionQuestion = Utils.findRequiredViewAsType(source, R.id.tvConditionQuestion, "field 'tvConditionQuestion'", TextView.class);
    target.rvTallaRel = Utils.findRequiredViewAsType(source, R.id.rvTallaRel, "field 'rvTallaRel'", RecyclerView.class);
    target.llCondition = Utils.findRequiredViewAsType(source, R.id.llCondition, "field 'llCondition'", LinearLayout.class);
    target.diagnosis_container = Utils.findRequiredViewAsType(source, R.id.diagnosis_container, "field 'diagnosis_container'", FrameLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }
}
