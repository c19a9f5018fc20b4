/*
 * Holds the start screen's six views as public final fields, set once by a subclass constructor
 * after the base binding is built. Screens read the list, its frames, the footer and the submit
 * button from these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.binding.ViewsOnlyBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base data binding class of the diagnosis start fragment: the test list with its title, empty view and footer, and the submit button.
 */
public abstract class ScrollableCardBaseBinding extends ViewsOnlyBinding {

    public final Button submitButton;

    public final FrameLayout emptyView;

    public final FrameLayout listContainer;

    public final View footer;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    /**
     * emptyView and listContainer are both FrameLayouts, so only argument order tells them apart.
     * footer is a plain View, so any view type fits it.
     */
    protected ScrollableCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, FrameLayout emptyView, FrameLayout listContainer, View footer, RecyclerView recyclerView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.emptyView = emptyView;
        this.listContainer = listContainer;
        this.footer = footer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
