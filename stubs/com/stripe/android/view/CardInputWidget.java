/*
 * Stand-in for Stripe's CardInputWidget (billing: Stripe's payment service is not rebuilt here):
 * three plain fields (card number, expiry MM/YY, CVC) checked on the device (Luhn, a future expiry,
 * 3-4 digit CVC). The card is only handed back as PaymentMethodCreateParams; nothing is sent
 * anywhere.
 */
package com.stripe.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.Calendar;
import java.util.Locale;

public class CardInputWidget extends LinearLayout {
  private final EditText numberField;
  private final EditText expiryField;
  private final EditText cvcField;
  private CardInputListener listener;
  private boolean postalCodeRequired;
  private boolean postalCodeEnabled = true;

  public CardInputWidget(Context context) {
    this(context, null);
  }

  public CardInputWidget(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CardInputWidget(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOrientation(HORIZONTAL);
    numberField = field(context, "1234 1234 1234 1234", 2f, CardInputListener.FocusField.CardNumber);
    expiryField = field(context, "MM/YY", 1f, CardInputListener.FocusField.ExpiryDate);
    cvcField = field(context, "CVC", 1f, CardInputListener.FocusField.Cvc);
    numberField.addTextChangedListener(new Completion(() -> cardNumber() != null, () -> listener.onCardComplete()));
    expiryField.addTextChangedListener(new Completion(() -> expiry() != null, () -> listener.onExpirationComplete()));
    cvcField.addTextChangedListener(new Completion(() -> cvc() != null, () -> listener.onCvcComplete()));
  }

  private EditText field(Context context, String hint, float weight, CardInputListener.FocusField focusField) {
    EditText editText = new EditText(context);
    editText.setHint(hint);
    editText.setSingleLine(true);
    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
    editText.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus && listener != null) {
        listener.onFocusChange(focusField);
      }
    });
    addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
    return editText;
  }

  public void setCardInputListener(CardInputListener listener) {
    this.listener = listener;
  }

  /**
   * Only stored and never read: no postal code field exists here, while the SDK widget shows a
   * postal code field when enabled and can require it.
   */
  public void setPostalCodeRequired(boolean required) {
    this.postalCodeRequired = required;
  }

  public void setPostalCodeEnabled(boolean enabled) {
    this.postalCodeEnabled = enabled;
  }

  public void setCardNumber(String cardNumber) {
    numberField.setText(cardNumber);
  }

  public void setExpiryDate(int month, int year) {
    expiryField.setText(String.format(Locale.ROOT, "%02d/%02d", month, year % 100));
  }

  public void setCvcCode(String cvcCode) {
    cvcField.setText(cvcCode);
  }

  /** The card as typed, or null while a field is missing or invalid. */
  public PaymentMethodCreateParams getPaymentMethodCreateParams() {
    String number = cardNumber();
    int[] expiry = expiry();
    String cvc = cvc();
    if (number == null || expiry == null || cvc == null) {
      return null;
    }
    return PaymentMethodCreateParams.create(new PaymentMethodCreateParams.Card.Builder()
        .setNumber(number)
        .setExpiryMonth(expiry[0])
        .setExpiryYear(expiry[1])
        .setCvc(cvc)
        .build());
  }

  private String cardNumber() {
    String digits = numberField.getText().toString().replaceAll("[\\s-]", "");
    // Any 12 to 19 digits passing the Luhn check are accepted; the SDK also checks the length
    // against the card's brand.
    if (!digits.matches("\\d{12,19}")) {
      return null;
    }
    int sum = 0;
    boolean doubled = false;
    for (int i = digits.length() - 1; i >= 0; i--) {
      int d = digits.charAt(i) - '0';
      if (doubled) {
        d *= 2;
        if (d > 9) {
          d -= 9;
        }
      }
      sum += d;
      doubled = !doubled;
    }
    return sum % 10 == 0 ? digits : null;
  }

  private int[] expiry() {
    String text = expiryField.getText().toString().trim();
    if (!text.matches("\\d{2}/?\\d{2}")) {
      return null;
    }
    String digits = text.replace("/", "");
    int month = Integer.parseInt(digits.substring(0, 2));
    int year = 2000 + Integer.parseInt(digits.substring(2));
    if (month < 1 || month > 12) {
      return null;
    }
    Calendar now = Calendar.getInstance();
    int thisYear = now.get(Calendar.YEAR);
    int thisMonth = now.get(Calendar.MONTH) + 1;
    if (year < thisYear || (year == thisYear && month < thisMonth)) {
      return null;
    }
    return new int[] {month, year};
  }

  private String cvc() {
    String text = cvcField.getText().toString().trim();
    return text.matches("\\d{3,4}") ? text : null;
  }

  private final class Completion implements TextWatcher {
    private final java.util.function.BooleanSupplier complete;
    private final Runnable notify;

    Completion(java.util.function.BooleanSupplier complete, Runnable notify) {
      this.complete = complete;
      this.notify = notify;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      if (listener != null && complete.getAsBoolean()) {
        notify.run();
      }
    }
  }
}
