/*
 * Forwards a single call unchanged to NetworkCalls.makeCallWithParams and returns the Disposable
 * it gives back.
 */
package app.network

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.util.ApiCallbacks

/**
 * NetworkCalls.makeCallWithParams under the parameter names its Kotlin callers pass by name
 * (Kotlin names no arguments of a Java method).
 */
object ServiceCalls {
    @JvmStatic
    fun makeCallWithParams(
        callTag: String,
        observable: Flowable<*>,
        schedulerProvider: SchedulerProvider,
        serviceCallback: ApiCallbacks,
        restParams: HashMap<String, Any?>?
    ): Disposable {
        // restParams may be null and is passed on as it is.
        return NetworkCalls.makeCallWithParams(callTag, observable, schedulerProvider, serviceCallback, restParams)
    }
}
