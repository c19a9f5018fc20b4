/*
 * Reads battery state from the sticky ACTION_BATTERY_CHANGED broadcast, along with the Bluetooth,
 * GPS and Wi-Fi switches, and returns plain values or BatteryInfo and OSBatteryInfo models. Each
 * reader asks the context again for the sticky intent by registering a null receiver. That leaves
 * no listener registered and gives the latest broadcast. Status and health codes become localized
 * strings, which getOsBatteryInfo lowercases, and capacity comes from the hidden PowerProfile
 * class through reflection. With a null context, every reader except isBluetoothEnabled returns a
 * null, default or false result.
 */
package diagnosis.hardware

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Looper
import com.alrelio.kaspersky.welratia.R
import logging.Logger
import alrelio.consumer.diagnosissdk.diagnosis.model.BatteryInfo
import alrelio.consumer.diagnosissdk.diagnosis.model.OSBatteryInfo
import java.util.Locale

class BatteryInfoReader(private val context: Context?) {
    /**
     * Holds the last sticky battery intent. It is set at construction and overwritten by
     * getBatteryLevel, isPluggedIn and isCharging, while the other readers use a local copy.
     */
    private var batteryIntent: Intent? =
        context?.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /*
      * get battery capacity through the hidden PowerProfile class.
      * Note: returns 0.0 without a context and null if the capacity cannot be read
       */
    private fun readBatteryCapacity(context: Context?): Double? {
        if (context == null) {
            return 0.0
        }
        var batteryCapacity: Double? = null
        // If the hidden constructor can't be reached or fails, mPowerProfile is null, so the
        // instance call below throws and is caught, and the result stays null.
        val mPowerProfile = try {
            Class.forName("com.android.internal.os.PowerProfile")
                .getConstructor(Context::class.java)
                .newInstance(context)
        } catch (e: Exception) {
            e.localizedMessage?.let { Logger.debug(it) }
            null
        }
        try {
            // The cast to Double throws on a null or non-Double return, which is caught the same
            // way and leaves batteryCapacity null.
            batteryCapacity =
                Class.forName("com.android.internal.os.PowerProfile")
                    .getMethod(
                        "getAveragePower",
                        String::class.java
                    )
                    .invoke(mPowerProfile, "battery.capacity") as Double
        } catch (e: Exception) {
            e.localizedMessage?.let { Logger.debug(it) }
        }
        return batteryCapacity
    }

    /*
    * map the battery status
     */
    private fun describeStatus(status: Int): String {
        // Codes outside 1 to 5 map to an empty string, including the -1 that getBatteryInfo passes
        // for a missing status.
        return if (context == null) {
            ""
        } else when (status) {
            1 /* BATTERY_STATUS_UNKNOWN */ -> context.getString(R.string.serv_unknown)
            2 /* BATTERY_STATUS_CHARGING */ -> context.getString(R.string.serv_charging)
            3 /* BATTERY_STATUS_DISCHARGING */ -> context.getString(R.string.serv_discharging)
            4 /* BATTERY_STATUS_NOT_CHARGING */ -> context.getString(R.string.serv_not_charging)
            5 /* BATTERY_STATUS_FULL */ -> context.getString(R.string.serv_full_charged)
            else -> ""
        }
    }

    /*
    * map the battery health
     */
    private fun describeHealth(health: Int): String {
        // Codes outside 1 to 7 map to an empty string, including the 0 default for a missing
        // health extra.
        return if (context == null) {
            ""
        } else when (health) {
            1 /* BATTERY_HEALTH_UNKNOWN */ -> context.getString(R.string.serv_unknown)
            2 /* BATTERY_HEALTH_GOOD */ -> context.getString(R.string.serv_good)
            3 /* BATTERY_HEALTH_OVERHEAT */ -> context.getString(R.string.serv_over_heat)
            4 /* BATTERY_HEALTH_DEAD */ -> context.getString(R.string.serv_dead)
            5 /* BATTERY_HEALTH_OVER_VOLTAGE */ -> context.getString(R.string.serv_over_voltage)
            6 /* BATTERY_HEALTH_UNSPECIFIED_FAILURE */ -> context.getString(R.string.serv_unspecified_failure)
            7 /* BATTERY_HEALTH_COLD */ -> context.getString(R.string.serv_cold)
            else -> ""
        }
    }

