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

/**
 * Base for twenty-one named views, each assigned once in the constructor.
 */
public abstract class CodeInputFeatureBinding extends ViewDataBinding {
    public final Button submitButton;
    public final EditText nameEdit;
    public final EditText emailEdit;
    public final ImageView iconImage;
    public final LinearLayout firstPanel;
    public final LinearLayout secondPanel;
    public final LinearLayout thirdPanel;
    public final LinearLayout fourthPanel;
    public final LinearLayout fifthPanel;
    public final RelativeLayout headerRow;
    public final RelativeLayout footerRow;
    public final AppCompatSeekBar strengthSeekBar;
    public final RelativeLayout helperRow;
    public final TextView titleText;
    public final TextView hintText;
    public final TextView errorText;
    public final TextView labelText;
    public final TextView counterText;
    public final TextView valueText;
    public final View topDivider;
    public final View bottomDivider;

    /**
     * Subclasses must match this order exactly. Five LinearLayouts, six TextViews and two plain
     * Views sit next to each other, so a swapped index compiles yet binds the wrong view.
     * helperRow comes after the seek bar, not with the other rows.
     */
    protected CodeInputFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, EditText nameEdit, EditText emailEdit, ImageView iconImage, LinearLayout firstPanel, LinearLayout secondPanel, LinearLayout thirdPanel, LinearLayout fourthPanel, LinearLayout fifthPanel, RelativeLayout headerRow, RelativeLayout footerRow, AppCompatSeekBar strengthSeekBar, RelativeLayout helperRow, TextView titleText, TextView hintText, TextView errorText, TextView labelText, TextView counterText, TextView valueText, View topDivider, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.nameEdit = nameEdit;
        this.emailEdit = emailEdit;
        this.iconImage = iconImage;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
        this.headerRow = headerRow;
        this.footerRow = footerRow;
        this.strengthSeekBar = strengthSeekBar;
        this.helperRow = helperRow;
        this.titleText = titleText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.labelText = labelText;
        this.counterText = counterText;
        this.valueText = valueText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

}
