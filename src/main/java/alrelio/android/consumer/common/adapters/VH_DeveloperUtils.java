/*
 * Row holder with no views of its own: it passes null as its item view, and bind changes nothing.
 */
package alrelio.android.consumer.common.adapters;

import app.onboarding.TaggedValue;

import list.holder.BindableViewHolder;

public class VH_DeveloperUtils extends BindableViewHolder<TaggedValue> {

    protected VH_DeveloperUtils() {
        super(null);
    }

    @Override
    public void bind(TaggedValue item, int position) {
    }
}
