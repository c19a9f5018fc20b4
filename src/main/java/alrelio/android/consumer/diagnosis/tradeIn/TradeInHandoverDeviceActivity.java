/*
 * Final trade-in screen: its only button and the system back button both call goHome, which starts
 * HomeActivity on a fresh task and finishes this activity.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.home.HomeActivity;

public class TradeInHandoverDeviceActivity extends AppCompatActivity {

  @BindView(R.id.btnBackToHome)
  TextView btnBackToHome;

  @OnClick(R.id.btnBackToHome)
  public void onHandover() {
    goHome();
  }

  public void goHome() {
    Intent i = new Intent(this, HomeActivity.class);
    // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so pressing
    // back from home does not return to the trade-in flow.
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(i);
    overridePendingTransition(R.anim.fadein, R.anim.stay);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tradein_handover);
    // Binding must follow setContentView so that btnBackToHome can be found in the inflated
    // layout.
    ButterKnife.bind(this);
  }

  @Override
  public void onBackPressed() {
    goHome();
  }
}
