/*
 * Runs a CPU and GPU stress test. start records the current CpuController level, raises it to 255
 * and starts both monitors on a new DeviceCycleTracker, timing each step with logExecutionTime.
 * stop restores the recorded level and stops both monitors, and the getters read the tracker's
 * samples. Until start has run there is no tracker, so the getters return empty lists and
 * setLoadLevel does nothing.
 */
package app.diagnosis2

import android.content.Context
import app.cycle.DeviceCycleTracker
import device.CpuController
import logging.Logger
import alrelio.consumer.diagnosissdk.diagnosis.model.CPUCycleOnSecond
import alrelio.consumer.diagnosissdk.diagnosis.model.GPUCycleOnSecond
import alrelio.consumer.diagnosissdk.diagnosis.utils.logExecutionTime

class StressTestRunner(private val runnerContext: Context) {

    /**
     * Level that stop restores; it stays 180 if start never ran or if reading the level threw.
     */
    private var cpuLevel: Int = 180

    private var stressTester: DeviceCycleTracker? = null


    private fun createStressTester(): DeviceCycleTracker {
        this.cpuLevel = try {
            CpuController.getLevel(runnerContext)
        } catch (e: Exception) {
            180
        }
        return DeviceCycleTracker(runnerContext)
    }

    fun stop() {
        CpuController.setLevel(runnerContext, cpuLevel)
        stressTester?.also {
            it.stopCpuMonitor()
            Logger.d("CPU Stress", "STOPPED")
            it.stopGpuMonitor()
            Logger.d("GPU Stress", "STOPPED")
        }
    }

    fun start() {
        stressTester = logExecutionTime { createStressTester() }
        logExecutionTime {
            CpuController.setLevel(runnerContext, 255)
        }
        logExecutionTime {
            stressTester?.startCpuMonitor()
        }
        logExecutionTime {
            stressTester?.startGpuMonitor()
        }
    }


    /**
     * Each call to start replaces the tracker, so samples from an earlier run are no longer
     * returned.
     */
    fun getCpuCycles(): List<CPUCycleOnSecond> = stressTester?.cpuCycles ?: emptyList()

    fun getGpuCycles(): List<GPUCycleOnSecond> = stressTester?.gpuCycles ?: emptyList()

    fun setLoadLevel(load: Int) {
        stressTester?.setInterval(load)
    }

    companion object StressRunnerCompanion
}
