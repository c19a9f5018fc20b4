/*
 * Language picker row. bind shows the item's value as text and ticks the row when that text equals
 * the name of the selected language, read through the context captured at construction.
 */
package alrelio.android.consumer.common.adapters;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import app.onboarding.TaggedValue;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import app.config.AppHelper;
import app.config.LanguageUtilsKt;

import alrelio.base.sdk.util.Optional;

import list.holder.BindableViewHolder;

public class VH_SelectLanguage extends BindableViewHolder<TaggedValue> {

    private Context context;

    public VH_SelectLanguage(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public static int layoutId = R.layout.item_language_select;
    @BindView(R.id.tvData)
    public CheckedTextView tvData;


    @Override
    public void bind(final TaggedValue object, final int id) {


        // A null value throws NullPointerException here, because toString is called on it
        // directly.
        String language = object.getValue().toString();
        // For example, if codeToLanguage turns the stored code into "Deutsch", only rows showing
        // "Deutsch" end up checked.
        tvData.setText(Optional.orElse(language, "").get());

        // The check is set or cleared on every bind, so a recycled row reflects its own language.
        tvData.setChecked(tvData.getText().equals(LanguageUtilsKt.codeToLanguage(AppHelper.getSelectedLanguage(context))));

    }


}
