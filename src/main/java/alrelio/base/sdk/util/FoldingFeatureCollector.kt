package alrelio.base.sdk.util

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class acts as a listener, such that when new window layout
 *  data is available it sends the first display feature, if it is a
 *  folding feature, to the respective lambda function.
 *
 *  @property function lambda expression on which data needs to be
 *  operated upon
 */
internal class FoldingFeatureCollector(
    private val function: (FoldingFeature?) -> Unit
) : FlowCollector<WindowLayoutInfo> {

    /**
     * Only the first display feature is inspected; if it is not a folding feature, null is passed
     * even when a later one is.
     */
    override suspend fun emit(screen: WindowLayoutInfo) {
        val foldFeature = screen
            .displayFeatures
            .firstOrNull() as? FoldingFeature
        function.invoke(foldFeature)
    }
}
