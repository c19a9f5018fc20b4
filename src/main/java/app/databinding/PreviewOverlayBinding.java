/*
 * Binds the history screen's root, its RecyclerView and the TextView shown when it is empty. The
 * public constructor collects the three views with mapBindings, and the private one stores the two
 * children, tags the root and asks for the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.ViewsOnlyBinding;
import com.alrelio.kaspersky.welratia.R;

/**
 * Data binding class for the diagnosis history fragment (layout serv_fragment_camerax): the history list and its empty text.
 */
public class PreviewOverlayBinding extends ViewsOnlyBinding {

    // Views contained within this and their IDs
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1, R.id.tvEmptyHistory, R.id.rvDiagnosisHistory);

    @NonNull
    public final TextView tvEmptyHistory;

    @NonNull
    public final RecyclerView rvDiagnosisHistory;

    public PreviewOverlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 is the root, slot 1 is tvEmptyHistory and slot 2 is
        // rvDiagnosisHistory, in the order of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PreviewOverlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Passing 0 local fields means this binding watches no observable fields.
        super(bindingComponent, root, 0);
        this.tvEmptyHistory = (TextView) bindings[1];
        // If the view at an id has a different type, the cast throws ClassCastException here,
        // during construction.
        this.rvDiagnosisHistory = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
