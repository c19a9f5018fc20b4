/*
 * Shows a model name in a list row: the TaggedValue's value is cast to Product, and its name goes
 * into the text view that VH_Model_ViewBinding binds.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.onboarding.TaggedValue;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.ownership.models.Product;

import list.holder.BindableViewHolder;

public class VH_Model extends BindableViewHolder<TaggedValue> {
    private Product product;
    @BindView(R.id.tvModelName) TextView tvModelName;
    @BindView(R.id.rlModelName) RelativeLayout rlModelName;


    /**
     * Does nothing; binding happens in the positional overload.
     */
    @Override
    public void bind(TaggedValue modelValue, int itemsCount) {

    }

    @Override public void bind(TaggedValue modelValue, int itemsCount, int pos) {
        super.bind(modelValue, itemsCount,pos);
        // The value must be a Product; any other type throws ClassCastException here.
        product = (Product) modelValue.getValue();
        tvModelName.setText(product.getProductName());
    }

    public VH_Model(View view) {
        super(view);
    }
}