    /*
    * get the battery level in percentage
     */
    fun getBatteryLevel(): Float? {
        var batteryLevel: Float? = null
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Refreshes batteryIntent so the percentage reflects the latest broadcast rather than the
        // one seen at construction.
        batteryIntent = context?.registerReceiver(null, intentFilter)
        if (batteryIntent != null) {
            val level = batteryIntent!!.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = batteryIntent!!.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Level 45 with scale 100 gives 45.0, and level 3 with scale 4 gives 75.0.
            batteryLevel = level / scale.toFloat() * 100.0f
        }
        return batteryLevel
    }

    /*
    * get the battery info like capacity, status,level ,temperature and health
     */
    fun getBatteryInfo(): BatteryInfo {
        val batteryStatus = context?.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        // The return inside let exits the method, so the default BatteryInfo() is reached only
        // when there is no context or no sticky intent.
        batteryStatus?.let {
            val level = it.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val health = it.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)
            val healthString = describeHealth(health)
            val status = it.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            val statusString = describeStatus(status)
            // The extra is in tenths of a degree Celsius, so 312 becomes 31.2, and a missing extra
            // gives 0.0.
            val temp = it.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0).toFloat() / 10
            // The context is non-null here, so the result is either the PowerProfile value or
            // null, never the 0.0 for no context.
            val capacity = readBatteryCapacity(context)
            return BatteryInfo(level, temp, null, capacity, healthString, statusString)
        }
        return BatteryInfo()
    }

    /*
    * get the battery info in required format for OS
     */
    fun getOsBatteryInfo(): OSBatteryInfo {
        val batteryStatus = context?.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        // The sticky intent only decides between a filled and a default OSBatteryInfo, and
        // getBatteryInfo fetches it again itself.
        batteryStatus?.let {
            val batteryInfo = getBatteryInfo()
            val level = batteryInfo.level
            val health = batteryInfo.health?.lowercase(Locale.getDefault())
            val status = batteryInfo.status?.lowercase(Locale.getDefault())
            // Capacity is read again through reflection rather than taken from batteryInfo, and a
            // null result becomes 0.0.
            val chargeCapacity: Double = readBatteryCapacity(context) ?: 0.0
            val temprature = batteryInfo.temprature
            return OSBatteryInfo(level, health, status, temprature, chargeCapacity)
        }
        return OSBatteryInfo()
    }

    /*
    * check if bluetooth is on
     */
    fun isBluetoothEnabled(): Boolean {
        // Gives the current thread a prepared Looper if it has none before the adapter lookup, and
        // the Looper is not started or quit afterwards.
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }
        val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null) {
            return false
        } else return bluetoothAdapter.isEnabled
    }

    /*
    * check if gps is on
     */
    fun isGpsEnabled(): Boolean {
        var gpsStatus: Boolean
        // A null context, a service that isn't a LocationManager, or any exception from the
        // provider check all yield false.
        try {
            val service = context?.getSystemService(Context.LOCATION_SERVICE)
            gpsStatus =
                (service as? LocationManager)?.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ?: false
        } catch (e: Exception) {
            gpsStatus = false
        }

        return gpsStatus
    }

    /*
    * check if charger is connected
     */
    fun isPluggedIn(): Boolean {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        batteryIntent = context?.registerReceiver(null, ifilter)
        // A missing context or extra becomes -1. Only USB, AC and wireless count, so -1, 0 and any
        // other plug value give false.
        val chargePlug: Int = batteryIntent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1
        val usbCharge: Boolean = chargePlug == BatteryManager.BATTERY_PLUGGED_USB
        val acCharge: Boolean = chargePlug == BatteryManager.BATTERY_PLUGGED_AC
        val dcCharge: Boolean = chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS
        return usbCharge || acCharge || dcCharge
    }

    /*
    * check if wifi os on
     */
    fun isWifiEnabled(): Boolean {
        val wifiManager: WifiManager? =
            context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        return wifiManager?.isWifiEnabled ?: false
    }

    /*
    * check if the battery is charging (or full on the charger)
     */
    fun isCharging(): Boolean {
        batteryIntent = context?.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // A missing context or status becomes -1, which returns false.
        val status: Int = batteryIntent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    // The diagnosis screens read these under these names.

    fun isPowerConnected(): Boolean = isPluggedIn()

    fun read(): BatteryInfo = getBatteryInfo()
}
