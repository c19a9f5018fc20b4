package alrelio.consumer.mirrortestsdk.velsaren.models

//Screen type enum
enum class ScreenType {
    /**
     * Selects which screen area is checked; ALL_SCREEN covers both.
     */
    ALL_SCREEN,
    COVER_SCREEN,
    FOLD_SCREEN
}
