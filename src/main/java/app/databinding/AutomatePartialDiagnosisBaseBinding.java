/*
 * Holds typed references to the views of one inflated layout, so screens read them as fields
 * instead of looking each one up; a subclass supplies the views through the constructor and the
 * ViewDataBinding superclass keeps the root view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for layouts with seventeen named views. Each field is set once in the constructor and never
 * reassigned.
 */
public abstract class AutomatePartialDiagnosisBaseBinding extends ViewDataBinding {
    /**
     * Public final: any code can read these and none can replace them; a view passed as null stays
     * null for the binding's whole life.
     */
    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    public final LinearLayout firstPanel;
    public final LinearLayout secondPanel;
    public final LinearLayout thirdPanel;
    public final ProgressBar progressBar;
    public final RelativeLayout firstRow;
    public final RelativeLayout secondRow;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    public final TextView detailText;
    public final TextView statusText;
    public final TextView countText;
    public final TextView footerText;
    /**
     * Typed as plain View, so any kind of view can fill it.
     */
    public final View divider;

    /**
     * Subclasses must pass views in exactly this order. Seven TextViews sit side by side, as do
     * three LinearLayouts and pairs of ImageViews and RelativeLayouts, so a swapped argument
     * compiles and binds the wrong view.
     */
    protected AutomatePartialDiagnosisBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView primaryImage, ImageView secondaryImage, LinearLayout firstPanel, LinearLayout secondPanel, LinearLayout thirdPanel, ProgressBar progressBar, RelativeLayout firstRow, RelativeLayout secondRow, RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView captionText, TextView detailText, TextView statusText, TextView countText, TextView footerText, View divider) {
        // Java requires this call first; it hands the binding component, root view and local field
        // count to ViewDataBinding before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are filled one to one in parameter order.
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.progressBar = progressBar;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.countText = countText;
        this.footerText = footerText;
        this.divider = divider;
    }

}
