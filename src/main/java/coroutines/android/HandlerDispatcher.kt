/*
 * Sealed base type, so its set of subclasses is fixed at compile time.
 */
package coroutines.android

import fh.h2_2
import fh.u0_2

sealed class HandlerDispatcher : h2_2(), u0_2 {
    abstract fun G0(): HandlerDispatcher?
}
