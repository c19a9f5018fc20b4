package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base data binding class for a layout with a single text view.
 *
 * @see androidx.databinding.ViewDataBinding
 */
public abstract class TitleTextBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Carries both annotations. The constructor assigns whatever it is passed, with no null check.
     */
    @Nullable
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Subclasses pass the view found by mapBindings in the layout's slot for the text view.
     */
    protected TitleTextBinding(Object parentBinding, View root, int localFieldCount
                               , android.widget.TextView titleText
                               ) {
        super(parentBinding, root, localFieldCount);
        this.titleText = titleText;
    }
}
