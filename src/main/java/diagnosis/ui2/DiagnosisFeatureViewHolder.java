/*
 * Binds a DiagnosisFeature, wrapped in an ItemEncapsulator, to one diagnosis row. bind first
 * collapses rows whose config event is hidden. It then sets the name and icon and switches on the
 * feature's state type. Each handled state calls every section helper with a show or hide flag, so
 * a recycled row has each section reset. Helpers run in a fixed order, and the key-control and
 * skip helpers come last because they override views that earlier helpers set. Both skip buttons
 * report to the same DiagnosisCallback.onSkip.
 */
package diagnosis.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.FeatureBinding;
import app.databinding.TwoTextBinding;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.diagnosis.tests.StringIds;

import java.util.ArrayList;
import java.util.Locale;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import alrelio.base.sdk.common.adapters.ItemEncapsulator;
import alrelio.base.sdk.common.adapters.genericadapters.SimpleGenericAdapterBuilder;
import alrelio.base.sdk.common.adapters.genericadapters.SimpleGenericRecyclerViewAdapter;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisConfigKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.info.EventInfo;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtilsKt;

import callbacks.DiagnosisCallback;

public class DiagnosisFeatureViewHolder extends AbstractBetterViewHolder<ItemEncapsulator, FeatureBinding> {
    public static final int layoutId = LayoutIds.servPartialDiagnosisAutomate;
    private Context context;
    private DiagnosisFeatureParameter featureParameter;
    /**
     * The same binding object that the constructor passes to super.
     */
    FeatureBinding featureBinding;
    private AlrelioPref alrelioPref;
    private DiagnosisCallback callback;

    public DiagnosisFeatureViewHolder(Context context, FeatureBinding itemView,
                                      DiagnosisFeatureParameter featureParameter, AlrelioPref alrelioPref, DiagnosisCallback callback) {
        super(itemView);
        this.featureBinding = itemView;
        this.context = context;
        this.featureParameter = featureParameter;
        this.alrelioPref = alrelioPref;
        this.callback = callback;
    }

    private void setIconAlpha(boolean isAlpha) {
        // true draws the icon and details fully opaque, and false dims them to 0.2 alpha; only
        // state 0 passes false.
        featureBinding.icon.setAlpha(isAlpha ? 1f : 0.2f);
        featureBinding.detailsView.setAlpha(isAlpha ? 1f : 0.2f);
    }

    private void setStatusIcon(int drawableId) {
        // Clears the text so that only the drawable on the left is shown.
        featureBinding.statusText.setText("");
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // A null drawable is passed through as-is, which removes any left drawable instead of
        // wrapping null.
        Drawable wrapped = drawable != null ? androidx.core.graphics.drawable.DrawableCompat.wrap(drawable) : drawable;
        featureBinding.statusText.setCompoundDrawablesWithIntrinsicBounds(wrapped, null, null, null);

    }

    private void bindEventList(boolean isBind, DiagnosisFeature diagnosisFeature) {
        if (isBind) {
            // Event rows come from the feature together with the diagnosis config read from
            // AlrelioPref.
            ArrayList<EventInfo> eventInfoList = DiagnosisUtilsKt
                    .getEventDataList(diagnosisFeature, DiagnosisConfigKt.getDiagnosisConfig(alrelioPref));
            featureBinding.eventList.setVisibility(View.VISIBLE);
            featureBinding.eventList.setLayoutManager(new LinearLayoutManager(context));
            // A new layout manager and adapter are built on each bind that shows the list, and
            // each event becomes a TwoTextViewHolder row.
            SimpleGenericRecyclerViewAdapter adapter = new SimpleGenericAdapterBuilder<>(context,
                    EventInfo.class, TwoTextViewHolder.layoutId, DiagnosisFeatureViewHolder::createEventViewHolder)
                    .setItems(eventInfoList)
                    .buildRecyclerViewAdapter();
            featureBinding.eventList.setAdapter(adapter);
        } else {
            featureBinding.eventList.setVisibility(View.GONE);
        }
    }

