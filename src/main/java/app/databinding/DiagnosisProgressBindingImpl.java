/*
 * Binds a progress layout whose root is a RelativeLayout: eight ids map to slots 1 to 8,
 * mapBindings fills a nine-slot array, and the constructor casts each slot into the parent's
 * fields while keeping the root here as rootLayout2. The binding has no variables, so
 * invalidateAll, hasPendingBindings and executeBindings only manage mDirtyFlags under the object's
 * lock.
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

public class DiagnosisProgressBindingImpl extends DiagnosisProgressBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers index the mapBindings array; progress_frame at slot 8, for example, is cast to
    // FrameLayout below.
    sViewsWithIds.put(ViewIds.progress_content, 1);
    sViewsWithIds.put(ViewIds.progress_title, 2);
    sViewsWithIds.put(ViewIds.progress_indicator, 3);
    sViewsWithIds.put(ViewIds.progress_image, 4);
    sViewsWithIds.put(ViewIds.progress_footer, 5);
    sViewsWithIds.put(ViewIds.progress_subtitle, 6);
    sViewsWithIds.put(ViewIds.progress_bar, 7);
    sViewsWithIds.put(ViewIds.progress_frame, 8);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout2;

  // Constructor
	public DiagnosisProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DiagnosisProgressBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent's rootLayout receives slot 1, the progress_content LinearLayout, not the true
    // root; arguments follow the parent's parameter order, so slot 3 comes before slot 8 and slot
    // 2.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (alrelio.consumer.diagnosissdk.diagnosis.custom.CustomCircularProgressIndicator) bindings[3], (android.widget.FrameLayout) bindings[8], (alrelio.consumer.diagnosissdk.diagnosis.utils.ui.AppTextView) bindings[2], (alrelio.consumer.diagnosissdk.diagnosis.utils.ui.SquareImageView) bindings[4], (android.widget.ProgressBar) bindings[7], (alrelio.consumer.diagnosissdk.diagnosis.utils.ui.AppTextView) bindings[6], (alrelio.consumer.diagnosissdk.diagnosis.utils.ui.AppTextView) bindings[5]);

    // The actual root sits at slot 0 and is held apart in rootLayout2, since the parent field
    // named rootLayout already points to the inner content layout.
    this.rootLayout2 = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout2.setTag(null);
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
