/*
 * Turns an inflated history row into its binding. The public constructor scans the root once with
 * mapBindings into seven slots, and the private one casts slots 1 to 6, in field order, into the
 * base class's views. It then clears the tag of the view in slot 0, registers this binding on the
 * root and requests a first rebind, which has no variables to set.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alrelio.kaspersky.welratia.R;

/**
 * Binding of layout/serv_item_diagnosis_history: its views are found by their ids (slot i + 1 holds the i-th field);
 * the layout has no variables.
 */
public class DiagnosisHistoryBindingImpl extends DiagnosisHistoryBinding {

    private static final SparseIntArray sViewsWithIds = viewsWithIds(1,
            R.id.typeText, R.id.timeAgoText, R.id.primaryButton, R.id.statusText, R.id.statusIcon,
            R.id.secondaryButton);

    public DiagnosisHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 must equal one root slot plus the six ids in sViewsWithIds (1 + 6), because each
        // id is placed in its own slot after the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DiagnosisHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
                , (View) bindings[6]);
        if (bindings[0] != null) ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