    private void bindStatusText(boolean isBind, DiagnosisFeature diagnosisFeature) {
        // The visibility set here is overwritten below. The net result is that the label shows
        // only when the flag is true, the status string is non-empty and the colour is non-zero.
        featureBinding.statusLabel.setVisibility(isBind ? View.VISIBLE : View.GONE);
        // When the status string and colour are both present, the label shows with its text and
        // colour.
        if (isBind && !TextUtils.isEmpty(diagnosisFeature.getStatusString()) && diagnosisFeature.getStatusColor() != 0) {
            featureBinding.statusLabel.setVisibility(View.VISIBLE);
            featureBinding.statusLabel.setText(diagnosisFeature.getStatusString());
            // The status colour is a colour resource id, resolved through the context.
            featureBinding.statusLabel.setTextColor(ContextCompat.getColor(context, diagnosisFeature.getStatusColor()));
        } else featureBinding.statusLabel.setVisibility(View.GONE);
    }

    private void bindStatusIcon(boolean isBind, DiagnosisFeature diagnosisFeature) {
        featureBinding.statusText.setVisibility(isBind ? View.VISIBLE : View.GONE);
        featureBinding.statusText.setText("");
        // The same three conditions as the status label. The icon drawable is chosen from the
        // status code, and setStatusIcon clears the text.
        if (isBind && !TextUtils.isEmpty(diagnosisFeature.getStatusString()) && diagnosisFeature.getStatusColor() != 0) {
            featureBinding.statusText.setVisibility(View.VISIBLE);
            setStatusIcon(DiagnosisUtilsKt.getDrawableFromStatus(diagnosisFeature.getStatus()));
        } else featureBinding.statusText.setVisibility(View.GONE);
    }

    private void bindInstruction(boolean isBind, DiagnosisFeature diagnosisFeature) {
        featureBinding.instructionText.setVisibility(isBind ? View.VISIBLE : View.GONE);
        if (isBind) {
            // A null or zero instruction id hides the text even when the flag is true. Any other
            // value is treated as a string resource id.
            featureBinding.instructionText.setVisibility(diagnosisFeature.getInstructionId() == null
                    || diagnosisFeature.getInstructionId() == 0 ? View.GONE : View.VISIBLE);
            featureBinding.instructionText.setText(diagnosisFeature.getInstructionId() != null && diagnosisFeature.getInstructionId() != 0
                    ? context.getString(diagnosisFeature.getInstructionId()) : "");
        } else featureBinding.instructionText.setVisibility(View.GONE);
    }

    private void bindAddress(boolean isBind, DiagnosisFeature diagnosisFeature) {
        featureBinding.addressView.setVisibility(isBind ? View.VISIBLE : View.GONE);
        featureBinding.addressText.setVisibility(isBind ? View.VISIBLE : View.GONE);
        // An empty address hides the text while addressView stays visible. Otherwise the text
        // reads as the localized address label, a colon, a space and the address.
        if (isBind && !TextUtils.isEmpty(diagnosisFeature.getConsumerAddress())) {
            featureBinding.addressText.setTextLocale(Locale.getDefault());
            featureBinding.addressText.setText(context.getString(StringIds.addressLabel) + ": " + diagnosisFeature.getConsumerAddress());
        } else featureBinding.addressText.setVisibility(View.GONE);
    }


    private void bindErrorMessage(boolean isBind, DiagnosisFeature diagnosisFeature) {
        featureBinding.errorText.setVisibility(isBind ? View.VISIBLE : View.GONE);
        // With the flag true, an empty error message still hides the view.
        if (isBind && !TextUtils.isEmpty(diagnosisFeature.getDiagnosisErrorMessage()))
            featureBinding.errorText.setText(diagnosisFeature.getDiagnosisErrorMessage());
        else featureBinding.errorText.setVisibility(View.GONE);
    }

