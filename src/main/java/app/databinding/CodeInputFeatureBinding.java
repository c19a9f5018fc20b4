/*
 * Holds the views of a code-entry diagnosis screen as public final fields, which a concrete
 * binding fills once through the constructor; it has no variables or binding logic of its own. In
 * the subclass shown, UserInputPartialDiagnosisBinding, the two EditTexts are that layout's
 * firstInput and secondInput, and the two dividers are the lines under them. That subclass also
 * passes its headerRow as headerRow and its seekRow as volumeGroup.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

public abstract class CodeInputFeatureBinding extends ViewDataBinding {
    public final Button actionButton;
    public final EditText firstCodeInput;
    public final EditText secondCodeInput;
    /**
     * In the subclass shown this receives the layout's headerIcon.
     */
    public final ImageView featureIcon;
    public final LinearLayout codeEntryGroup;
    public final LinearLayout featureDetails;
    public final LinearLayout inputGroup;
    public final LinearLayout codeInputRow;
    public final LinearLayout secondCodeContainer;
    /**
     * In the subclass shown this receives the layout's infoRow.
     */
    public final RelativeLayout headerRow;
    public final RelativeLayout footerRow;
    public final AppCompatSeekBar volumeSeekBar;
    public final RelativeLayout volumeGroup;
    /**
     * A TextView despite its name; in the subclass shown it is the layout's footerText.
     */
    public final TextView skipButton;
    public final TextView statusIcon;
    public final TextView titleText;
    public final TextView statusText;
    public final TextView volumeHint;
    public final TextView instructionText;
    public final View topDivider;
    public final View bottomDivider;

    /**
     * Subclasses must match this order exactly. Five LinearLayouts, six TextViews and two plain
     * Views sit next to each other, so a swapped index compiles yet binds the wrong view.
     * volumeGroup comes after the seek bar, not with the other rows. The names are those
     * CodeInputFeatureViewHolder reads.
     */
    protected CodeInputFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, EditText firstCodeInput, EditText secondCodeInput, ImageView featureIcon, LinearLayout codeEntryGroup, LinearLayout featureDetails, LinearLayout inputGroup, LinearLayout codeInputRow, LinearLayout secondCodeContainer, RelativeLayout headerRow, RelativeLayout footerRow, AppCompatSeekBar volumeSeekBar, RelativeLayout volumeGroup, TextView skipButton, TextView statusIcon, TextView titleText, TextView statusText, TextView volumeHint, TextView instructionText, View topDivider, View bottomDivider) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
        // shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored as given, and the fields are final, so a binding can't be pointed at
        // other views after construction.
        this.actionButton = actionButton;
        this.firstCodeInput = firstCodeInput;
        this.secondCodeInput = secondCodeInput;
        this.featureIcon = featureIcon;
        this.codeEntryGroup = codeEntryGroup;
        this.featureDetails = featureDetails;
        this.inputGroup = inputGroup;
        this.codeInputRow = codeInputRow;
        this.secondCodeContainer = secondCodeContainer;
        this.headerRow = headerRow;
        this.footerRow = footerRow;
        this.volumeSeekBar = volumeSeekBar;
        this.volumeGroup = volumeGroup;
        this.skipButton = skipButton;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.statusText = statusText;
        this.volumeHint = volumeHint;
        this.instructionText = instructionText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

}
