/*
 * Exposes LocalSet, created by r_2.d from a lambda that returns null.
 */
package ui.compose.state

import v0.r_2
import v0.t0_2

object LocalSetHolder {
    @JvmStatic
    val LocalSet: t0_2<Set<LocalProvider>?> = r_2.d { null }
}
