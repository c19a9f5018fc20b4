package alrelio.consumer.diagnosissdk.diagnosis.model

import zc.c_2

/**
 * Hints is nullable, so a config without hints parses to null here.
 */
data class PerformanceConfig(
    @c_2("hints")
    var hints: Hints? = null
)
