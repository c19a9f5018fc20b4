package ui.compose.state

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.ProvidableCompositionLocal

object LocalSetHolder {
    @JvmStatic
    val LocalSet: ProvidableCompositionLocal<Set<LocalProvider>?> = staticCompositionLocalOf { null }
}
