/*
 * Gives the data binding framework fixed answers for a binding with nothing to bind, plus a helper
 * that numbers a layout's view ids into the binding slots that mapBindings fills.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the data binding classes of layouts that declare no variables and bind no expressions:
 * such a binding only holds the layout's views, so it never has bindings to execute.
 */
public abstract class ViewsOnlyBinding extends ViewDataBinding {

    protected ViewsOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The binding slots of a layout's views by their ids: the first id goes to firstSlot, each next
     * one to the next slot.
     */
    public static SparseIntArray viewsWithIds(int firstSlot, int... ids) {
        // For example, viewsWithIds(1, a, b, c) maps a to 1, b to 2 and c to 3; a repeated id
        // keeps only its last slot, because put overwrites.
        SparseIntArray slots = new SparseIntArray();
        for (int i = 0; i < ids.length; i++) {
            slots.put(ids[i], firstSlot + i);
        }
        return slots;
    }

    @Override
    public void invalidateAll() {
        // Still requests a rebind so that the framework's rebind cycle runs, even though
        // executeBindings does nothing.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no variables, nothing is ever queued to bind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False for every id, telling the caller the variable is not part of this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the subclass passes a local field count of 0), so
        // no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
