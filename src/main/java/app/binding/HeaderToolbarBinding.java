/*
 * Adds nothing to the parent binding: its constructor forwards the component and root unchanged.
 * The toolbar, title and subtitle views and every binding step therefore come from the parent and
 * stay identical whichever class the layout was bound with.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import databinding.PartialToolbarBindingImpl;

/**
 * Binding of the partial toolbar (layout serv_partial_toolbar: the toolbar, its title and
 * subtitle), as the mirror-test mapper creates it.
 *
 * <p>The base SDK's mapper binds the same layout to {@link PartialToolbarBindingImpl}, and the base
 * layout's binding reads its include as a {@link databinding.PartialToolbarBinding}; this class is
 * that binding, so both mappers give the same views whichever of them answers first.
 */
public class HeaderToolbarBinding extends PartialToolbarBindingImpl {

    public HeaderToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
