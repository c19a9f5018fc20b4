/*
 * Gives subclasses a base binding whose only view is a FrameLayout container, handed in by the
 * subclass constructor once ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding a single FrameLayout, which is assigned once in the constructor.
 */
public abstract class DiagnosisSelectionActivityBaseBinding extends ViewDataBinding {
    public final FrameLayout container;

    protected DiagnosisSelectionActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
