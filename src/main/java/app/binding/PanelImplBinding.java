/*
 * Maps the viewer's root and three ids into a 4-slot array, casts slots 1 to 3 into the base
 * fields and tags the root. There are no included layouts to bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import com.alrelio.kaspersky.welratia.R;

/**
 * Data binding class for the image viewer screen (layout serv_activity_view_image).
 */
public class PanelImplBinding extends PanelBinding {

    // Views contained within this and their IDs
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1, R.id.leftIcon, R.id.rightIcon, R.id.tvTitle);

    public PanelImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PanelImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Passes 0 local fields. leftIcon, rightIcon and tvTitle come from slots 1, 2 and 3, in
        // the order their ids are listed above.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
