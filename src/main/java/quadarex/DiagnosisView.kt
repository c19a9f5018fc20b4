package quadarex

/**
 * QuadaRexIntroPresenter casts its BaseView to this type when constructed.
 */
interface DiagnosisView: alrelio.base.sdk.base.contract.BaseView {

}
