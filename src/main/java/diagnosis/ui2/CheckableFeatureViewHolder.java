/*
 * View holder for one checkable DiagnosisFeature row. bind picks the label, shows or hides the
 * checkbox as set in the constructor, and wires the checkbox so that checking flips the model's
 * flag. Tapping anywhere on the row toggles the checkbox, which runs the same listener, so a row
 * tap and a box tap change the model the same way.
 */
package diagnosis.ui2;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import app.databinding.CheckableItemBinding;
import app.resources.LayoutIds;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;

public class CheckableFeatureViewHolder<C extends CheckableItemBinding> extends AbstractBetterViewHolder<DiagnosisFeature, C> {
    public static final int layoutId = LayoutIds.checkableFeatureItem;
    private boolean showCheckBox;

    public CheckableFeatureViewHolder(C binding, boolean showCheckBox) {
        super(binding);
        this.showCheckBox = showCheckBox;
    }

    @Override
    public void bind(DiagnosisFeature model, int position) {
        // The config event's display name wins when it is present and non-empty. Otherwise the
        // feature name is used, and an empty label is shown when that is empty too.
        if (model.getDiagnosisConfigEvent() != null && !TextUtils.isEmpty(model.getDiagnosisConfigEvent().getDisplayName()))
            binding.label.setText(model.getDiagnosisConfigEvent().getDisplayName());
        else binding.label.setText(!TextUtils.isEmpty(model.getFeaturName())?model.getFeaturName():"");
        binding.checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // The old listener is removed before setChecked. On a recycled holder, setting the box
        // from the model would otherwise fire the previous row's listener and flip that row's
        // flag.
        binding.checkBox.setOnCheckedChangeListener(null);
        binding.checkBox.setChecked(model.isChecked());
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> toggleChecked(model, buttonView, isChecked));
        binding.container.setOnClickListener(this::onRowClicked);
    }

    private static void toggleChecked(DiagnosisFeature feature, CompoundButton buttonView, boolean isChecked) {
        // The model's flag is inverted rather than set from isChecked. This matches the box only
        // because bind first set the box from the model.
        feature.setChecked(!feature.isChecked());
    }

    private void onRowClicked(View view) {
        // This toggles the box even when it is GONE, so the model still flips on a row tap when
        // showCheckBox is false.
        binding.checkBox.toggle();
    }
}
