/*
 * Lists the client apps the SDK recognises, each with an app name, a signature string and an
 * external-client flag. The helpers in SdkAuthHelper search these entries in two ways: key checks
 * match the constant's name, and getAppSignature matches appName. Renaming either string changes
 * which lookup finds the entry.
 */
package alrelio.base.sdk.common

/**
 * isAnExternalClient defaults to false, so only the three constants that pass true count as
 * external.
 */
enum class ClientNames(val appName: String, val appSignature: String, val isAnExternalClient: Boolean = false) {

    SamsungMembers("Samsung", "<Samsung-app-signature>", true),
    /**
     * Shares its appName with the constant above, and getAppSignature returns the first match in
     * declaration order.
     */
    SamsungMyGalaxy("Samsung", "<Samsung-app-signature>", true),
    MInspect("AlrelioDiagnose", "<AlrelioDiagnose-app-signature>"),
    BulkDiagnosis("BulkDiagnosis", ""),
    AirtelSDK("Airtel", "<Airtel-app-signature>", true),
    Alrelio("Alrelio", "<Alrelio-app-signature>"),
    OnePlus("OnePlus", "<OnePlus-app-signature>"),
    MedionCare("MedionCare", "<MedionCare-app-signature>"),
    GlydeSCP("GlydeSCP", "<GlydeSCP-app-signature>"),
    TurtleMint("TurtleMint", "<TurtleMint-app-signature>"),
    AlrelioServiceCenter("AlrelioDiagnosisSC", "<AlrelioDiagnosisSC-app-signature>"),
    Evo("Evo", "<Evo-app-signature>"),
    BharatiAssist("BharatiAssist", "<BharatiAssist-app-signature>"),
    AfterSalesGroupApp("AfterSalesGroupApp", "<AfterSalesGroupApp-app-signature>"),
    Vivo("Vivo", "<Vivo-app-signature>"),
    ClearlyCovered("ClearlyCovered", "<ClearlyCovered-app-signature>"),
    livewire("livewire", "<livewire-app-signature>"),
    BhartiAXA("BhartiAXA", "<BhartiAXA-app-signature>"),
    Realme("Realme", "<Realme-app-signature>"),
    Motorola("Motorola", "<Motorola-app-signature>"),
    Godrej("Godrej", "<Godrej-app-signature>"),
    Redington("Redington", "<Redington-app-signature>"),
    SamsungConsumer("SamsungConsumer", "<SamsungConsumer-app-signature>"),
    nothingConsumer("nothingConsumer", "<nothingConsumer-app-signature>"),
    kasperskyConsumer("kasperskyConsumer", "<kasperskyConsumer-app-signature>"),
    /**
     * Here the name and appName differ: isValidKey accepts "MservApp" but not "360App", while
     * getAppSignature finds this entry only by "360App".
     */
    MservApp("360App", "<360App-app-signature>"),
    TDDDemoApp("360AppTDDDemo", "<360AppTDDDemo-app-signature>"),
    SamsungDiagnostics("SamsungDiagnostics", "<SamsungDiagnostics-app-signature>");


}
