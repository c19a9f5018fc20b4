/*
 * Builds the binding for the images screen with a single slot. mapBindings looks only at the root;
 * the constructor clears that slot's tag, registers the binding on the root and asks for a rebind
 * that has nothing to set.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.binding.ViewsOnlyBinding;

/**
 * Binding of layout/serv_fragment_images, as the mirror-test mapper creates it: only its root is
 * bound (no view of it is read by its screen); the layout has no variables.
 */
public class ServFragmentImagesBinding extends ViewsOnlyBinding {

    public ServFragmentImagesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ServFragmentImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        if (bindings[0] != null) ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
