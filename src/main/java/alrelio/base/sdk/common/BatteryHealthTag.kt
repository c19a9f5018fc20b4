/*
 * Defines a fixed set of tags, each holding a client name, a place and an environment, and renders
 * each tag as those three values joined by commas. Every constant uses "prod" as its environment.
 * Most constants repeat one string for client name and place, but Default and AlrelioSF do not.
 */
package alrelio.base.sdk.common

/**
 * Three fields flattened together by toString; clientName casing differs per constant (AlrelioSF
 * uses lowercase "alrelio"), so keep values exactly as written.
 */
enum class BatteryHealthTag(val clientName: String, val place: String, val environment: String) {
    Default("Alrelio", "Default", "prod"),
    AlrelioSF("alrelio", "AlrelioSF", "prod"),
    Alrelio("Alrelio", "Alrelio", "prod"),
    AlrelioCare("AlrelioCare", "AlrelioCare", "prod"),
    Evo("Evo", "Evo", "prod"),
    Samsung("samsung", "samsung", "prod"),
    AlrelioDiagnose("AlrelioDiagnose", "AlrelioDiagnose", "prod"),
    OnePlus("OnePlus", "OnePlus", "prod"),
    GlydeSCP("GlydeSCP", "GlydeSCP", "prod"),
    TurtleMint("TurtleMint", "TurtleMint", "prod"),
    AfterSalesGroupApp("AfterSalesGroupApp", "AfterSalesGroupApp", "prod"),
    BharatiAssist("BharatiAssist", "BharatiAssist", "prod"),
    Motorola("Motorola", "Motorola", "prod"),
    BhartiAXA("BhartiAXA", "BhartiAXA", "prod"),
    Godrej("Godrej", "Godrej", "prod"),
    ClearlyCovered("ClearlyCovered", "ClearlyCovered", "prod"),
    livewire("livewire", "livewire", "prod"),
    Vivo("Vivo", "Vivo", "prod"),
    Redington("Redington", "Redington", "prod"),
    SamsungConsumer("SamsungConsumer", "SamsungConsumer", "prod"),
    nothingConsumer("nothingConsumer", "nothingConsumer", "prod"),
    kasperskyConsumer("kasperskyConsumer", "kasperskyConsumer", "prod"),
    SamsungDiagnostics("SamsungDiagnostics", "SamsungDiagnostics","prod");

    /**
     * Joins the fields in declaration order with no escaping, so Default renders as
     * "Alrelio,Default,prod" and AlrelioSF as "alrelio,AlrelioSF,prod".
     */
    override fun toString(): String {
        return "$clientName,$place,$environment"
    }
}
