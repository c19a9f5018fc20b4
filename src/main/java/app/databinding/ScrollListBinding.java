/*
 * Abstract holder for a scrolling list layout, exposing the list container, a ProgressBar, the
 * RecyclerView and the ScrollView as final public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * ViewDataBinding is set up with root and field count before the four views are stored unchecked
   * in argument order.
   */
  protected ScrollListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout listContainer, ProgressBar progressBar, RecyclerView recyclerView,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listContainer = listContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }
}
