package quadarex;

import android.text.TextUtils;
import android.view.View;

import app.binding.TitleTextBinding;

import app.resources.LayoutIds;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import alrelio.base.sdk.util.WordUtils;

/**
 * Shows one string as HTML text.
 */
public class HtmlTextViewHolder<C extends TitleTextBinding> extends AbstractBetterViewHolder<String, C> {

    public static final int layoutId = LayoutIds.htmlTextItem;

    @Override
    public void bind(String data, int position) {
        // An empty or null string hides the view. A non-empty string makes it visible again, so a
        // reused holder shows its text.
        if (!TextUtils.isEmpty(data)) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(WordUtils.fromHtml(data));
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
    }

    public HtmlTextViewHolder(C binding) {
        super(binding);
    }
}
