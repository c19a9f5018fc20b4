package app.binding;

import android.view.View;

/**
 * Base data binding class of a screen that only hosts fragments in its containers.
 */
public abstract class FrameBinding extends ViewsOnlyBinding {

    protected FrameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
