/*
 * Hosts the trade-in retail flow in a fragment container and picks the first fragment from its
 * launch intent. One factory method copies a bundle and adds an int "flag"; the other carries a
 * ConsumerProduct under "ConsumerProduct". onCreate sets the layout, then showInitialFragment
 * reads those extras and chooses between the QR code screen and the device-detail confirmation
 * screen.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.di3.ActivityInjector;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.base.sdk.util.FragmentUtils;

import activities.BaseActivity2;

import mvp.BaseView;

public class TradeInHomeRetailActivity extends BaseActivity2 {


  private ConsumerProduct consumerProduct;

  /**
   * The extras are copied first, so a "flag" already in them is replaced by tradeInFlag.
   */
  public static Intent createIntentWithExtras(Context context, Bundle extras, int tradeInFlag) {
    Intent intent = new Intent(context, TradeInHomeRetailActivity.class);
    intent.putExtras(extras);
    intent.putExtra("flag", tradeInFlag);
    return intent;
  }

  /**
   * No "flag" extra is set, so it reads as 0 and leads to the confirmation screen.
   */
  public static Intent createIntentForProduct(Context context, ConsumerProduct ConsumerProduct) {
    Intent intent = new Intent(context, TradeInHomeRetailActivity.class);
    intent.putExtra("ConsumerProduct", ConsumerProduct);
    return intent;
  }

  @Override
  protected BaseView getActivityBaseView() {
    return null;
  }

  @Override
  protected void injectActivity(ActivityInjector activityInjector) {
    activityInjector.injectTradeInHomeRetailActivity(this);
  }

  @Override
  protected int getFragmentContainerId() {
    // Fragments are placed in this container, so it must exist in the layout that onCreate sets.
    return com.alrelio.kaspersky.welratia.R.id.fragment_container;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_devices);
    showInitialFragment();
  }

  private void showInitialFragment() {
    Intent intent = getIntent();
    Bundle data = intent.getExtras();

    // With no extras the flag stays 0 and consumerProduct stays null, so no fragment is shown.
    int tradeInFlag = 0;
    if (data != null) {
      tradeInFlag = intent.getIntExtra("flag", 0);
      consumerProduct = intent.getParcelableExtra("ConsumerProduct");
    }

    // Flag 100 opens the QR code screen; otherwise the device details are confirmed.
    if (tradeInFlag != 100) {

      // A flag other than 100 without a product shows nothing and leaves the container empty.
      if (consumerProduct != null) {
        FragmentUtils.replaceFragment(
            getSupportFragmentManager(),
            getFragmentContainerId(),
            TradeInDeviceDetailConfirmationFragment.newInstance(consumerProduct),
            true,
            R.anim.stay,
            R.anim.stay);
      }
    } else {
      // The QR fragment receives every launch extra, including the flag itself.
      FragmentUtils.replaceFragment(
          getSupportFragmentManager(),
          getFragmentContainerId(),
          TradeInQRCodeFragment.newInstance(intent.getExtras()),
          true,
          R.anim.stay,
          R.anim.stay);
    }
  }
}
