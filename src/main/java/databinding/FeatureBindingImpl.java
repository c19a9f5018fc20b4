/*
 * Creates the binding of the automated diagnosis row. The id list in sViewsWithIds fixes each
 * view's slot, and the public constructor fills sixteen slots from the inflated root. The private
 * constructor then casts slots 1 to 15 to the base class's parameter types in order before it
 * registers the binding on the root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alrelio.kaspersky.welratia.R;

/**
 * Binding of layout/serv_partial_diagnosis_automate: its views are found by their ids (slot i + 1 holds the i-th field);
 * the layout has no variables.
 */
public class FeatureBindingImpl extends FeatureBinding {

    /**
     * Order matters: addressText is the first id, so it lands in slot 1 and is passed as the first
     * view. Moving an id shifts every later cast, and a view of another class in a slot throws
     * ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1,
            R.id.addressText, R.id.addressView, R.id.detailsView, R.id.displayNameText, R.id.errorText,
            R.id.eventList, R.id.footerView, R.id.icon, R.id.instructionText, R.id.keyControlImage,
            R.id.keyHintView, R.id.skipButton, R.id.statusLabel, R.id.statusText, R.id.titleView);

    public FeatureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one root slot plus the 15 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FeatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (View) bindings[2]
                , (View) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (RecyclerView) bindings[6]
                , (View) bindings[7]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]
                , (ImageView) bindings[10]
                , (View) bindings[11]
                , (View) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (View) bindings[15]);
        // The root slot's layout tag is cleared only when mapBindings put a view in that slot.
        if (bindings[0] != null) ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
