/*
 * The public constructor collects the layout's views into an array indexed by binding slot. The
 * private one passes slots 1 to 5 to the base class fields in the same order as the ids given to
 * viewsWithIds.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.alrelio.kaspersky.welratia.R;

/**
 * Data binding class for the detection issue sheet (layout serv_screen_diagnosis_error_dialog).
 */
public class ToolbarScrollBinding extends ToolbarContentBinding {

    // Views contained within this and their IDs
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1,
            R.id.primaryButton, R.id.titleText, R.id.imageView, R.id.recyclerView, R.id.secondaryButton);

    public ToolbarScrollBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into 6 slots: slot 0 is the root layout view, and slots
        // 1 to 5 are the views whose ids sViewsWithIds numbers from 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ToolbarScrollBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each cast relies on the id order in sViewsWithIds; reordering either list puts the wrong
        // view in a field or throws ClassCastException.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[4]
                , (Button) bindings[5]
                );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, so a later bind of the same view finds it instead of
        // building a new one.
        setRootTag(root);
        // Only requests a rebind, which runs ViewsOnlyBinding's empty executeBindings.
        invalidateAll();
    }
}
