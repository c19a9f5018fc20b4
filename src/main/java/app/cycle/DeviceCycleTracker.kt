/*
 * Puts a CPU and a GPU cycle monitor behind one object, both built with the processor count. The
 * interval is shared by both monitors, while each one starts and stops separately.
 */
package app.cycle

import android.content.Context
import app.monitor.CpuCycleMonitor
import app.monitor.GpuCycleMonitor
import alrelio.consumer.diagnosissdk.diagnosis.model.CPUCycleOnSecond
import alrelio.consumer.diagnosissdk.diagnosis.model.GPUCycleOnSecond

class DeviceCycleTracker(context: Context) {

    private val coreCount = Runtime.getRuntime().availableProcessors()
    private val cpuMonitor: CycleMonitor = CpuCycleMonitor(context, coreCount)
    private val gpuMonitor: CycleMonitor = GpuCycleMonitor(context, coreCount)

    /**
     * Each read calls readCycles again and casts the list to the CPU element type, so two reads
     * may return different lists.
     */
    val cpuCycles: List<CPUCycleOnSecond> get() = cpuMonitor.readCycles() as List<CPUCycleOnSecond>
    val gpuCycles: List<GPUCycleOnSecond> get() = gpuMonitor.readCycles() as List<GPUCycleOnSecond>

    fun setInterval(interval: Int) {
        cpuMonitor.setInterval(interval)
        gpuMonitor.setInterval(interval)
    }

    fun startCpuMonitor() {
        cpuMonitor.start()
    }

    fun startGpuMonitor() {
        gpuMonitor.start()
    }

    fun stopCpuMonitor() {
        cpuMonitor.stop()
    }

    fun stopGpuMonitor() {
        gpuMonitor.stop()
    }
}
