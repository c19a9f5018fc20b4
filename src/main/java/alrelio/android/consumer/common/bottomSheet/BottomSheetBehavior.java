/*
 * Material bottom sheet behavior whose touch handlers swallow NullPointerException and report the
 * event as not handled. from repeats Material's lookup but requires the view's CoordinatorLayout
 * behavior to be this subclass. Otherwise it throws IllegalArgumentException, so a plain Material
 * behavior set in the layout fails here.
 */
package alrelio.android.consumer.common.bottomSheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetBehavior<V extends View> extends
    com.google.android.material.bottomsheet.BottomSheetBehavior<V> {

  public BottomSheetBehavior() {
    super();
  }

  public BottomSheetBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @SuppressWarnings("unchecked")
  public static <V extends View> BottomSheetBehavior<V> from(V view) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (!(params instanceof CoordinatorLayout.LayoutParams)) {
      throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
    }
    CoordinatorLayout.Behavior behavior =
        ((CoordinatorLayout.LayoutParams) params).getBehavior();
    if (!(behavior instanceof BottomSheetBehavior)) {
      throw new IllegalArgumentException(
          "The view is not associated with BottomSheetBehavior");
    }
    return (BottomSheetBehavior<V>) behavior;
  }

  @Override public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child,
      MotionEvent event) {
    try {
      // A NullPointerException from the superclass gives false, so the parent does not intercept
      // that event.
      return super.onInterceptTouchEvent(parent, child, event);
    } catch (NullPointerException e) {
      return false;
    }
  }

  @Override public boolean onTouchEvent(CoordinatorLayout parent, V child,
      MotionEvent event) {
    try {
      // The same guard applies here: on that exception the event counts as unconsumed.
      return super.onTouchEvent(parent, child, event);
    } catch (NullPointerException e) {
      return false;
    }
  }
}
