/*
 * Binds the start screen layout. The public constructor collects seven views with mapBindings. The
 * private one passes six of them to ScrollableCardBaseBinding as typed fields, then clears the
 * root's layout tag, tags the root with this binding and asks for the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.alrelio.kaspersky.welratia.R;

/**
 * Data binding class for the diagnosis start fragment (layout serv_fragment_start_diagnosis).
 */
public class ScrollableCardBinding extends ScrollableCardBaseBinding {

    // Views contained within this and their IDs
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1,
            R.id.submitButton, R.id.emptyView, R.id.listContainer, R.id.footer, R.id.recyclerView,
            R.id.titleText);

    public ScrollableCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots are one for the root in slot 0 plus one for each of the six ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ScrollableCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // bindings[1] to bindings[6] follow the order of sViewsWithIds, which matches the base
        // constructor's parameter order: submitButton, emptyView, listContainer, footer,
        // recyclerView and titleText. Reordering either list without the other binds the wrong
        // views, or throws ClassCastException where the types differ.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[3]
                , (View) bindings[4]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[6]
                );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
