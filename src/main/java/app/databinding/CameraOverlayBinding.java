/*
 * Binds the camera screen's root and two child views. The public constructor collects the views
 * from the inflated root with mapBindings, the private one stores them, and the binding then tags
 * the root and asks for its first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import app.binding.ViewsOnlyBinding;
import com.alrelio.kaspersky.welratia.R;

/**
 * Data binding class for the camera test fragment (layout serv_fragment_camera2_test): the preview and the capture button.
 */
public class CameraOverlayBinding extends ViewsOnlyBinding {

    // Views contained within this and their IDs
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1, R.id.btnCapture, R.id.previewView);

    @NonNull
    public final View btnCapture;

    @NonNull
    public final View previewView;

    /**
     * mapBindings fills a 3-slot array: slot 0 is the root, and slots 1 and 2 are the views for
     * the ids in sViewsWithIds, in the order the private constructor reads them.
     */
    public CameraOverlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    /**
     * Both fields are typed as plain View, so callers that need a widget's own methods must cast.
     */
    private CameraOverlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnCapture = (View) bindings[1];
        this.previewView = (View) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Slot 0's layout tag has already been cleared, so the root is tagged with this binding
        // before invalidateAll asks for the first rebind.
        setRootTag(root);
        invalidateAll();
    }
}
