/*
 * Callback contract that receives the results of raising a claim or a request under a claim.
 */
package claim

import alrelio.android.consumer.data.models.ProductDetails
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest

/**
 * ClaimPresenter calls one of these methods only on success, passing the plan details it cached.
 */
interface ClaimRequestListener {
    fun onRequestRaised(consumerServiceRequest: ConsumerServiceRequest?, productDetails: ProductDetails?)
    fun onClaimRaised(consumerClaimRequest: ConsumerClaimRequest?, productDetails: ProductDetails?)
}