    private void bindKeyControls(boolean isBind, DiagnosisFeature diagnosisFeature) {
        // Feature 30 shows the key up/down progress controls
        if (diagnosisFeature.getId() == 30 && isBind) {
            // Only feature 30 in state 1 reaches this branch, because bind passes true just for
            // state 1.
            featureBinding.keyControlImage.setVisibility(View.VISIBLE);
            featureBinding.footerView.setVisibility(View.VISIBLE);
            // These override the error and instruction visibility set earlier in bind, so this
            // helper must run after bindInstruction and bindErrorMessage.
            featureBinding.errorText.setVisibility(View.GONE);
            featureBinding.keyHintView.setVisibility(View.GONE);
            featureBinding.instructionText.setVisibility(View.VISIBLE);
            int keyUp = diagnosisFeature.getKeyUp();
            int keyDown = diagnosisFeature.getKeyDown();
            // The checks run in order. For keyUp 0 or keyDown 2 the test is pending. For keyUp 1
            // the up key shows as pressed. Otherwise keyDown 1 shows the down key as pressed:
            // keyUp 2 with keyDown 1 gives that partial state. keyUp 2 with keyDown 0 gives
            // complete.
            if (keyUp == 0 || keyDown == 2) {
                featureBinding.keyControlImage.setImageResource(DrawableIds.keyTestPendingIcon);
                featureBinding.instructionText.setText(context.getString(StringIds.keyTestPending));
            } else if (keyUp == 1) {
                featureBinding.keyControlImage.setImageResource(DrawableIds.keyTestPartialIcon);
                featureBinding.instructionText.setText(context.getString(StringIds.keyUpPressed));
            } else {
                if (keyDown == 1) {
                    featureBinding.keyControlImage.setImageResource(DrawableIds.keyTestPartialIcon);
                    featureBinding.instructionText.setText(context.getString(StringIds.keyDownPressed));
                } else if (keyUp == 2 || keyDown == 0) {
                    featureBinding.keyControlImage.setImageResource(DrawableIds.keyTestCompleteIcon);
                    featureBinding.instructionText.setText(context.getString(StringIds.keyTestComplete));
                }
            }
            featureBinding.skipButton.setVisibility(diagnosisFeature.isSkip() ? View.VISIBLE : View.GONE);
            // A skip here goes to onSkipClicked.
            featureBinding.skipButton.setOnClickListener(this::onSkipClicked);
        } else {
            featureBinding.keyControlImage.setVisibility(View.GONE);
            // The skip button is hidden for every other case, but bindSkipControl runs next and
            // may show it again for features 35 and 14.
            featureBinding.skipButton.setVisibility(View.GONE);
        }
    }

    private void bindSkipControl(boolean isBind, DiagnosisFeature diagnosisFeature) {
        // For any other id the skip button keeps the visibility that bindKeyControls just set. For
        // 35 and 14 it shows only when the feature is skippable and the flag is true.
        if (diagnosisFeature.getId() == 35 || diagnosisFeature.getId() == 14) {
            featureBinding.skipButton.setVisibility(diagnosisFeature.isSkip() && isBind ? View.VISIBLE : View.GONE);
            featureBinding.skipButton.setOnClickListener(this::onSkipFeatureClicked);
        }
    }

