/*
 * Binds a scrolling list layout: four ids map to slots 1 to 4, mapBindings fills a five-slot array
 * with the RelativeLayout root at slot 0, and the constructor casts the slots into the parent's
 * fields. The binding observes nothing, so its only work is tracking mDirtyFlags, which
 * invalidateAll sets to 1 and executeBindings resets to 0.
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

public class ScrollListBindingImpl extends ScrollListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.scroll_progress, 1);
    sViewsWithIds.put(ViewIds.scroll_view, 2);
    sViewsWithIds.put(ViewIds.scroll_content, 3);
    sViewsWithIds.put(ViewIds.scroll_recycler, 4);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  // Constructor
	public ScrollListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ScrollListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3, the scroll_content layout, becomes the first argument, then the progress bar,
    // recycler and scroll view from slots 1, 4 and 2.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[3], (android.widget.ProgressBar) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[4], (android.widget.ScrollView) bindings[2]);

    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The initializer left mDirtyFlags at all ones; this sets it to 1 and schedules a rebind.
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
   * Ignores the id and value and returns true.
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
