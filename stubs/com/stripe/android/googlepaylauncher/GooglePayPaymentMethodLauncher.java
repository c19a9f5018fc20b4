/*
 * Stand-in for Stripe's GooglePayPaymentMethodLauncher (billing: Google Pay, a device service, and
 * Stripe's payment service are not rebuilt here): Google Pay is reported not ready on this device,
 * and presenting it fails.
 */
package com.stripe.android.googlepaylauncher;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.stripe.android.model.PaymentMethod;

public class GooglePayPaymentMethodLauncher {
  public static final int INTERNAL_ERROR = 1;

  public interface ReadyCallback {
    void onReady(boolean isReady);
  }

  public interface ResultCallback {
    void onResult(Result result);
  }

  private final Handler main = new Handler(Looper.getMainLooper());
  private final ResultCallback resultCallback;

  public GooglePayPaymentMethodLauncher(ComponentActivity activity, Config config, ReadyCallback readyCallback,
      ResultCallback resultCallback) {
    this.resultCallback = resultCallback;
    // Always reports not ready, whatever the activity and config; the SDK asks Google Pay whether
    // this device can pay.
    main.post(() -> readyCallback.onReady(false));
  }

  public void present(String currencyCode) {
    // Always fails without showing a sheet; the SDK opens Google Pay's sheet.
    main.post(() -> resultCallback.onResult(
        new Result.Failed(new IllegalStateException("Google Pay is not available on this device"), INTERNAL_ERROR)));
  }

  public static final class Config {
    public Config(GooglePayEnvironment environment, String merchantCountryCode, String merchantName,
        boolean isEmailRequired, BillingAddressConfig billingAddressConfig, boolean existingPaymentMethodRequired) {
    }
  }

  public static final class BillingAddressConfig {
    public BillingAddressConfig() {
    }
  }

  public abstract static class Result {
    private Result() {
    }

    public static final class Completed extends Result {
      private final PaymentMethod paymentMethod;

      public Completed(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
      }

      public PaymentMethod getPaymentMethod() {
        return paymentMethod;
      }
    }

    public static final class Canceled extends Result {
      public static final Canceled INSTANCE = new Canceled();

      private Canceled() {
      }
    }

    public static final class Failed extends Result {
      private final transient Throwable error;
      private final int errorCode;

      public Failed(Throwable error, int errorCode) {
        this.error = error;
        this.errorCode = errorCode;
      }
    }
  }
}
