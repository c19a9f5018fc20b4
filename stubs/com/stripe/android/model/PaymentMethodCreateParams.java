/*
 * Stand-in for Stripe's PaymentMethodCreateParams (billing: Stripe's payment service is not rebuilt
 * here): the card a payment method is made from; only kept.
 */
package com.stripe.android.model;

public final class PaymentMethodCreateParams {
  private final Card card;

  private PaymentMethodCreateParams(Card card) {
    this.card = card;
  }

  public static PaymentMethodCreateParams create(Card card) {
    return new PaymentMethodCreateParams(card);
  }

  public static final class Card {
    private final transient String number;
    private final Integer expiryMonth;
    private final Integer expiryYear;
    private final transient String cvc;

    private Card(Builder builder) {
      this.number = builder.number;
      this.expiryMonth = builder.expiryMonth;
      this.expiryYear = builder.expiryYear;
      this.cvc = builder.cvc;
    }

    public static final class Builder {
      private String number;
      private Integer expiryMonth;
      private Integer expiryYear;
      private String cvc;

      public Builder() {
      }

      public Builder setNumber(String number) {
        this.number = number;
        return this;
      }

      public Builder setExpiryMonth(Integer expiryMonth) {
        this.expiryMonth = expiryMonth;
        return this;
      }

      public Builder setExpiryYear(Integer expiryYear) {
        this.expiryYear = expiryYear;
        return this;
      }

      public Builder setCvc(String cvc) {
        this.cvc = cvc;
        return this;
      }

      public Card build() {
        return new Card(this);
      }
    }
  }
}
