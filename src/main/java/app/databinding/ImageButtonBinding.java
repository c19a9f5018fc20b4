/*
 * Abstract holder for a titled layout with a close ImageButton, exposing it, its FrameLayout
 * container and the title TextView as final public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * Initializes ViewDataBinding before storing the three views in argument order.
   */
  protected ImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, FrameLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.container = container;
    this.titleText = titleText;
  }
}
