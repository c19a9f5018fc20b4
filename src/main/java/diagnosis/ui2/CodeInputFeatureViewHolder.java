/*
 * Renders one diagnosis feature as a RecyclerView row and turns the user's input on it into calls
 * on a DiagnosisCallback. bind reads the feature's diagnosis state type (0 to 5) and, for each
 * state, calls small bind helpers with a show flag, so each view is shown, filled, cleared or
 * hidden. Feature ids 33 and 20 get one code box, and ids 17 and 19 get two boxes. Features other
 * than 33 and 20 get a volume slider in states 1, 2 and 3. The inner text watchers share the
 * holder's binding and listener: they disable the boxes once a code is complete and report it
 * through onCodeEntered.
 */
package diagnosis.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CodeInputFeatureBinding;

import app.resources.LayoutIds;
import app.diagnosis.tests.StringIds;

import androidx.core.graphics.drawable.DrawableCompat;

import logging.Logger;

import callbacks.DiagnosisCallback;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import alrelio.base.sdk.common.adapters.ItemEncapsulator;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtilsKt;

/**
 * One holder is reused by the RecyclerView for many features in turn, so each bind path has to
 * reset every view it touches; any view a state leaves alone keeps whatever the previous bind gave
 * it.
 */
public class CodeInputFeatureViewHolder extends AbstractBetterViewHolder<ItemEncapsulator, CodeInputFeatureBinding> {

    // region DIAGNOSIS CODE INPUT FEATURE LAYOUT HOLDER


    public static final int LAYOUT_ID = LayoutIds.codeInputFeatureItem;
    CodeInputFeatureBinding binding;
    private Context context;
    private DiagnosisFeatureParameter featureParameter;
    /**
     * Obtained once in the constructor; the slider reads and writes the stream volume through it.
     */
    private AudioManager audioManager;
    private DiagnosisCallback listener;
    /**
     * Holds the watcher attached by the last single-box bind, so the next bindInputWatchers call
     * can remove it from the first box.
     */
    private SingleCodeWatcher singleWatcher;
    /**
     * Kept as fields so a later bind with input off can detach them. Watchers from an earlier
     * bind are removed before a new bind attaches its own.
     */
    private SplitCodeWatcher splitWatcherFirst, splitWatcherSecond;


