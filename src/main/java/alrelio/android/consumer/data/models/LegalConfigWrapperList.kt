package alrelio.android.consumer.data.models

import java.util.ArrayList
import zc.c_2

/**
 * Not Parcelable, so this list holder is only deserialized from a response and never parcelled
 * itself.
 */
data class LegalConfigWrapperList(
    @c_2("LegalConfigs") val legalConfigs: ArrayList<LegalConfigWrapper>?
)
