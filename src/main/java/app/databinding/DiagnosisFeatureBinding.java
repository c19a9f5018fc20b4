/*
 * Holds the views of an interactive feature diagnosis screen as public final fields, set once by a
 * concrete binding's constructor, with no variables or binding logic of its own.
 * MicrophonePartialDiagnosisBinding fills it from a 21-slot array. There seekRow gets the layout's
 * headerRow, playRow gets its infoRow and volumeGroup gets its seekRow, so field names don't match
 * layout ids one to one.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

public abstract class DiagnosisFeatureBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView featureIcon;
    /**
     * Filled from the layout's controlIcon in the microphone binding.
     */
    public final ImageView thumbImage;
    public final LinearLayout featureDetails;
    public final LinearLayout inputGroup;
    public final LinearLayout trackPanel;
    public final RelativeLayout topRow;
    public final RelativeLayout hintRow;
    public final RelativeLayout seekRow;
    public final RelativeLayout playRow;
    public final AppCompatSeekBar volumeSeekBar;
    public final RelativeLayout volumeGroup;
    /**
     * A TextView, not a Button; in the microphone binding it is the layout's footerText.
     */
    public final TextView skipButton;
    public final TextView statusIcon;
    public final TextView titleText;
    public final TextView statusText;
    /**
     * In the microphone binding this is the layout's detailText, and hintText is its controlText.
     */
    public final TextView microphoneMessage;
    public final TextView hintText;
    public final TextView volumeHint;
    public final TextView instructionText;

    /**
     * Subclasses must pass views in exactly this order. Five RelativeLayouts and eight TextViews
     * sit close together, so a swapped argument still compiles. volumeGroup comes after the seek
     * bar rather than beside the other rows, which makes it easy to misplace. The names are those
     * InteractiveFeatureViewHolder reads.
     */
    protected DiagnosisFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, ImageView featureIcon, ImageView thumbImage, LinearLayout featureDetails, LinearLayout inputGroup, LinearLayout trackPanel, RelativeLayout topRow, RelativeLayout hintRow, RelativeLayout seekRow, RelativeLayout playRow, AppCompatSeekBar volumeSeekBar, RelativeLayout volumeGroup, TextView skipButton, TextView statusIcon, TextView titleText, TextView statusText, TextView microphoneMessage, TextView hintText, TextView volumeHint, TextView instructionText) {
        // The subclass shown passes 0 here, since it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are final and assigned once, so the views can't be swapped after construction.
        this.actionButton = actionButton;
        this.featureIcon = featureIcon;
        this.thumbImage = thumbImage;
        this.featureDetails = featureDetails;
        this.inputGroup = inputGroup;
        this.trackPanel = trackPanel;
        this.topRow = topRow;
        this.hintRow = hintRow;
        this.seekRow = seekRow;
        this.playRow = playRow;
        this.volumeSeekBar = volumeSeekBar;
        this.volumeGroup = volumeGroup;
        this.skipButton = skipButton;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.statusText = statusText;
        this.microphoneMessage = microphoneMessage;
        this.hintText = hintText;
        this.volumeHint = volumeHint;
        this.instructionText = instructionText;
    }

}
