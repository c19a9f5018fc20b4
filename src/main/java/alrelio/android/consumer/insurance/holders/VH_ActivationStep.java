/*
 * Shows one ActivationStep in a list row: the view binding fills tvStep and tvStepDescription,
 * then bind copies the step's title and description into them, ignoring position.
 */
package alrelio.android.consumer.insurance.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.insurance.models.ActivationStep;

import list.holder.BindableViewHolder;

public class VH_ActivationStep extends BindableViewHolder<ActivationStep> {

  @BindView(R.id.tvStep) TextView tvStep;
  @BindView(R.id.tvStepDescription) TextView tvStepDescription;

  public VH_ActivationStep(View itemView) {
    super(itemView);
  }

  @Override public void bind(ActivationStep data, int position) {
    tvStep.setText(data.getStepTitle());
    tvStepDescription.setText(data.getStepDescription());
  }
}
