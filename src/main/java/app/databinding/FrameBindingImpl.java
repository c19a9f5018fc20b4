/*
 * Binds a layout made of one FrameLayout: with no id map, mapBindings fills a single slot with the
 * root, which becomes the parent's container field. The dirty flag starts at all ones, drops to 1
 * in invalidateAll and returns to 0 when executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBindingImpl extends FrameBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // Constructor
	public FrameBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot only, because sViewsWithIds is null and no child view is looked up.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FrameBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[0]);

    // container is the root itself here, so its tag is cleared before setRootTag attaches this
    // binding to it.
    this.container.setTag(null);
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

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
