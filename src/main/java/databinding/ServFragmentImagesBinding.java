package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Layout serv_fragment_images; no view of it is read by its screen.
 */
public abstract class ServFragmentImagesBinding extends ViewDataBinding {
    protected ServFragmentImagesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
