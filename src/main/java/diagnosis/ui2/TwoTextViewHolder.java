/*
 * Fills one list row from an EventInfo: the name goes into the title text and the value into the
 * subtitle text, whose visibility depends on whether that value is empty.
 */
package diagnosis.ui2;

import android.text.TextUtils;
import android.view.View;

import app.databinding.TwoTextBinding;
import app.resources.LayoutIds;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import alrelio.consumer.diagnosissdk.diagnosis.model.info.EventInfo;

/**
 * One reading of a test's result: its name above its value; a reading without a value shows
 * the name only.
 */
public class TwoTextViewHolder<C extends TwoTextBinding> extends AbstractBetterViewHolder<EventInfo, C> {

    public static final int layoutId = LayoutIds.servItemEventInfo;

    public TwoTextViewHolder(C binding) {
        super(binding);
    }

    @Override
    public void bind(EventInfo item, int position) {
        // A null item returns before anything is set, so the row keeps whatever texts it last
        // showed.
        if (item == null) {
            return;
        }
        binding.titleText.setText(item.getName());
        binding.subtitleText.setText(item.getValue());
        // Visibility is set on every bind, both ways, so a row hidden for an empty value is shown
        // again when bound to one with a value; TextUtils.isEmpty treats null and "" alike.
        binding.subtitleText.setVisibility(TextUtils.isEmpty(item.getValue()) ? View.GONE : View.VISIBLE);
    }
}
