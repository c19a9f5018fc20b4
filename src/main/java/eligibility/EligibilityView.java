/*
 * Declares the callbacks through which eligibility and address presenters give results to a
 * screen. Because every method has an empty default body, an implementing screen compiles without
 * overriding any of them, and any result it does not override is silently dropped.
 */
package eligibility;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;
import alrelio.android.consumer.insurance.models.State;
import base.ConsumerBaseView;

/**
 * A plan-purchase screen as EligibilityPresenter and AddressPresenter see it. The eligibility
 * screen takes the product, the eligible plan groups and the eligibility answer; the address
 * screens take the states, the saved addresses, the zip check and the saved address. Each screen
 * overrides the callbacks of the presenters it uses; the others do nothing.
 */
public interface EligibilityView extends ConsumerBaseView {

    /**
     * Whether the plan can be bought; false also when the plans or the check could not be loaded.
     */
    default void onEligibilityResult(boolean isEligible) {
    }

    /**
     * A screen that lists plans must override this, or the loaded groups are discarded.
     */
    default void onPlanGroupsLoaded(ArrayList<PlanGroup> planGroups) {
    }

    default void onConsumerProductLoaded(ConsumerProduct product) {
    }

    default void onEligibilityChecked(PurchaseEligibility eligibility) {
    }

    /**
     * The states to pick from; index 0 is the "select location" placeholder.
     */
    default void onStatesLoaded(ArrayList<State> states) {
    }

    default void onSavedAddressesLoaded(ArrayList<ConsumerAddress> locations) {
    }

    /**
     * Only the outcome is passed back, not the value that was checked, so the screen must remember
     * what it sent.
     */
    default void onPincodeValidated(boolean result) {
    }

    /**
     * The address as saved on the server (added or updated).
     */
    default void onAddressConfirmed(ConsumerAddress address) {
    }
}
