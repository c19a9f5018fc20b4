package alrelio.base.sdk.base.fragment

/**
 * BaseFragContract for baseFragment
 */
interface BaseFragmentContract<B> {
    /**
     * to get activity component
     */
    fun getBaseActivityComponent(): B
}
