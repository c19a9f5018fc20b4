/*
 * Stand-in for AndroidX data binding's DataBindingUtil (the data-binding runtime is not on Maven
 * Central): inflates a layout and hands its root view to the app's generated mapper, which makes
 * the generated *BindingImpl class for it.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
  private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

  private DataBindingUtil() {
  }

  /** The app sets no binding component, so this is null, as with the real runtime. */
  public static DataBindingComponent getDefaultComponent() {
    return null;
  }

  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
      boolean attachToParent) {
    boolean useChildren = parent != null && attachToParent;
    int startChildren = useChildren ? parent.getChildCount() : 0;
    View view = inflater.inflate(layoutId, parent, attachToParent);
    if (useChildren) {
      return bindToAddedViews(parent, startChildren, layoutId);
    }
    return bind(null, view, layoutId);
  }

  public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    return bindToAddedViews(content, 0, layoutId);
  }

  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
    return (T) MAPPER.getDataBinder(bindingComponent, root, layoutId);
  }

  @SuppressWarnings("unchecked")
  private static <T extends ViewDataBinding> T bindToAddedViews(ViewGroup parent, int startChildren, int layoutId) {
    int endChildren = parent.getChildCount();
    int added = endChildren - startChildren;
    if (added == 1) {
      return bind(null, parent.getChildAt(endChildren - 1), layoutId);
    }
    View[] children = new View[added];
    for (int i = 0; i < added; i++) {
      children[i] = parent.getChildAt(i + startChildren);
    }
    return (T) MAPPER.getDataBinder(null, children, layoutId);
  }
}
