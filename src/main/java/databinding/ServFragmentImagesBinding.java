package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import app.binding.ViewsOnlyBinding;

/**
 * Layout serv_fragment_images; no view of it is read by its screen.
 */
public abstract class ServFragmentImagesBinding extends ViewsOnlyBinding {
    protected ServFragmentImagesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
