/*
 * Abstract base binding for a scrolling screen with a toolbar, holding ten view references set
 * once by a subclass constructor such as ConstraintScreenBinding. Its static bind methods attach a
 * binding to an already inflated root view by way of the scroll_toolbar_screen layout id. They use
 * the default binding component unless one is passed in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class ScrollToolbarBinding extends ViewDataBinding {

    public final android.widget.Button backButton;
    public final android.widget.Button nextButton;
    public final android.widget.Button closeButton;
    public final androidx.constraintlayout.widget.Guideline contentGuideline;
    public final android.widget.ImageView logoImage;
    public final androidx.core.widget.NestedScrollView scrollContent;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView footerText;

    /**
     * ConstraintScreenBinding supplies back, next and close from bindings[7], [8] and [9], the
     * toolbar from bindings[2] and the scroll content from bindings[1]. Its argument order must
     * match this parameter list.
     */
    protected ScrollToolbarBinding(Object parentBinding, View root, int localFieldCount,
            Button backButton, Button nextButton, Button closeButton, Guideline contentGuideline,
            ImageView logoImage, NestedScrollView scrollContent, Toolbar toolbar, TextView titleText,
            TextView subtitleText, TextView footerText) {
        super(parentBinding, root, localFieldCount);
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.closeButton = closeButton;
        this.contentGuideline = contentGuideline;
        this.logoImage = logoImage;
        this.scrollContent = scrollContent;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Delegates to the two-argument overload with DataBindingUtil's default component.
     */
    public static ScrollToolbarBinding bind(View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the given root view using the given binding component.
     */
    @Deprecated
    public static ScrollToolbarBinding bind(View rootView, Object bindingComponent) {
        // ViewDataBinding's static bind looks up the binding for the scroll_toolbar_screen layout
        // id. If that lookup yields some other binding type, this cast throws ClassCastException.
        return (ScrollToolbarBinding)bind(bindingComponent, rootView, LayoutIds.scroll_toolbar_screen);
    }
}
