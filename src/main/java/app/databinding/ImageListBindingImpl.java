/*
 * Binds an image list layout with no root field of its own: seven ids map to slots 1 to 7,
 * mapBindings fills an eight-slot array, and every slot, including the root at slot 0, is cast and
 * passed to the parent constructor. State is the mDirtyFlags value shared by invalidateAll,
 * hasPendingBindings and executeBindings under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.diagnosis.tests.ViewIds;

public class ImageListBindingImpl extends ImageListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.icon, 1);
    sViewsWithIds.put(ViewIds.label, 2);
    sViewsWithIds.put(ViewIds.image_list_content, 3);
    sViewsWithIds.put(ViewIds.image_list_second_image, 4);
    sViewsWithIds.put(ViewIds.image_list_subtitle, 5);
    sViewsWithIds.put(ViewIds.image_list_third_image, 6);
    sViewsWithIds.put(ViewIds.image_list_recycler, 7);
  }

  // Constructor
	public ImageListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ImageListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root in bindings[0] is passed as the fifth argument and the image_list_content layout in
    // slot 3 as the first; the order follows the parent's parameters.
    super(bindingComponent, root, 0, (LinearLayout) bindings[3], (ImageView) bindings[6], (ImageView) bindings[1], (ImageView) bindings[4], (LinearLayout) bindings[0], (RecyclerView) bindings[7], (TextView) bindings[2], (TextView) bindings[5]);

    // rootLayout is not declared in this class, so this clears the tag on the inherited field that
    // the parent constructor set.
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

	/**
	 * Only resets the dirty flag; no view value is set.
	 */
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
