/*
 * PlanPresenter reads getPlanGroup to filter groups, then passes the flattened plans and the
 * groups to showPlans.
 */
package eligibility;

import java.util.ArrayList;

import base.ConsumerBaseView;

import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;

public interface PlanGroupView extends ConsumerBaseView {
    void showPlans(ArrayList<PlanDetail> planDetails, ArrayList<PlanGroup> planGroups);

    PlanGroup getPlanGroup();
}
