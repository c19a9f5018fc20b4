/*
 * Binds a titled list layout: three ids map to slots 1 to 3, mapBindings fills a four-slot array
 * with the LinearLayout root at slot 0, and the constructor casts the slots into the parent's
 * recycler, title and divider fields. Binding state is just mDirtyFlags, set to 1 on invalidation
 * and cleared when bindings execute.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.diagnosis.tests.ViewIds;

public class RecyclerListBindingImpl extends RecyclerListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.list_title, 1);
    sViewsWithIds.put(ViewIds.list_divider, 2);
    sViewsWithIds.put(ViewIds.list_recycler, 3);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // Constructor
	public RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The recycler in slot 3 goes first to match the parent's parameter order; slot 2 is cast only
    // to View, so the divider may be any view type.
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[3], (android.widget.TextView) bindings[1], (android.view.View) bindings[2]);

    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag attaches this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
	}

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
	public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {

    return true;
	}

	@Override
  protected void executeBindings() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * No fields are observed, so every change notice returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
