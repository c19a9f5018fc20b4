/*
 * Compares haptic type codes and exposes the primary and secondary codes, which it takes from
 * SerialPresenter each time they are asked for.
 */
package haptic

class HapticFeedbackHelper {
    companion object {
        @JvmStatic
        fun identity(type: Int): Int {
            return type
        }

        @JvmStatic
        fun isEqual(type1: Int, type2: Int): Boolean {
            return identity(type1) == identity(type2)
        }

        fun getPrimaryType(): Int {
            return SerialPresenter.primaryType()
        }

        fun getSecondaryType(): Int {
            return SerialPresenter.secondaryType()
        }
    }
}
