package alrelio.consumer.mirrortestsdk.velsaren.models

//User flow enum
enum class UserFlow {
    /**
     * Selects which diagnosis the user is running.
     */
    SCREEN_DIAGNOSIS,
    BACK_PANEL,
    TWO_DEVICE_DIAGNOSIS
}
