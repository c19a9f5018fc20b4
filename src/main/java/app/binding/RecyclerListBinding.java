/*
 * Maps the intro screen's root and nine ids into a 10-slot array in one pass and casts each slot
 * into a final field. It then tags the root and schedules the first bind. It has no includes and
 * passes 0 local fields, so it only holds views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.alrelio.kaspersky.welratia.R;

/**
 * Data binding class for the crack-screen intro (layout serv_activity_crack_screen_intro): its instructions, intro image, download progress and start button.
 */
public class RecyclerListBinding extends ViewsOnlyBinding {

    // Views contained within this and their IDs
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1,
            R.id.recyclerView, R.id.titleText, R.id.divider, R.id.progressBar, R.id.downloadingText,
            R.id.descriptionText, R.id.introImage, R.id.instructionsList, R.id.startIntro);

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView downloadingText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView introImage;

    @NonNull
    public final RecyclerView instructionsList;

    @Nullable
    public final View startIntro;

    public RecyclerListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots are the root in slot 0 plus the nine views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private RecyclerListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slots 1 to 9 follow the id list above. recyclerView and instructionsList are both
        // RecyclerView, so swapping their slots compiles but mixes up the two lists.
        this.recyclerView = (RecyclerView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.divider = (View) bindings[3];
        this.progressBar = (ProgressBar) bindings[4];
        this.downloadingText = (TextView) bindings[5];
        this.descriptionText = (TextView) bindings[6];
        this.introImage = (ImageView) bindings[7];
        this.instructionsList = (RecyclerView) bindings[8];
        this.startIntro = (View) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
