/*
 * Hosts the inbox screen: after base setup it inflates activity_inbox, hides the shared toolbar
 * and places a new InboxFragment in flContainer, with injection going through the activity
 * injector.
 */
package alrelio.android.consumer.home.inbox;

import android.os.Bundle;
import android.view.View;

import activities.BaseActivity2;

import com.alrelio.kaspersky.welratia.R;

import app.di3.ActivityInjector;

import mvp.BaseView;

public class InboxActivity extends BaseActivity2 {

    @Override
    protected int getContainerId() {
        return R.id.flContainer;
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectInboxActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        baseToolbar.setVisibility(View.GONE);
        showFragment(new InboxFragment());
    }

    /**
     * Returns null, so this activity supplies no network view of its own.
     */
    @Override protected BaseView createNetworkComponent() { return null; }
}