    @Override
    public void bind(ItemEncapsulator model, int position) {
        // The encapsulated item must be a DiagnosisFeature, or the cast throws.
        DiagnosisFeature diagnosisFeature = (DiagnosisFeature) model.getItem();
        // The config event must be non-null here. A hidden row gets zero-size layout params so
        // that it takes no room in the list.
        if (diagnosisFeature.getDiagnosisConfigEvent().isHidden()) {
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        } else {
            // Full-width, wrap-height params are restored because a recycled holder may still
            // carry the zero-size params of a hidden row.
            itemView.setVisibility(View.VISIBLE);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        // Set Diagnosis Display name
        if (!TextUtils.isEmpty(diagnosisFeature.getDisplayName())) {
            featureBinding.displayNameText.setVisibility(View.VISIBLE);
            featureBinding.displayNameText.setText(diagnosisFeature.getDisplayName());
        } else
            featureBinding.displayNameText.setVisibility(View.GONE);
        // Set Diagnosis Feature Icon
        if (diagnosisFeature.getIconId() != 0) {
            featureBinding.icon.setVisibility(View.VISIBLE);
            featureBinding.icon.setImageDrawable(ContextCompat.getDrawable(context, diagnosisFeature.getIconId()));
        } else featureBinding.icon.setVisibility(View.GONE);
        // State 0 dims the row and hides every section. State 1 shows the title and footer, key
        // controls and skip, and shows instructions only for skippable ids. State 2 shows
        // instructions and skip. State 4 shows status text, address and error. State 5 shows only
        // the status icon. Any other value runs no helper, so a recycled row keeps its previous
        // sections.
        switch (diagnosisFeature.getDiagnosisStateType()) {
            case 0:
                setIconAlpha(false);
                bindInstruction(false, diagnosisFeature);
                bindStatusText(false, diagnosisFeature);
                bindStatusIcon(false, diagnosisFeature);
                setTitleVisible(false);
                setFooterVisible(false);
                bindEventList(false, diagnosisFeature);
                bindAddress(false, diagnosisFeature);
                bindErrorMessage(false, diagnosisFeature);
                bindKeyControls(false, diagnosisFeature);
                bindSkipControl(false, diagnosisFeature);
                break;

            case 1:
                setIconAlpha(true);
                // In this state instructions show only for features 10, 14 and 35.
                bindInstruction(isSkippable(diagnosisFeature), diagnosisFeature);
                bindStatusText(false, diagnosisFeature);
                bindStatusIcon(false, diagnosisFeature);
                setTitleVisible(true);
                setFooterVisible(true);
                bindEventList(false, diagnosisFeature);
                bindAddress(false, diagnosisFeature);
                bindErrorMessage(false, diagnosisFeature);
                bindKeyControls(true, diagnosisFeature);
                bindSkipControl(true, diagnosisFeature);
                break;

            case 2:
                setIconAlpha(true);
                bindInstruction(true, diagnosisFeature);
                bindStatusText(false, diagnosisFeature);
                bindStatusIcon(false, diagnosisFeature);
                setTitleVisible(true);
                setFooterVisible(true);
                bindEventList(false, diagnosisFeature);
                bindAddress(false, diagnosisFeature);
                bindErrorMessage(false, diagnosisFeature);
                bindKeyControls(false, diagnosisFeature);
                bindSkipControl(true, diagnosisFeature);
                break;

            case 4:
                setIconAlpha(true);
                bindInstruction(true, diagnosisFeature);
                bindStatusText(true, diagnosisFeature);
                bindStatusIcon(false, diagnosisFeature);
                setTitleVisible(true);
                setFooterVisible(false);
                bindEventList(false, diagnosisFeature);
                bindAddress(true, diagnosisFeature);
                bindErrorMessage(true, diagnosisFeature);
                bindKeyControls(false, diagnosisFeature);
                bindSkipControl(false, diagnosisFeature);
                break;

            case 5:
                setIconAlpha(true);
                bindInstruction(false, diagnosisFeature);
                bindStatusText(false, diagnosisFeature);
                bindStatusIcon(true, diagnosisFeature);
                setTitleVisible(false);
                setFooterVisible(false);
                bindEventList(false, diagnosisFeature);
                bindAddress(false, diagnosisFeature);
                bindErrorMessage(false, diagnosisFeature);
                bindKeyControls(false, diagnosisFeature);
                bindSkipControl(false, diagnosisFeature);
                break;
        }
    }

    /**
     * Factory for the nested event adapter. The cast holds only if TwoTextViewHolder's layout
     * inflates a TwoTextBinding.
     */
    private static AbstractBetterViewHolder createEventViewHolder(ViewDataBinding binding) {
        return new TwoTextViewHolder<>((TwoTextBinding) binding);
    }

    /**
     * Feature ids 10, 14 and 35 count as skippable, which here decides only whether instructions
     * show in state 1.
     */
    private boolean isSkippable(DiagnosisFeature diagnosisFeature) {
        return diagnosisFeature.getId() == 10 ||
                diagnosisFeature.getId() == 14 ||
                diagnosisFeature.getId() == 35;
    }

    /**
     * Skip from the key-test controls. It makes the same onSkip call as onSkipFeatureClicked.
     */
    private void onSkipClicked(View view) {
        callback.onSkip();
    }

    private void onSkipFeatureClicked(View view) {
        callback.onSkip();
    }

    private void setTitleVisible(boolean isVisible) {
        featureBinding.titleView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setFooterVisible(boolean isVisible) {
        featureBinding.footerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
