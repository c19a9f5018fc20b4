/*
 * A RecyclerView holder that renders one DiagnosisFeature row. bind() first collapses hidden
 * features, then sets the title, icon and volume-hint text, and then lets the state type decide
 * which groups show, through small helpers that each take a shouldBind flag and set or clear their
 * views. The volume slider reads and writes the feature's audio stream through the AudioManager
 * fetched once per holder, and the skip and action buttons report to the DiagnosisCallback.
 * Because rows are recycled, each helper writes visibility on every call, so a row does not keep
 * the previous feature's look.
 */
package diagnosis.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DiagnosisFeatureBinding;

import app.diagnosis.tests.ColorRes;
import app.resources.LayoutIds;
import app.diagnosis.tests.StringIds;

import androidx.core.graphics.drawable.DrawableCompat;

import callbacks.DiagnosisCallback;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import alrelio.base.sdk.common.adapters.ItemEncapsulator;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtilsKt;

/**
 * Row holder for one diagnosis feature; bind() picks which sub-views show from the feature's state
 * type (0 to 5), and any other state type leaves the views as the previous bind left them.
 */
public class InteractiveFeatureViewHolder extends AbstractBetterViewHolder<ItemEncapsulator, DiagnosisFeatureBinding> {

    public static final int LAYOUT_ID = LayoutIds.diagnosisFeatureItem;
    /**
     * The same object as the binding passed to super, kept package-visible for direct access.
     */
    DiagnosisFeatureBinding binding;
    /**
     * Used for every string, colour and drawable lookup in bind.
     */
    private Context context;
    private DiagnosisFeatureParameter featureParameter;
    private AudioManager audioManager;
    /**
     * Receives the skip and action taps from states 1 and 3, so it must be non-null before those
     * buttons are tapped.
     */
    private DiagnosisCallback listener;

