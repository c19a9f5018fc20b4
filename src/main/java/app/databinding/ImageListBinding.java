/*
 * Holds the diagnosis result row's eight views as public final fields, set once by a subclass
 * constructor after the ViewDataBinding base is built. The row's code reads the icon, the texts,
 * the images and the RecyclerView from these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base data binding class of the diagnosis result row (layout serv_item_diagnosis_result): icon, label, subtitle, content, images and list.
 */
public abstract class ImageListBinding extends ViewDataBinding {

    public final LinearLayout content;

    public final ImageView thirdImage;

    public final ImageView icon;

    public final ImageView secondImage;

    public final LinearLayout rootLayout;

    public final RecyclerView recyclerView;

    public final TextView label;

    public final TextView subtitle;

    /**
     * Order is the only guard here. thirdImage, icon and secondImage are all ImageViews, and
     * content and rootLayout are both LinearLayouts, so a swapped argument compiles and then binds
     * the wrong view.
     */
    protected ImageListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout content, ImageView thirdImage, ImageView icon, ImageView secondImage, LinearLayout rootLayout, RecyclerView recyclerView, TextView label, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.thirdImage = thirdImage;
        this.icon = icon;
        this.secondImage = secondImage;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.label = label;
        this.subtitle = subtitle;
    }
}
