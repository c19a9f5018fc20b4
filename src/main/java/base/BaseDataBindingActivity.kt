package base

import app.di2.AlrelioDataBindingActivity

/**
 * The mirror-test SDK's data-bound screen base under the name the camera screens use.
 */
typealias BaseDataBindingActivity<C> = AlrelioDataBindingActivity<C>
