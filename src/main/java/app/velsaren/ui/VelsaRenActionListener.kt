/*
 * Receives the integer code a dialog reports when one of its buttons is pressed.
 */
package app.velsaren.ui

interface VelsaRenActionListener {
    fun onOptionSelected(action: Int)
}
