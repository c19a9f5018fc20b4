/*
 * Gson target whose LegalConfigs array becomes the list, which may be null.
 */
package alrelio.android.consumer.data.models

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class LegalConfigWrapperList(
    @SerializedName("LegalConfigs") val legalConfigs: ArrayList<LegalConfigWrapper>?
)
