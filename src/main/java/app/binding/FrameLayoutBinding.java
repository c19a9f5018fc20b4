/*
 * Adds no views, fields or behaviour of its own. Its only constructor passes the component and
 * root straight to the parent, so every view found and every binding step belong to the parent.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.databinding.DiagnosisSelectionActivityBinding;

/**
 * Binding of the session screen layout (serv_activity_diagnosis_selection), as the mirror-test
 * mapper creates it.
 *
 * <p>The diagnosis SDK's mapper binds the same layout to {@link DiagnosisSelectionActivityBinding};
 * this class is that binding, so both mappers give the same views whichever of them answers first.
 */
public class FrameLayoutBinding extends DiagnosisSelectionActivityBinding {

    public FrameLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
