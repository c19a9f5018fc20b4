/*
 * Abstract holder that exposes the views of a list screen with three buttons, a card and a
 * recycler as final public fields, so callers reach them without lookups. A subclass resolves the
 * views from the inflated layout and hands them to the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonsListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView infoText;

  protected ButtonsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, Button firstButton, Button secondButton, Button thirdButton,
      CardView cardView, LinearLayout actionsContainer, RelativeLayout headerLayout,
      RecyclerView recyclerView, TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.cardView = cardView;
    this.actionsContainer = actionsContainer;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.infoText = infoText;
  }
}
