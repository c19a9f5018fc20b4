/*
 * Starts the upgrade flow. createIntent packs the upgrade map into the intent, and onCreate reads
 * it back and shows UpgradeFragment in the fragment container. Back presses close the screen with
 * a slide-down animation.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alrelio.kaspersky.welratia.R;

import java.util.HashMap;

import activities.BaseActivity2;
import alrelio.base.sdk.util.GeneralUtilsKt;
import app.di3.ActivityInjector;
import mvp.BaseView;

/**
 * The upgrade after the device's condition is known: the offers for it (UpgradeFragment), then
 * the chosen device's variants. The upgrade data travels with the screens.
 */
public class ChooseUpgradeActivity extends BaseActivity2 {

    /**
     * The map goes as a Serializable extra, so every value in it must be serializable.
     */
    public static Intent createIntent(Context context, HashMap<String, Object> upgradeData) {
        Intent intent = new Intent(context, ChooseUpgradeActivity.class);
        // The key "UpgradeData" must match the key read in onCreate. A mismatch gives the fragment
        // a null map, which UpgradeFragment replaces with an empty one.
        intent.putExtra("UpgradeData", upgradeData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_devices);
        // After recreation the saved state is non-null and the fragment manager restores
        // UpgradeFragment by itself, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            HashMap<String, Object> upgradeData = GeneralUtilsKt.getSerializableCompact(getIntent(), "UpgradeData", HashMap.class);
            showFragment(UpgradeFragment.newInstance(upgradeData));
        }
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fragment_container;
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectChooseUpgradeActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super so the animation applies to the close that super triggers: the
        // screen below stays still while this one slides down.
        overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }
}
