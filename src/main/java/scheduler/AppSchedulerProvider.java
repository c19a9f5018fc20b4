/*
 * Adds nothing to SchedulerProvider; the empty @Inject constructor lets Dagger create it without a
 * module.
 */
package scheduler;

import javax.inject.Inject;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;

/**
 * The schedulers the eligibility presenters run their requests on: io for the network, the main
 * thread for the results.
 */
public class AppSchedulerProvider extends SchedulerProvider {

    @Inject
    public AppSchedulerProvider() {
    }
}