    public InteractiveFeatureViewHolder(Context context, DiagnosisFeatureBinding itemBinding, DiagnosisFeatureParameter featureParameter,
                                       DiagnosisCallback listener) {
        // super receives the same binding object, so this field and the base class's copy always
        // point at one binding.
        super(itemBinding);
        this.binding = itemBinding;
        this.context = context;
        this.listener = listener;
        this.featureParameter = featureParameter;
        // Looked up once per holder so the volume slider can read and set stream volumes on every
        // bind.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * State 0 dims the icon and details to 0.2 alpha; every other state restores full alpha, so a
     * recycled row never keeps a dimmed look.
     */
    private void setIconAlpha(boolean isEnabled) {
        binding.featureIcon.setAlpha(isEnabled ? 1.0f : 0.2f);
        binding.featureDetails.setAlpha(!isEnabled ? 0.2f : 1.0f);
    }

    /**
     * Clears any text first so only the wrapped drawable shows, drawn at the left at its intrinsic
     * size; a null drawable removes the left icon.
     */
    private void setStatusIcon(int drawableId) {
        binding.statusIcon.setText("");
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            // wrap returns a drawable that DrawableCompat can tint on every API level, and that
            // drawable is set in place of the one loaded.
            drawable = DrawableCompat.wrap(drawable);
        }
        // Intrinsic bounds mean the icon is not scaled to the text size, and passing null for the
        // other three sides removes any icons there.
        binding.statusIcon.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Feature 19 drives the voice-call stream and every other feature the music stream. The hint
     * shows at 30 percent or less, measured with integer division: max 15 and volume 4 gives 400 /
     * 15 = 26, so it shows, while volume 5 gives 33 and hides it. A max volume of 0 would throw on
     * the division.
     */
    private void bindVolumeSlider(boolean isVisible, DiagnosisFeature feature) {
        // When hidden, only the hint is hidden; the seek bar keeps its previous max, progress and
        // listener.
        if (!isVisible) {
            binding.volumeHint.setVisibility(View.GONE);
            return;
        }

        int streamType = AudioManager.STREAM_MUSIC;
        if (feature.getId() == 19)
            streamType = AudioManager.STREAM_VOICE_CALL;

        // Read fresh on every bind so the bar matches the current system volume, which may have
        // changed since the last bind.
        final int maxVolume = audioManager.getStreamMaxVolume(streamType);
        int currentVolume = audioManager.getStreamVolume(streamType);

        // The listener is removed before setMax and setProgress so that those calls do not trigger
        // onProgressChanged, which would write the current volume back and play a sound.
        binding.volumeSeekBar.setOnSeekBarChangeListener(null);
        binding.volumeSeekBar.setMax(maxVolume);
        // setMax runs first because progress is clamped to the current max. With an old max of 7
        // and a new volume of 12 out of 15, the reverse order would leave the bar at 7.
        binding.volumeSeekBar.setProgress(currentVolume);

        if (currentVolume * 100 / maxVolume <= 30) {
            binding.volumeHint.setVisibility(View.VISIBLE);
        } else {
            binding.volumeHint.setVisibility(View.GONE);
        }

        // Copied into a final local because the anonymous listener can only capture effectively
        // final values, and streamType is reassigned above.
        final int stream = streamType;
        // A new listener replaces the previous one on each bind, so a recycled row only moves the
        // stream of the feature it now shows. Calls to setProgress made later also land here and
        // set the stream volume.
        binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // FLAG_PLAY_SOUND plays a sound as the level changes, so the user hears the new
                // volume.
                audioManager.setStreamVolume(stream, progress, AudioManager.FLAG_PLAY_SOUND);

                // The same rule as at bind time, applied to the new level: max 7 and progress 2
                // gives 200 / 7 = 28, so the hint shows, while progress 3 gives 42 and hides it.
                if (progress * 100 / maxVolume <= 30) {
                    binding.volumeHint.setVisibility(View.VISIBLE);
                } else {
                    binding.volumeHint.setVisibility(View.GONE);
                }
            }

            // Touch start and end need no work, because the volume is set on every progress change
            // while dragging.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * With text and colour both present, the text and colour are set and the view is shown. A
     * status colour of 0 counts as no status.
     */
    private void bindStatusText(boolean shouldBind, DiagnosisFeature feature) {
        // Visibility is written first from shouldBind alone, so a true flag with empty text or
        // colour 0 leaves an empty but visible view.
        binding.statusText.setVisibility(shouldBind ? View.VISIBLE : View.GONE);
        // Short-circuit evaluation means status data are read only when shouldBind is true.
        if (!shouldBind || TextUtils.isEmpty(feature.getStatusString()) || feature.getStatusColor() == 0) {
            binding.statusText.setText("");
        } else {
            binding.statusText.setVisibility(View.VISIBLE);
            binding.statusText.setText(feature.getStatusString());
            // getStatusColor is a colour resource id, resolved here for the current theme, not an
            // ARGB value.
            int statusColor = ContextCompat.getColor(context, feature.getStatusColor());
            binding.statusText.setTextColor(statusColor);
        }
    }

    /**
     * Like statusText, the icon stays visible when bound with a status; the drawable comes from
     * the feature's status, not from its status string.
     */
    private void bindStatusIcon(boolean shouldBind, DiagnosisFeature feature) {
        binding.statusIcon.setVisibility(shouldBind ? View.VISIBLE : View.GONE);
        // The same test as in bindStatusText, so the icon and the text always agree on whether a
        // status is present.
        if (!shouldBind || TextUtils.isEmpty(feature.getStatusString()) || feature.getStatusColor() == 0) {
            binding.statusIcon.setText("");
        } else {
            binding.statusIcon.setVisibility(View.VISIBLE);
            // getDrawableFromStatus yields a drawable resource id, which setStatusIcon loads and
            // draws at the left.
            int drawableId = DiagnosisUtilsKt.getDrawableFromStatus(feature.getStatus());
            setStatusIcon(drawableId);
        }
    }

    /**
     * A null or 0 instruction id hides the text even when bound, which keeps getString from being
     * called with an id of 0.
     */
    private void bindInstruction(boolean shouldBind, DiagnosisFeature feature) {
        // With shouldBind false, the view is hidden and keeps its old text; with true, both
        // visibility and text are recomputed below.
        binding.instructionText.setVisibility(shouldBind ? View.VISIBLE : View.GONE);
        if (!shouldBind)
            return;

        binding.instructionText.setVisibility((feature.getInstructionId() == null || feature.getInstructionId() == 0) ? View.GONE : View.VISIBLE);
        // getInstructionId is a boxed Integer read several times, so the null check must come
        // before the comparison with 0 to avoid unboxing null.
        binding.instructionText.setText((feature.getInstructionId() == null || feature.getInstructionId() == 0)
                ? "" : context.getString(feature.getInstructionId()));
    }

    /**
     * A button id of 0 hides the button in every state. The label depends only on whether voice
     * was recorded and on feature 16, not on the button id.
     */
    private void bindActionButton(boolean shouldBind, DiagnosisFeature feature) {
        // The text is cleared along with hiding, so a recycled row never shows the previous
        // feature's label.
        if (!shouldBind || feature.getButtonId() == 0) {
            binding.actionButton.setVisibility(View.GONE);
            binding.actionButton.setText("");
        } else {
            binding.actionButton.setVisibility(View.VISIBLE);
            // Recorded voice takes precedence over feature 16: a recorded feature 16 still shows
            // actionRecorded.
            if (feature.isVoiceRecorded()) {
                binding.actionButton.setText(context.getString(StringIds.actionRecorded));
            } else {
                binding.actionButton.setText(context.getString(feature.getId() == 16 ?
                        StringIds.actionAlternate : StringIds.actionDefault));
            }
        }
    }

    private void bindMicrophoneMessage(boolean shouldBind, DiagnosisFeature feature) {
        // A null or empty message hides the view; the old text stays in it but is not shown.
        if (!shouldBind || TextUtils.isEmpty(feature.getDiagnosisMicrophoneMsg())) {
            binding.microphoneMessage.setVisibility(View.GONE);
        } else {
            binding.microphoneMessage.setVisibility(View.VISIBLE);
            binding.microphoneMessage.setText(feature.getDiagnosisMicrophoneMsg());
        }
    }

    /**
     * Feature 16 hides the hint text only while nothing is recorded. The recorded branch makes it
     * visible again, so a recycled row that hid it shows it once voice is recorded.
     */
    private void bindHintRow(boolean isVoiceRecorded, boolean shouldBind, DiagnosisFeature feature) {
        if (shouldBind) {
            binding.hintRow.setVisibility(View.VISIBLE);

            if (isVoiceRecorded) {
                binding.hintText.setVisibility(View.VISIBLE);
                binding.hintText.setText(context.getString(StringIds.hintRecorded));
                binding.hintText.setTextColor(ContextCompat.getColor(context, ColorRes.hintRecordedColor));
            } else {
                binding.hintText.setVisibility(feature.getId() == 16 ? View.GONE : View.VISIBLE);
                binding.hintText.setText(context.getString(StringIds.hintNotRecorded));
                binding.hintText.setTextColor(ContextCompat.getColor(context, ColorRes.hintNotRecordedColor));
            }

        } else {
            binding.hintRow.setVisibility(View.GONE);
        }
    }

    // region DIAGNOSIS STATE TYPES

    @Override
    public void bind(ItemEncapsulator encapsulatedItem, int position) {

        // The adapter must wrap a DiagnosisFeature here, or this line throws ClassCastException.
        DiagnosisFeature feature = (DiagnosisFeature) encapsulatedItem.getItem();

        // Hidden features collapse to a 0x0 row, because GONE alone still leaves stale layout
        // params on a recycled holder. Visible features get their full-width params back.
        if (feature.getDiagnosisConfigEvent().isHidden()) {
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            // Returning early skips every other write, so the hidden row's subviews keep the last
            // feature's state until the row is shown again and rebound.
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        // set title
        if (!TextUtils.isEmpty(feature.getDisplayName())) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(feature.getDisplayName());
        } else {
            // A missing display name removes the title's space instead of leaving an empty line.
            binding.titleText.setVisibility(View.GONE);
        }

        // set feature icon
        if (feature.getIconId() != 0) {
            binding.featureIcon.setVisibility(View.VISIBLE);
            binding.featureIcon.setImageDrawable(ContextCompat.getDrawable(context, feature.getIconId()));
        } else {
            // An icon id of 0 means no icon, so the view is hidden rather than given a null
            // drawable.
            binding.featureIcon.setVisibility(View.GONE);
        }

        // low volume hint text
        if (feature.getId() == 19) binding.volumeHint.setText(context.getString(StringIds.lowVolumeHintCall));
        else if (feature.getId() == 17) binding.volumeHint.setText(context.getString(StringIds.lowVolumeHintMedia));
        else binding.volumeHint.setVisibility(View.GONE);

        // 0 disabled, 1 and 3 active with skip and action, 2 input without an action button, 4
        // status text, 5 status icon. Cases 1 and 3 differ only in the microphone message and in
        // handler names that do the same thing.
        switch (feature.getDiagnosisStateType()) {
            case 0:
                setIconAlpha(false);
                // Skip shows only when both flags are true, so false here hides it whatever isSkip
                // says.
                setSkipVisibility(false, feature.isSkip());
                bindStatusIcon(false, feature);
                // In state 0 the volume group and volume hint stay as they were, and the parent
                // inputGroup being hidden is what hides them.
                setVisible(binding.inputGroup, false); // input group hidden

                // isVoiceRecorded is ignored when shouldBind is false, since the whole hint row is
                // hidden.
                bindHintRow(feature.isVoiceRecorded(), false, feature);
                bindInstruction(false, feature);
                bindActionButton(false, feature);
                bindStatusText(false, feature);
                break;

            case 1:
                setIconAlpha(true);
                setSkipVisibility(true, feature.isSkip());
                bindStatusIcon(false, feature);
                // The parent group is turned on first, and its children are then set one by one
                // below.
                setVisible(binding.inputGroup, true); // input group visible

                // hidden for feature 20
                setVisible(binding.volumeGroup, !(feature.getId() == 20));
                // Feature 20 has no volume control. bindVolumeSlider below can still make the hint
                // visible again when the level is 30 percent or less.
                setVisible(binding.volumeHint, !(feature.getId() == 20));
                bindHintRow(feature.isVoiceRecorded(), false, feature);

                // State 3 does not call this, so in state 3 the microphone message keeps the
                // visibility from the row's previous bind.
                bindMicrophoneMessage(true, feature);
                bindActionButton(true, feature);
                bindInstruction(true, feature);
                bindStatusText(false, feature);
                bindVolumeSlider(true, feature);

                // Listeners are set again on every bind because views are recycled; states other
                // than 1 and 3 keep whatever handlers the row had before.
                binding.skipButton.setOnClickListener(this::onTopActionTap);
                binding.actionButton.setOnClickListener(this::onBottomActionTap);
                break;

            case 3:
                setIconAlpha(true);
                setSkipVisibility(true, feature.isSkip());
                bindStatusIcon(false, feature);
                setVisible(binding.inputGroup, true); // input group visible

                // hidden for feature 20
                setVisible(binding.volumeGroup, !(feature.getId() == 20));
                setVisible(binding.volumeHint, !(feature.getId() == 20));
                bindHintRow(feature.isVoiceRecorded(), false, feature);

                bindActionButton(true, feature);
                bindInstruction(true, feature);
                bindStatusText(false, feature);
                bindVolumeSlider(true, feature);

                binding.skipButton.setOnClickListener(this::onTopActionClick);
                binding.actionButton.setOnClickListener(this::onBottomActionClick);
                break;

            // Skip and the action button are both off, so the row takes input only through the
            // volume slider and reports recording through the hint row.
            case 2:
                setIconAlpha(true);
                setSkipVisibility(false, feature.isSkip());
                bindStatusIcon(false, feature);
                setVisible(binding.inputGroup, true);

                // hidden for feature 20
                setVisible(binding.volumeGroup, !(feature.getId() == 20));
                setVisible(binding.volumeHint, !(feature.getId() == 20));
                // State 2 is the only state that shows the hint row, telling the user whether
                // voice was recorded.
                bindHintRow(feature.isVoiceRecorded(), true, feature);


                bindActionButton(false, feature);
                bindInstruction(true, feature);
                bindStatusText(false, feature);

                bindVolumeSlider(true, feature);
                break;

            // State 4 shows the result as text: input is hidden, the instruction is kept and the
            // status text is bound with its colour.
            case 4:
                setIconAlpha(true);
                setSkipVisibility(false, feature.isSkip());
                bindStatusIcon(false, feature);
                setVisible(binding.inputGroup, false);

                bindHintRow(feature.isVoiceRecorded(), false, feature);
                bindInstruction(true, feature);
                bindActionButton(false, feature);
                // The only state that passes true, so the status colour is resolved only in state
                // 4.
                bindStatusText(true, feature);
                break;

            // State 5 shows the result as an icon, and the hint row is not written in this state.
            case 5:
                setIconAlpha(true);
                setSkipVisibility(false, feature.isSkip());
                // Shows the status icon only when both status string and colour are set; otherwise
                // it stays visible but empty.
                bindStatusIcon(true, feature);
                setVisible(binding.inputGroup, false);

                bindInstruction(false, feature);
                bindActionButton(false, feature);
                bindStatusText(false, feature);
                break;
        }

    }
    // endregion

    // region CLICK HANDLERS
    private void onTopActionTap(View v) {
        // The skip tap from state 1 goes straight to the callback, with no state change in the
        // holder.
        listener.onSkip();
    }

    private void onBottomActionTap(View v) {
        listener.onActionButtonClicked();
    }

    private void onTopActionClick(View v) {
        listener.onSkip();
    }

    private void onBottomActionClick(View v) {
        listener.onActionButtonClicked();
    }
    // endregion

    private void setSkipVisibility(boolean isPositive, boolean shouldShow) {
        // Visible only when the state allows skipping and the feature itself is skippable.
        binding.skipButton.setVisibility((shouldShow && isPositive) ? View.VISIBLE : View.GONE);
    }

    /**
     * Used by every state for the group views. It sets only VISIBLE or GONE, never INVISIBLE, so
     * hidden groups take no space.
     */
    private void setVisible(View view, boolean shouldShow) {
        view.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }



}
