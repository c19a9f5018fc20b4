/*
 * Binds one diagnosis feature to a card with a start button, driven entirely by the feature's
 * state type. bind runs again whenever a recycled view is reused, so each branch sets both the
 * shown and the hidden state and resets the layout params. The button and skip link forward to the
 * callback given at construction, and the context resolves strings and colours.
 */
package viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.OrderDetailsBaseBinding;
import app.resources.LayoutIds;

import callbacks.DiagnosisCallback;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import alrelio.base.sdk.common.adapters.ItemEncapsulator;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtilsKt;

/**
 * Card of a test that runs on a screen of its own (the mirror test): its name and instruction,
 * a button that starts it while it is the test on screen, and its result once done.
 * State types as in the other rows: 0 waiting, 1 to 3 on screen, 4 and 5 done.
 */
public class DiagnosisGroupViewHolder extends AbstractBetterViewHolder<ItemEncapsulator, OrderDetailsBaseBinding> {

    public static final int LAYOUT_ID = LayoutIds.servPartialDiagnosisWithButton;

    private final Context context;
    private final DiagnosisFeatureParameter featureParameter;
    private final DiagnosisCallback callback;

    public DiagnosisGroupViewHolder(Context context, OrderDetailsBaseBinding binding,
                                    DiagnosisFeatureParameter featureParameter, DiagnosisCallback callback) {
        super(binding);
        this.context = context;
        this.featureParameter = featureParameter;
        this.callback = callback;
    }

    @Override
    public void bind(ItemEncapsulator item, int position) {
        // Assumes the wrapped item is a DiagnosisFeature; any other type throws
        // ClassCastException.
        DiagnosisFeature feature = (DiagnosisFeature) item.getItem();
        // Setting 0x0 params besides GONE makes the row take no space in the list; the early
        // return leaves the rest of the card unseen.
        if (feature.getDiagnosisConfigEvent() != null && Boolean.TRUE.equals(feature.getDiagnosisConfigEvent().isHidden())) {
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }
        // Needed because a recycled view may last have held a hidden feature, which left it GONE
        // at 0x0.
        itemView.setVisibility(View.VISIBLE);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));

        binding.headingText.setText(feature.getDisplayName());
        Integer instruction = feature.getInstructionId();
        // 0 counts as no instruction, as null does, so getString never receives the invalid
        // resource id 0.
        boolean hasInstruction = instruction != null && instruction != 0;
        binding.bodyText.setText(hasInstruction ? context.getString(instruction) : "");

        // A null state reads as 0, waiting. State 2 gives onScreen true and done false; state 5
        // gives done true; 0 dims the panel to 20% opacity.
        int state = feature.getDiagnosisStateType() == null ? 0 : feature.getDiagnosisStateType();
        boolean onScreen = state >= 1 && state <= 3;
        boolean done = state >= 4;
        binding.contentPanel.setAlpha(state == 0 ? 0.2f : 1f);
        binding.bodyText.setVisibility(onScreen && hasInstruction ? View.VISIBLE : View.GONE);
        binding.actionPanel.setVisibility(onScreen ? View.VISIBLE : View.GONE);
        Integer button = feature.getButtonId();
        if (button != null && button != 0) {
            binding.confirmButton.setText(context.getString(button));
        }
        // Listeners are set again on every bind so they capture the current feature. onTestTap
        // carries no feature, while the skip link passes the feature's id with false.
        binding.confirmButton.setOnClickListener(view -> callback.onTestTap());
        // The skip link needs both the on-screen state and isSkip exactly TRUE; null counts as no.
        binding.linkText.setVisibility(onScreen && Boolean.TRUE.equals(feature.isSkip()) ? View.VISIBLE : View.GONE);
        binding.linkText.setOnClickListener(view -> callback.onTestSkipped(feature.getId(), false));

        binding.previewImage.setVisibility(done ? View.VISIBLE : View.GONE);
        binding.labelText.setVisibility(done ? View.VISIBLE : View.GONE);
        binding.noteText.setVisibility(done && !TextUtils.isEmpty(feature.getDiagnosisErrorMessage()) ? View.VISIBLE : View.GONE);
        // The status image, label and colour are filled only for a finished test; otherwise those
        // views are hidden above, so their old content stays unseen.
        if (done) {
            binding.previewImage.setImageResource(DiagnosisUtilsKt.getDrawableFromStatus(feature.getStatus()));
            binding.labelText.setText(DiagnosisUtilsKt.getDiagnosisStatusString(feature.getStatus()));
            binding.labelText.setTextColor(ContextCompat.getColor(context, DiagnosisUtilsKt.getDiagnosisStatusColor(feature.getStatus())));
            binding.noteText.setText(feature.getDiagnosisErrorMessage());
        }
    }
}
