/*
 * Hosts the replacement-option flow. createIntent packs a track response and an option list into
 * extras. onCreate sets the container layout and shows ChooseReplacementOptionFragment built from
 * those extras. Without extras it shows a something-went-wrong toast and adds no fragment.
 */
package alrelio.android.consumer.service.replacement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import app.di3.ActivityInjector;

import alrelio.android.consumer.data.models.ReplacementOptionResponse;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.base.sdk.util.FragmentUtils;

import alrelio.android.consumer.base.activity.BaseActivity;

import mvp.BaseView;

public class ReplacementActivity extends BaseActivity {
    /**
     * The extra keys match those ChooseReplacementOptionFragment.newInstance uses, but the
     * fragment receives its own Bundle rather than this intent.
     */
    public static Intent createIntent(Context context, TrackRequestResponse trackRequestResponse, ArrayList<ReplacementOptionResponse> arrayList) {
        Intent intent = new Intent(context, ReplacementActivity.class);
        intent.putExtra("Track_Response", trackRequestResponse);
        intent.putParcelableArrayListExtra("Replacement_option", arrayList);
        return intent;
    }

    private void loadTrackRequest() {
        Intent intent = getIntent();
        // Extras are required; when they are absent, no fragment is added and the toolbar is not
        // set.
        if (intent.getExtras() != null) {
            TrackRequestResponse trackRequestResponse = (TrackRequestResponse) intent.getParcelableExtra("Track_Response");
            ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("Replacement_option");
            // After a configuration change the fragment manager restores the fragment into the
            // container, so a new one is added only when the container is empty; this avoids
            // stacking a second copy.
            if (getSupportFragmentManager().findFragmentById(getFragmentContainerId()) == null)
                FragmentUtils.replaceFragment(getSupportFragmentManager(), getFragmentContainerId(), ChooseReplacementOptionFragment.newInstance(trackRequestResponse, parcelableArrayListExtra), true, R.anim.stay, R.anim.stay);
            // Set on every create that has extras, including after recreation.
            setToolbar(getString(R.string.select_device_toolbar), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
            return;
        }
        alrelioToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // loadTrackRequest places the fragment in the container id from getFragmentContainerId, so
        // it must run after setContentView has created that container.
        setContentView(R.layout.activity_my_devices);
        loadTrackRequest();
    }

    @Override
    protected void injectComponent(ActivityInjector component) {
        component.injectReplacementActivity(this);
    }

    @Override
    protected BaseView getPresenter() {
        // The activity has no presenter of its own; each fragment in this flow returns itself as
        // its BaseView.
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fragment_container;
    }
}
