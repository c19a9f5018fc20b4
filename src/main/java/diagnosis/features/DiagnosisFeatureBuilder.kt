/*
 * Resolves the strings at call time and returns a plain BottomSheetInfo, keeping no state between
 * calls.
 */
package diagnosis.features

import android.content.Context
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo

/**
 * Builds the content of a diagnosis bottom sheet from string resources.
 */
object DiagnosisFeatureBuilder {

    /**
     * getString throws Resources.NotFoundException for an unknown id, and the id argument is
     * stored as given.
     */
    @JvmStatic
    fun build(context: Context, id: Int, titleRes: Int, messageRes: Int, leftButtonRes: Int, rightButtonRes: Int): BottomSheetInfo =
        BottomSheetInfo(
            id = id,
            title = context.getString(titleRes),
            description = context.getString(messageRes),
            btnRightText = context.getString(rightButtonRes),
            btnLeftText = context.getString(leftButtonRes)
        )
}
