package quadarex

/**
 * QuadaRexIntroPresenter casts its BaseView to this type when constructed.
 */
interface DiagnosisView: alrelio.base.sdk.base.contract.BaseView {

    /** The two-device config (from the parameters or fetched) is ready: the intro shows it. */
    fun applyConfig(config: alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig)
}
