package app.velsaren.ui;

import android.text.TextUtils;
import android.view.View;

import app.binding.TitleTextBinding;
import app.resources.LayoutIds;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import alrelio.base.sdk.util.WordUtils;

/** Displays Html text */
public class HtmlTextViewHolder<C extends TitleTextBinding>
  extends AbstractBetterViewHolder<String, C> {

  /**
   * Layout this holder expects to be inflated with. The binding passed in must come from that
   * layout, because bind() reads titleText from it.
   */
  public static final int layoutRes = LayoutIds.itemHtmlText;

  @Override
  public void bind(String data, int pos) {
    // Null and empty strings both take the hide branch, so WordUtils.fromHtml only ever sees
    // non-empty input.
    if (!TextUtils.isEmpty(data)) {
      binding.titleText.setVisibility(View.VISIBLE);
      binding.titleText.setText(WordUtils.fromHtml(data));
    } else {
      // This branch hides the view; a non-empty string shows it again, so a reused holder whose
      // last item was empty shows the next item's text.
      binding.titleText.setVisibility(View.GONE);
    }
  }

  public HtmlTextViewHolder(C binding) {
    super(binding);
  }
}
