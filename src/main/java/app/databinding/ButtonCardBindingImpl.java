/*
 * Gives a card layout typed view access: the static id-to-slot map lets mapBindings fill an
 * eight-slot array with the root at slot 0, and the private constructor casts the slots into the
 * parent's fields. With no variables or observed fields, the only state is mDirtyFlags, which
 * invalidateAll sets to 1 and executeBindings clears without updating any view.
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

public class ButtonCardBindingImpl extends ButtonCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The number is the id's slot in the mapBindings array, so the card_button view lands in
    // bindings[7].
    sViewsWithIds.put(ViewIds.card_header, 1);
    sViewsWithIds.put(ViewIds.icon, 2);
    sViewsWithIds.put(ViewIds.card_content, 3);
    sViewsWithIds.put(ViewIds.card_first_text, 4);
    sViewsWithIds.put(ViewIds.card_second_text, 5);
    sViewsWithIds.put(ViewIds.card_third_text, 6);
    sViewsWithIds.put(ViewIds.card_button, 7);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // Constructor
	public ButtonCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ButtonCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order, so bindings[7]
    // comes first; each cast throws if the layout's view under that id has another type.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[7], (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[3], (android.widget.RelativeLayout) bindings[1], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5]);

    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The field initializer has already set mDirtyFlags to all ones; invalidateAll lowers it to 1
    // and requests a rebind.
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
