package alrelio.consumer.mirrortestsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alrelio.kaspersky.welratia.R;

/**
 * Binding of layout/serv_error_item: its text view is found by its id; the layout has no
 * variables.
 */
public class ServErrorItemBindingImpl extends ServErrorItemBinding {

    private static final SparseIntArray sViewsWithIds = viewsWithIds(1, R.id.textView);

    public ServErrorItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ServErrorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        if (bindings[0] != null) ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
