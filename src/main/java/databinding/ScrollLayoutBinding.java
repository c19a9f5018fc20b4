/*
 * Abstract binding holder for scroll_layout, exposing its button, icon, scroll view, Toolbar,
 * title and subtitle, plus static helpers that attach a binding to an already built view from that
 * layout using the default component unless one is given.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class ScrollLayoutBinding extends ViewDataBinding {

    public final Button button;

    public final ImageView icon;

    public final NestedScrollView scrollView;

    public final Toolbar toolbar;

    public final TextView title;

    public final TextView subtitle;

    protected ScrollLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button button, ImageView icon,
                                  NestedScrollView scrollView, Toolbar toolbar,
                                  TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.icon = icon;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Binds an existing view rather than creating one; it only supplies the default
     * DataBindingComponent to bind.
     */
    public static ScrollLayoutBinding inflate(View view) {
        return bind(view,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScrollLayoutBinding bind(View view,
                                             Object bindingComponent) {
        // Resolves the binding by the scroll_layout id; the cast means the view has to come from
        // that layout.
        return (ScrollLayoutBinding) bind(bindingComponent, view, LayoutIds.scroll_layout);
    }
}
