/*
 * Abstract data binding base that exposes a card view and two image views, each set once by a
 * subclass constructor from the views it has mapped.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardImageBinding extends ViewDataBinding {

    public final CardView cardView;
    public final android.widget.ImageView leftImage;
    public final android.widget.ImageView rightImage;

    /**
     * CardLayoutBinding passes bindings[3] as leftImage and bindings[2] as rightImage.
     */
    protected CardImageBinding(Object parentBinding, View root, int localFieldCount,
            CardView cardView, ImageView leftImage, ImageView rightImage) {
        super(parentBinding, root, localFieldCount);
        this.cardView = cardView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
