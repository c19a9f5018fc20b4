/*
 * Abstract binding holder for the partial toolbar layout, exposing its container, Toolbar, title
 * and subtitle; the content layout embeds it as a child binding and relays invalidation and
 * lifecycle to it.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class PartialToolbarBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final Toolbar toolbar;

    public final TextView title;

    public final TextView subtitle;

    protected PartialToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      LinearLayout container, Toolbar toolbar,
                                      TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
        this.title = title;
        this.subtitle = subtitle;
    }

}
