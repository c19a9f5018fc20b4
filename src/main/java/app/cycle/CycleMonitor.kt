/*
 * Contract for samplers that are configured, started, stopped, then read for per-second cycle
 * records.
 */
package app.cycle

import alrelio.consumer.diagnosissdk.diagnosis.model.CycleOnSecond

interface CycleMonitor {

    fun setInterval(interval: Int)

    fun start()

    fun stop()

    fun readCycles(): List<CycleOnSecond>
}
