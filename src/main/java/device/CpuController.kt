/*
 * Brightness state lives in this object. changeSettings takes a snapshot of mode and level once
 * and forces manual mode, setLevel clamps and writes a level, and restoreSettings writes the
 * snapshot back and clears it, so changeSettings must come before restoreSettings. Every write
 * first checks the write-settings permission and does nothing without it.
 */
package device

import android.content.Context
import android.provider.Settings

/**
 * The screen settings the battery test works with: it turns automatic brightness off and the
 * brightness level up (0 to 255) while it drains the battery, then puts both back as they were.
 * Changing them needs the "modify system settings" permission.
 */
object CpuController {

    /**
     * Null means there is no snapshot. While one exists, further changeSettings calls keep the
     * first values, so a second call cannot overwrite them with the test's own settings.
     */
    private var savedMode: Int? = null
    private var savedLevel: Int? = null

    @JvmStatic
    fun canWriteSettings(context: Context): Boolean = Settings.System.canWrite(context)

    /** Whether the test may change the settings it needs. */
    @JvmStatic
    fun isSettingEnabled(context: Context): Boolean = canWriteSettings(context)

    /** The brightness mode now (automatic or manual). */
    @JvmStatic
    fun readSetting(context: Context): Int =
        Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)

    /** Keeps the current mode and level, then turns automatic brightness off. */
    @JvmStatic
    fun changeSettings(context: Context) {
        if (!canWriteSettings(context)) return
        if (savedMode == null) {
            savedMode = readSetting(context)
            savedLevel = getLevel(context)
        }
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
    }

    /** Puts back the mode and level kept by changeSettings. */
    @JvmStatic
    fun restoreSettings(context: Context) {
        if (!canWriteSettings(context)) return
        savedLevel?.let { setLevel(context, it) }
        savedMode?.let { Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, it) }
        savedMode = null
        savedLevel = null
    }

    /**
     * Without a default, getInt throws Settings.SettingNotFoundException when the brightness has
     * no stored value.
     */
    @JvmStatic
    fun getLevel(context: Context): Int =
        Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)

    @JvmStatic
    fun setLevel(context: Context, level: Int) {
        if (!canWriteSettings(context)) return
        // Clamped to 0..255: 300 becomes 255 and -5 becomes 0.
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, level.coerceIn(0, 255))
    }
}
