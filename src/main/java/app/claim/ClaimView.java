/*
 * Callbacks ClaimPresenter uses to show damage types, attached bills, document and contact
 * results, a processing message and the claim rejection outcome.
 */
package app.claim;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.service.models.claimFulfilment.DamageResponse;

import mvp.BaseView;

public interface ClaimView extends BaseView {
    void showDamageTypes(ArrayList<DamageResponse> responses);

    void showAttachedBills(ArrayList<AttachFile> attachFiles);

    void onSubmitDocsSuccess();

    void onContactUpdated();

    void showProcessing(String message);

    /**
     * conSerReqId is 0 when the reply carries no request id.
     */
    void onClaimRejected(int conSerReqId, String msg);

    void onClaimNotRejected();
}
