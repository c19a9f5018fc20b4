package alrelio.base.sdk.base.activity

import android.app.Application
import alrelio.base.sdk.android.AlrelioAppComponent

/**
 * Alrelio Builder
 */
class AlrelioBuilder(
    private val application: Application?,
    private val clientSecretKey: String,
    isForProduction: Boolean
) {
    /**
     * Never set to true within this builder, so create() stores false unless another caller
     * changes it.
     */
    var isSimulated = false
        private set
    private val isForProduction: Boolean
    var appComponent: AlrelioAppComponent? = null
        private set

    fun getApplication(): Application? {
        return application
    }

    fun getClientSecretKey(): String {
        return clientSecretKey
    }

    /**
     * Optional; supplying a component skips building a new Dagger graph in the Alrelio
     * constructor.
     */
    fun setAppComponent(appComponent: AlrelioAppComponent?): AlrelioBuilder {
        this.appComponent = appComponent
        return this
    }

    /**
     * Throws RuntimeException from Alrelio.create() if the application is null or the key is
     * empty.
     */
    fun build() {
        Alrelio.create(this)
    }

    init {
        this.isForProduction = isForProduction
    }
}
