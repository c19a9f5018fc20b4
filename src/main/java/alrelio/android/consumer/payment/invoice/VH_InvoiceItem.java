/*
 * Binds one invoice line into a row that has two pairs of text views, a regular name and value
 * pair and a bold pair, and shows only one pair per row. A row whose name matches "total" or
 * "amount payable" in any letter case uses the bold pair. Every other row uses the regular pair,
 * and the item's sign field picks the value's colour and whether a minus is added. Amounts go
 * through the shared currency formatter with the currency id and code given at construction.
 */
package alrelio.android.consumer.payment.invoice;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import app.config.CurrencyFormatKt;

import list.holder.BindableViewHolder;

import alrelio.android.consumer.payment.models.InvoiceItem;

public class VH_InvoiceItem extends BindableViewHolder<InvoiceItem> {

  public static int layoutId = R.layout.item_invoice;
  @BindView(R.id.tvItemName)
  TextView tvItemName;
  @BindView(R.id.tvItemValue)
  TextView tvItemValue;
  @BindView(R.id.tvItemNameBold)
  TextView tvItemNameBold;
  @BindView(R.id.tvItemValueBold)
  TextView tvItemValueBold;
  private Context context;
  private int currencyId = 0;
  private String currencyCode;

  public VH_InvoiceItem(View view, int currencyId, String currencyCode) {
    super(view);
    context = view.getContext();
    this.currencyId = currencyId;
    this.currencyCode = currencyCode;
  }

  /**
   * Holders are recycled, so each branch sets the visibility of all four views rather than relying
   * on the layout's defaults; without this, a row reused from a total could still show its bold
   * views.
   */
  @Override
  public void bind(InvoiceItem invoiceItem, int position) {

    // Total rows are shown with the bold views
    if (invoiceItem.getItemName().equalsIgnoreCase("total") || invoiceItem.getItemName().equalsIgnoreCase("amount payable")) {
      tvItemName.setVisibility(View.GONE);
      tvItemValue.setVisibility(View.GONE);

      tvItemNameBold.setText(invoiceItem.getItemName());
      tvItemValueBold.setText(CurrencyFormatKt.formatCurrency(context, currencyId, currencyCode, invoiceItem.getValue()));

      tvItemNameBold.setVisibility(View.VISIBLE);
      tvItemValueBold.setVisibility(View.VISIBLE);
    } else {
      tvItemName.setText(invoiceItem.getItemName());
      tvItemNameBold.setVisibility(View.GONE);
      tvItemValueBold.setVisibility(View.GONE);

      tvItemName.setVisibility(View.VISIBLE);
      tvItemValue.setVisibility(View.VISIBLE);


      // Sign 0 is shown as a negative amount in green
      if (invoiceItem.getSign() == 0) {
        tvItemValue.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.alrelioGreen));

        // The minus is prepended to whatever text the formatter returns, so a formatted "X"
        // appears as "-X" while the item's stored value stays unchanged.
        tvItemValue.setText(String.format("-%s",
            CurrencyFormatKt.formatCurrency(context, currencyId, currencyCode, invoiceItem.getValue())));
      } else {
        tvItemValue.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.general_text));

        tvItemValue.setText(CurrencyFormatKt
            .formatCurrency(context, currencyId, currencyCode, invoiceItem.getValue()));
      }

    }
  }
}
