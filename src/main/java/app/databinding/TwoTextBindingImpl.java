/*
 * Binds a two-line text layout: first_text and second_text map to slots 1 and 2, mapBindings fills
 * a three-slot array with the LinearLayout root at slot 0, and the constructor passes the two
 * TextViews to the parent in slot order. The binding holds no variables, so rebinding only clears
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.diagnosis.tests.ViewIds;

public class TwoTextBindingImpl extends TwoTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.first_text, 1);
    sViewsWithIds.put(ViewIds.second_text, 2);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // Constructor
	public TwoTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TwoTextBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);

    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's tag so that setRootTag can attach this binding to it.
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

  /**
   * Reports true while mDirtyFlags is nonzero, from invalidateAll until executeBindings runs.
   */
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
   * With no observed fields, any change notice is ignored.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
