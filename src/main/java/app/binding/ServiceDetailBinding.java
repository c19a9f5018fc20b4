package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import databinding.ContentLayoutBindingImpl;

/**
 * Binding of the screen base layout (serv_base_layout: the partial toolbar include, the header and
 * the content frame), as the mirror-test mapper creates it.
 *
 * <p>The base SDK's mapper binds the same layout to {@link ContentLayoutBindingImpl}, and the base
 * activity reads it as a {@link databinding.ContentLayoutBinding}; this class is that binding, so
 * both mappers give the same views whichever of them answers first.
 */
public class ServiceDetailBinding extends ContentLayoutBindingImpl {

    public ServiceDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
