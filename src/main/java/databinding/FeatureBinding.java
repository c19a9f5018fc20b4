/*
 * Holds the row's fifteen views as final fields that the row's holder reads directly. The layout
 * has no variables, so the binding carries only view references and keeps no other state.
 * Subclasses look the views up and pass them to the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import app.binding.ViewsOnlyBinding;

/**
 * Row of a diagnosis test that runs by itself (layout serv_partial_diagnosis_automate): its icon, name,
 * instruction, readings, result and the skip and key controls (DiagnosisFeatureViewHolder).
 */
public abstract class FeatureBinding extends ViewsOnlyBinding {
    @NonNull
    public final TextView addressText;

    @NonNull
    public final View addressView;

    @NonNull
    public final View detailsView;

    @NonNull
    public final TextView displayNameText;

    @NonNull
    public final TextView errorText;

    /**
     * Neither the adapter nor the layout manager of this list is set in the binding; the code
     * using it supplies both.
     */
    @NonNull
    public final RecyclerView eventList;

    @NonNull
    public final View footerView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView instructionText;

    @NonNull
    public final ImageView keyControlImage;

    @NonNull
    public final View keyHintView;

    @NonNull
    public final View skipButton;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final View titleView;

    /**
     * Each argument is stored as given, with no checks. The parameter order is the order in which
     * FeatureBindingImpl casts its slots 1 to 15, so reordering a parameter here needs the same
     * change there.
     */
    protected FeatureBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addressText, View addressView, View detailsView, TextView displayNameText, TextView errorText, RecyclerView eventList, View footerView, ImageView icon, TextView instructionText, ImageView keyControlImage, View keyHintView, View skipButton, TextView statusLabel, TextView statusText, View titleView) {
        // _localFieldCount is passed through unchanged; the implementation passes 0, which matches
        // a layout with no observable variables.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = addressText;
        this.addressView = addressView;
        this.detailsView = detailsView;
        this.displayNameText = displayNameText;
        this.errorText = errorText;
        this.eventList = eventList;
        this.footerView = footerView;
        this.icon = icon;
        this.instructionText = instructionText;
        this.keyControlImage = keyControlImage;
        this.keyHintView = keyHintView;
        this.skipButton = skipButton;
        this.statusLabel = statusLabel;
        this.statusText = statusText;
        this.titleView = titleView;
    }
}
