/*
 * Holds the twelve views of an order details layout as public final fields, each set once from the
 * matching constructor argument; it has no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OrderDetailsBaseBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final ImageView previewImage;
    public final LinearLayout contentPanel;
    public final LinearLayout actionPanel;
    public final RelativeLayout leftRow;
    public final RelativeLayout rightRow;
    public final TextView headingText;
    public final TextView bodyText;
    public final TextView noteText;
    public final TextView linkText;
    public final TextView labelText;
    /**
     * A plain View, so a view of any type fits here.
     */
    public final View separator;

    /**
     * Subclasses must pass views in this exact order. The five TextViews, the two LinearLayouts
     * and the two RelativeLayouts each sit side by side, so a swapped argument still compiles and
     * binds the wrong view.
     */
    protected OrderDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, ImageView previewImage, LinearLayout contentPanel, LinearLayout actionPanel, RelativeLayout leftRow, RelativeLayout rightRow, TextView headingText, TextView bodyText, TextView noteText, TextView linkText, TextView labelText, View separator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.previewImage = previewImage;
        this.contentPanel = contentPanel;
        this.actionPanel = actionPanel;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.headingText = headingText;
        this.bodyText = bodyText;
        this.noteText = noteText;
        this.linkText = linkText;
        this.labelText = labelText;
        this.separator = separator;
    }

}