    /**
     * context supplies strings, drawables, colours and the audio service, and listener receives
     * every skip, action, back and code event raised by this row.
     */
    public CodeInputFeatureViewHolder(Context context, CodeInputFeatureBinding itemBinding, DiagnosisFeatureParameter featureParameter, DiagnosisCallback listener) {
        super(itemBinding);
        this.binding = itemBinding;
        this.context = context;
        this.listener = listener;
        this.featureParameter = featureParameter;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * True only for ids 33 and 20; these features use the single-box entry, and bind hides their
     * volume group, hint and slider.
     */
    private boolean isCodeEntryFeature(int id) {
        return id == 33 || id == 20;
    }

    /**
     * Detaches all three earlier watchers first, so a recycled holder never ends up with two
     * watchers on one box. It then picks a layout by feature id. For example, id 17 with
     * shouldBind true shows, clears, tags and watches both boxes, while id 5 hides the whole row.
     */
    private void bindInputWatchers(boolean shouldBind, DiagnosisFeature feature) {
        binding.firstCodeInput.removeTextChangedListener(singleWatcher);
        binding.firstCodeInput.removeTextChangedListener(splitWatcherFirst);
        binding.secondCodeInput.removeTextChangedListener(splitWatcherSecond);
        if (shouldBind && isCodeEntryFeature(feature.getId())) {
            binding.codeInputRow.setVisibility(View.VISIBLE);

            // don't show the container for 2 split codes
            binding.secondCodeContainer.setVisibility(View.GONE);

            binding.firstCodeInput.setEnabled(true);
            // Clearing happens before the new watcher is attached, so the reset text is never
            // reported as an entered code.
            binding.firstCodeInput.setText("");

            singleWatcher = new SingleCodeWatcher(feature.getId());
            binding.firstCodeInput.addTextChangedListener(singleWatcher);

            binding.firstCodeInput.requestFocus();
            ActivityUtilsKt.showKeyboardWithDelay(binding.firstCodeInput, context);
        } else if (shouldBind && (feature.getId() == 17 || feature.getId() == 19)) {
            binding.codeInputRow.setVisibility(View.VISIBLE);
            binding.secondCodeContainer.setVisibility(View.VISIBLE);

            binding.firstCodeInput.setEnabled(true);
            binding.secondCodeInput.setEnabled(true);
            binding.firstCodeInput.setText("");
            binding.secondCodeInput.setText("");

            // SplitCodeWatcher switches on these exact tag strings to tell which box it is
            // watching, so the two must match.
            binding.firstCodeInput.setTag("First");
            binding.secondCodeInput.setTag("Second");

            // Each box gets its own watcher, but both watchers read both boxes, so whichever box
            // completes the pair triggers the report.
            splitWatcherFirst = new SplitCodeWatcher(binding.firstCodeInput, feature.getId());
            splitWatcherSecond = new SplitCodeWatcher(binding.secondCodeInput, feature.getId());

            binding.firstCodeInput.addTextChangedListener(splitWatcherFirst);
            binding.secondCodeInput.addTextChangedListener(splitWatcherSecond);

            binding.firstCodeInput.requestFocus();
            ActivityUtilsKt.showKeyboardWithDelay(binding.firstCodeInput, context);
        } else {
            binding.codeInputRow.setVisibility(View.GONE);
            binding.secondCodeContainer.setVisibility(View.GONE);
            binding.firstCodeInput.removeTextChangedListener(singleWatcher);
            binding.firstCodeInput.removeTextChangedListener(splitWatcherFirst);
            binding.secondCodeInput.removeTextChangedListener(splitWatcherSecond);
        }
    }

    /**
     * Hidden and cleared when shouldBind is false or the button id is 0. In state 3 the label is
     * the fixed input-required string, and in states 1 and 2 it is the feature's own string
     * resource; any other state keeps the earlier text.
     */
    private void bindActionButton(boolean shouldBind, DiagnosisFeature feature) {
        if (!shouldBind || feature.getButtonId() == 0) {
            binding.actionButton.setVisibility(View.GONE);
            binding.actionButton.setText("");
        } else {
            binding.actionButton.setVisibility(View.VISIBLE);
            if (feature.getDiagnosisStateType() == 3) {
                binding.actionButton.setText(context.getString(StringIds.actionInputRequired));
            } else if (feature.getDiagnosisStateType() == 2 || feature.getDiagnosisStateType() == 1) {
                binding.actionButton.setText(context.getString(feature.getButtonId()));
            }
        }
    }

    /**
     * A null or 0 instruction id counts as no instruction: the view is hidden and its text is
     * emptied. Otherwise the id is resolved as a string resource.
     */
    private void bindInstruction(boolean shouldBind, DiagnosisFeature feature) {
        binding.instructionText.setVisibility(shouldBind ? View.VISIBLE : View.GONE);
        if (!shouldBind)
            return;

        binding.instructionText.setVisibility((feature.getInstructionId() == null || feature.getInstructionId() == 0) ? View.GONE : View.VISIBLE);
        binding.instructionText.setText((feature.getInstructionId() == null || feature.getInstructionId() == 0)
                ? "" : context.getString(feature.getInstructionId()));
    }

    /**
     * With text and colour both present, the text and colour are set and the view is shown. A
     * status colour of 0 counts as no status.
     */
    private void bindStatusText(boolean shouldBind, DiagnosisFeature feature) {
        // With shouldBind false the view is hidden and its text is cleared. With shouldBind true
        // but an empty string or a colour of 0, the view stays visible with empty text.
        binding.statusText.setVisibility(shouldBind ? View.VISIBLE : View.GONE);
        if (!shouldBind || TextUtils.isEmpty(feature.getStatusString()) || feature.getStatusColor() == 0) {
            binding.statusText.setText("");
        } else {
            binding.statusText.setVisibility(View.VISIBLE);
            binding.statusText.setText(feature.getStatusString());
            // getStatusColor is a colour resource id that ContextCompat resolves, not a packed
            // colour value.
            int statusColor = ContextCompat.getColor(context, feature.getStatusColor());
            binding.statusText.setTextColor(statusColor);

        }
    }

    // status icon functions
    private void setStatusIcon(int drawableId) {
        // The icon is drawn as the left compound drawable of a text view, so the text is emptied
        // and only the drawable shows.
        binding.statusIcon.setText("");
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            // Wrapping lets the drawable accept DrawableCompat tinting on older platform versions.
            drawable = DrawableCompat.wrap(drawable);
        }
        // A null drawable removes any icon set by an earlier bind.
        binding.statusIcon.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Uses the same conditions as bindStatusText; the icon drawable is chosen from the feature's
     * status by getDrawableFromStatus.
     */
    private void bindStatusIcon(boolean shouldBind, DiagnosisFeature feature) {
        binding.statusIcon.setVisibility(shouldBind ? View.VISIBLE : View.GONE);
        if (!shouldBind || TextUtils.isEmpty(feature.getStatusString()) || feature.getStatusColor() == 0) {
            binding.statusIcon.setText("");
        } else {
            binding.statusIcon.setVisibility(View.VISIBLE);
            setStatusIcon(DiagnosisUtilsKt.getDrawableFromStatus(feature.getStatus()));
        }
    }

    // volume slider
    private void bindVolumeSlider(boolean isVisible, DiagnosisFeature feature) {
        // Only the hint is handled here; bind sets the volume group's own visibility.
        if (!isVisible) {
            binding.volumeHint.setVisibility(View.GONE);
            return;
        }

        // Id 19 controls the voice-call stream; every other feature controls the music stream.
        int streamType = AudioManager.STREAM_MUSIC;
        if (feature.getId() == 19)
            streamType = AudioManager.STREAM_VOICE_CALL;

        final int maxVolume = audioManager.getStreamMaxVolume(streamType);
        int currentVolume = audioManager.getStreamVolume(streamType);

        // The old listener is removed before setMax and setProgress, so setting the starting
        // progress does not write a volume back through the previous listener.
        binding.volumeSeekBar.setOnSeekBarChangeListener(null);
        binding.volumeSeekBar.setMax(maxVolume);
        binding.volumeSeekBar.setProgress(currentVolume);

        // The hint shows at or below 30 percent, using integer division. For example, with max 15,
        // a current volume of 4 gives 400/15 = 26 and shows the hint, while 5 gives 33 and hides
        // it.
        if (currentVolume * 100 / maxVolume <= 30) {
            binding.volumeHint.setVisibility(View.VISIBLE);
        } else {
            binding.volumeHint.setVisibility(View.GONE);
        }

        // Copied into a final local so the anonymous listener can capture it.
        final int stream = streamType;
        binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Every progress change is written to the stream with FLAG_PLAY_SOUND, whether
                // fromUser is true or not.
                audioManager.setStreamVolume(stream, progress, AudioManager.FLAG_PLAY_SOUND);

                // Same 30 percent rule as at bind time, so the hint follows the slider as it
                // moves.
                if (progress * 100 / maxVolume <= 30) {
                    binding.volumeHint.setVisibility(View.VISIBLE);
                } else {
                    binding.volumeHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void bind(ItemEncapsulator encapsulatedItem, int position) {

        // The encapsulated item must be a DiagnosisFeature; any other type fails this cast.
        DiagnosisFeature feature = (DiagnosisFeature) encapsulatedItem.getItem();

        // Hidden rows also get zero-size layout params, because GONE alone would not collapse the
        // row's space inside the RecyclerView.
        if (feature.getDiagnosisConfigEvent().isHidden()) {
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
            // Restores full width and wrap height, because this holder may last have shown a
            // hidden row with zero-size params.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        // set title
        if (!TextUtils.isEmpty(feature.getDisplayName())) {
            // An empty display name hides the title instead of showing a blank line.
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(feature.getDisplayName());
        } else {
            binding.titleText.setVisibility(View.GONE);
        }

        // set feature icon
        if (feature.getIconId() != 0) {
            // An icon id of 0 means the feature has no icon.
            binding.featureIcon.setVisibility(View.VISIBLE);
            binding.featureIcon.setImageDrawable(ContextCompat.getDrawable(context, feature.getIconId()));
        } else {
            binding.featureIcon.setVisibility(View.GONE);
        }

        // low volume hint text
        if (feature.getId() == 19) binding.volumeHint.setText(context.getString(StringIds.lowVolumeHintCall));
        else if (feature.getId() == 17) binding.volumeHint.setText(context.getString(StringIds.lowVolumeHintMedia));
        else binding.volumeHint.setVisibility(View.GONE);

        // Any state type outside 0 to 5 matches no case and leaves every view as the previous bind
        // set it.
        switch (feature.getDiagnosisStateType()) {
            case 0:
                // State 0 dims the icon and details to 0.2 alpha and hides the skip button, status
                // icon, input group, instruction, action button and status text.
                setIconAlpha(false);
                setSkipVisibility(false, feature.isSkip());
                bindStatusIcon(false, feature);
                setVisible(binding.inputGroup, false); // input group hidden

                bindInstruction(false, feature);
                bindActionButton(false, feature);
                bindStatusText(false, feature);
                break;

            case 3:
                // State 3 is the only state that attaches code watchers and shows the code entry
                // group; bindInputWatchers also requests focus and the keyboard.
                setIconAlpha(true);
                setSkipVisibility(true, feature.isSkip());
                bindStatusIcon(false, feature);
                setVisible(binding.inputGroup, true); // input group visible

                // hidden for code entry features
                setVisible(binding.volumeGroup, !isCodeEntryFeature(feature.getId()));
                setVisible(binding.volumeHint, !isCodeEntryFeature(feature.getId()));

                setVisible(binding.codeEntryGroup, true);

                bindInputWatchers(true, feature);
                bindActionButton(true, feature);
                bindInstruction(true, feature);
                bindStatusText(false, feature);

                bindVolumeSlider(!isCodeEntryFeature(feature.getId()), feature);
                // State 3 sets both the skip and the action handlers.
                binding.skipButton.setOnClickListener(this::onTopActionClick);
                // onBottomActionTap forwards to the same callback as onBottomActionClick.
                binding.actionButton.setOnClickListener(this::onBottomActionTap);
                break;

            case 2:
                // State 2 shows the input group and instruction but hides code entry, detaches the
                // watchers and hides the action button. It sets no click handlers.
                setIconAlpha(true);
                setSkipVisibility(false, feature.isSkip());
                bindStatusIcon(false, feature);
                setVisible(binding.inputGroup, true);

                // hidden for code entry features
                setVisible(binding.volumeGroup, !isCodeEntryFeature(feature.getId()));
                setVisible(binding.volumeHint, !isCodeEntryFeature(feature.getId()));
                setVisible(binding.codeEntryGroup, false);


                bindInputWatchers(false, feature);
                bindActionButton(false, feature);
                bindInstruction(true, feature);
                bindStatusText(false, feature);

                bindVolumeSlider(!isCodeEntryFeature(feature.getId()), feature);
                break;

            case 1:

                // State 1 shows the skip and action buttons with the plain volume controls. It
                // hides code entry without calling bindInputWatchers.
                setIconAlpha(true);
                setSkipVisibility(true, feature.isSkip());
                bindStatusIcon(false, feature);
                setVisible(binding.inputGroup, true);

                // hidden for code entry features
                setVisible(binding.volumeGroup, !isCodeEntryFeature(feature.getId()));
                setVisible(binding.volumeHint, !isCodeEntryFeature(feature.getId()));
                setVisible(binding.codeEntryGroup, false);

                bindActionButton(true, feature);
                bindInstruction(true, feature);
                bindStatusText(false, feature);

                bindVolumeSlider(!isCodeEntryFeature(feature.getId()), feature);
                binding.skipButton.setOnClickListener(this::onTopActionClick);
                binding.actionButton.setOnClickListener(this::onBottomActionClick);
                break;

            case 4:
                // State 4 is the only state that shows status text, alongside the instruction; the
                // input group is hidden.
                setIconAlpha(true);
                setSkipVisibility(false, feature.isSkip());
                bindStatusIcon(false, feature);
                setVisible(binding.inputGroup, false);

                bindInstruction(true, feature);
                bindActionButton(false, feature);
                bindStatusText(true, feature);
                break;

            case 5:
                // State 5 is the only state that shows the status icon; the instruction, buttons,
                // input group and status text are hidden.
                setIconAlpha(true);
                setSkipVisibility(false, feature.isSkip());
                bindStatusIcon(true, feature);
                setVisible(binding.inputGroup, false);

                bindInstruction(false, feature);
                bindActionButton(false, feature);
                bindStatusText(false, feature);
                break;
        }


    }

    // region CLICK HANDLERS
    private void onTopActionClick(View v) {
        // Wired to the skip button in states 1 and 3.
        listener.onSkip();
    }

    /**
     * Used by the action button in state 1; state 3 uses onBottomActionTap, which makes the same
     * call.
     */
    private void onBottomActionClick(View v) {
        listener.onActionButtonClicked();
    }

    private void onBottomActionTap(View v) {
        listener.onActionButtonClicked();
    }
    // endregion

    private void setIconAlpha(boolean isEnabled) {
        // 1.0 is full opacity for enabled rows; 0.2 dims the icon and details together.
        binding.featureIcon.setAlpha(isEnabled ? 1.0f : 0.2f);
        binding.featureDetails.setAlpha(!isEnabled ? 0.2f : 1.0f);
    }

    private void setSkipVisibility(boolean isPositive, boolean shouldShow) {
        // The skip button shows only when the state allows it and the feature itself is skippable.
        binding.skipButton.setVisibility((shouldShow && isPositive) ? View.VISIBLE : View.GONE);
    }

    private void setVisible(View view, boolean shouldShow) {
        view.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    // endregion

    // region CODE ENTERED WATCHER
    private class SingleCodeWatcher implements TextWatcher {
        /**
         * Fixed when the watcher is created, so every report carries the id of the feature bound
         * at that time.
         */
        private int featureId;

        SingleCodeWatcher(int id) {
            featureId = id;
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String code = editable.toString();

            // Empty text, such as after the box is cleared, is never reported.
            if (!TextUtils.isEmpty(code)) {
                // The box is disabled on the first non-empty change, so one code is reported per
                // bind; bindInputWatchers re-enables it.
                binding.firstCodeInput.setEnabled(false);

                try {
                    // The code is reported as soon as any character arrives. Text that
                    // Integer.parseInt rejects is reported as -111 instead.
                    listener.onCodeEntered(featureId, Integer.parseInt(code));
                } catch (NumberFormatException e) {
                    Logger.d("" + e.getMessage());
                    listener.onCodeEntered(featureId, -111);
                }
            }
        }
    }

    private class SplitCodeWatcher implements TextWatcher, View.OnKeyListener {

        /**
         * Latest text of the box this watcher is attached to.
         */
        private String text;
        /**
         * The box this watcher belongs to; its tag chooses the focus branch in afterTextChanged.
         */
        private final View view;
        private int featureId;

        SplitCodeWatcher(View view, int id) {
            this.view = view;
            featureId = id;
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {

            // Key-up and other non-down events return true, so only the down event runs the logic
            // below.
            if (event.getAction() != KeyEvent.ACTION_DOWN)
                return true;

            String tag = (String) view.getTag();
            switch (tag) {
                case "First":
                    if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
                        if (binding.firstCodeInput.getText().length() == 0) {
                            // only back actually when first input is empty
                            listener.onBackPressed();
                        } else {
                            binding.firstCodeInput.getText().clear();
                        }
                    }
                    break;

                case "Second":
                    if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
                        // A delete or back key in the second box clears the first box, not the
                        // second.
                        binding.firstCodeInput.getText().clear();
                    }
                    break;
            }

            // Returning false lets the key event go on to the box's default handling.
            return false;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            text = editable.toString();

            // Both boxes are read every time, because completion depends on the pair and not only
            // on the box that changed.
            String firstCode = binding.firstCodeInput.getText().toString();
            String secondCode = binding.secondCodeInput.getText().toString();

            if (view.getTag() != null) {
                String tag = (String) view.getTag();
                switch (tag) {
                    case "First":
                        // After the first box gets text, focus moves to the second box unless the
                        // second already has text. For example, first "4" and second "" moves
                        // focus to the second box.
                        if (TextUtils.isEmpty(text) || text.length() < 1 || !TextUtils.isEmpty(secondCode))
                            binding.firstCodeInput.requestFocus();
                        else
                            binding.secondCodeInput.requestFocus();
                        break;
                    case "Second":
                        // Mirrors the first-box rule: text typed in the second box sends focus
                        // back to the first box only while the first is still empty.
                        if (TextUtils.isEmpty(text) || text.length() < 1 || !TextUtils.isEmpty(firstCode))
                            binding.secondCodeInput.requestFocus();
                        else
                            binding.firstCodeInput.requestFocus();
                        break;
                }
            }

            // Runs only once both boxes are non-empty; both are then disabled so the pair is
            // reported once.
            if (!(TextUtils.isEmpty(firstCode) || TextUtils.isEmpty(secondCode))) {
                binding.firstCodeInput.setEnabled(false);
                binding.secondCodeInput.setEnabled(false);

                try {
                    // The first box is scaled by ten and the second added, so "4" and "7" give 47.
                    // A longer first entry shifts too: "12" and "3" give 123.
                    int codeInt = Integer.parseInt(binding.firstCodeInput.getText().toString()) * 10 + Integer.parseInt(binding.secondCodeInput.getText().toString());
                    listener.onCodeEntered(featureId, codeInt);
                } catch (NumberFormatException e) {
                    Logger.d("" + e.getMessage());
                    // If either box holds text that Integer.parseInt rejects, -111 is reported
                    // instead of a combined code.
                    listener.onCodeEntered(featureId, -111);
                }
            }
        }

    }


}
