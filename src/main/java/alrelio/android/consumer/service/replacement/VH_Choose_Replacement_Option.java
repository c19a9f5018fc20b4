/*
 * Fills one replacement-option row from the option's values: brand, product name and up to four
 * detail lines, each hidden when it would be empty. The first detail line shows the reimbursement
 * text when present, and otherwise the labelled graphic value.
 */
package alrelio.android.consumer.service.replacement;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.data.models.ReplacementOptionResponse;

import list.holder.BindableViewHolder;

public class VH_Choose_Replacement_Option extends BindableViewHolder<ReplacementOptionResponse> {
    @BindView(R.id.imgArrow)
    ImageView imgArrow;
    /**
     * Taken from the row view in the constructor and used to read label strings in bind.
     */
    Context context;
    @BindView(R.id.tvBrandName)
    TextView tvBrandName;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvreplacement_option_desc_1)
    TextView tvreplacement_option_desc_1;
    @BindView(R.id.tvreplacement_option_desc_2)
    TextView tvreplacement_option_desc_2;
    @BindView(R.id.tvreplacement_option_desc_3)
    TextView tvreplacement_option_desc_3;
    @BindView(R.id.tvreplacement_option_desc_4)
    TextView tvreplacement_option_desc_4;

    public VH_Choose_Replacement_Option(View view) {
        super(view);
        this.context = view.getContext();
    }

    /**
     * Joins label and value as "label: value". An empty or null value is returned unchanged, so
     * setTextOrHide hides the line. Example: value "128 GB" with label "Storage" gives "Storage:
     * 128 GB".
     */
    private String prefixLabel(String value, String label) {
        return !TextUtils.isEmpty(value) ? label + ": " + value : value;
    }

    /**
     * Null and empty text both hide the view; otherwise the view is shown, which also undoes a
     * GONE left by an earlier bind of this reused holder.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            return;
        }
        textView.setVisibility(View.GONE);
    }

    @Override
    public void bind(ReplacementOptionResponse replacementOptionResponse, int i) {
        // bind sets nothing unless both the response and its option values are present.
        if (replacementOptionResponse != null && replacementOptionResponse.getOptionValues() != null) {
            setTextOrHide(this.tvBrandName, replacementOptionResponse.getOptionValues().getBrandName());
            setTextOrHide(this.tvProductName, replacementOptionResponse.getOptionValues().getProductName());
            // The reimbursement text takes desc_1 in place of the graphic line. An option without
            // reimbursement text shows the labelled graphic value there, or hides the line when
            // there is no graphic value.
            if (!TextUtils.isEmpty(replacementOptionResponse.getOptionValues().getReimbursmentText())) {
                setTextOrHide(this.tvreplacement_option_desc_1, replacementOptionResponse.getOptionValues().getReimbursmentText());
            } else {
                setTextOrHide(this.tvreplacement_option_desc_1, prefixLabel(replacementOptionResponse.getOptionValues().getGraphic(), this.context.getString(R.string.label_graphic)));
            }
            setTextOrHide(this.tvreplacement_option_desc_2, prefixLabel(replacementOptionResponse.getOptionValues().getRAM(), this.context.getString(R.string.label_RAM)));
            setTextOrHide(this.tvreplacement_option_desc_3, prefixLabel(replacementOptionResponse.getOptionValues().getStorage(), this.context.getString(R.string.label_storage)));
            setTextOrHide(this.tvreplacement_option_desc_4, prefixLabel(replacementOptionResponse.getOptionValues().getColor(), this.context.getString(R.string.label_color)));
            // The arrow is made visible here and is never hidden in this class.
            this.imgArrow.setVisibility(View.VISIBLE);
        }
    }
}
