/*
 * Binds a layout with a close button: three ids map to slots 1 to 3, mapBindings fills a four-slot
 * array with the RelativeLayout root at slot 0, and the constructor casts the slots into the
 * parent's fields. No expressions are bound, so executeBindings only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.diagnosis.tests.ViewIds;

public class ImageButtonBindingImpl extends ImageButtonBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.close_container, 1);
    sViewsWithIds.put(ViewIds.close_button, 2);
    sViewsWithIds.put(ViewIds.close_title, 3);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  // Constructor
	public ImageButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ImageButtonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The close button, slot 2, is passed first to match the parent's parameter order, followed by
    // the container in slot 1 and the title in slot 3.
    super(bindingComponent, root, 0, (android.widget.ImageButton) bindings[2], (android.widget.FrameLayout) bindings[1], (android.widget.TextView) bindings[3]);

    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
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

  /**
   * Accepts any id and value, stores nothing and returns true.
   */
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

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
