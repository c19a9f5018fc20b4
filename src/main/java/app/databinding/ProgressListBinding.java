/*
 * Binds the diagnosis selection screen's root, list, progress bar and two texts. The public
 * constructor collects five views with mapBindings. The private one stores the four children as
 * fields, clears the root's layout tag, tags the root with this binding and asks for the first
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.ViewsOnlyBinding;
import com.alrelio.kaspersky.welratia.R;

/**
 * Data binding class for the diagnosis selection fragment (layout serv_fragment_diagnosis_selection).
 */
public class ProgressListBinding extends ViewsOnlyBinding {

    // Views contained within this and their IDs
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1,
            R.id.recyclerView, R.id.progressBar, R.id.titleText, R.id.subtitleText);

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public ProgressListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots are the root in slot 0 plus the four ids of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ProgressListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot order matches sViewsWithIds: recyclerView 1, progressBar 2, titleText 3 and
        // subtitleText 4. A new id is appended there, the 5 is raised to 6, and bindings[5] is
        // read here.
        this.recyclerView = (RecyclerView) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.subtitleText = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
