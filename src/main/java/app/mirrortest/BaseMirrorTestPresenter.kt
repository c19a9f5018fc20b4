/*
 * Abstract base for the mirror test presenter that passes its VelsaRenService repository,
 * scheduler, view, preferences and context unchanged to SessionPresenter and adds no behaviour.
 */
package app.mirrortest

import android.content.Context
import app.di2.SessionPresenter
import velsaren.service.VelsaRenService
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref

abstract class BaseMirrorTestPresenter(
    mAlrelioRepository: VelsaRenService, schedulerProvider: SchedulerProvider,
    baseView: BaseView, alrelioPref: AlrelioPref, context: Context
) : SessionPresenter(
    mAlrelioRepository, schedulerProvider, baseView, alrelioPref, context
) {

}
