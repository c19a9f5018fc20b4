/*
 * Stand-in for Stripe's Source (billing: Stripe's payment service is not rebuilt here): a payment
 * source and where to redirect for it.
 */
package com.stripe.android.model;

public final class Source {
  private final String id;
  private final Redirect redirect;

  public Source(String id, Redirect redirect) {
    this.id = id;
    this.redirect = redirect;
  }

  public String getId() {
    return id;
  }

  public Redirect getRedirect() {
    return redirect;
  }

  public static final class Redirect {
    private final String url;
    private final String returnUrl;

    public Redirect(String url, String returnUrl) {
      this.url = url;
      this.returnUrl = returnUrl;
    }

    public String getUrl() {
      return url;
    }

    public String getReturnUrl() {
      return returnUrl;
    }
  }
}
