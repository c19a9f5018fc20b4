package interaction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Collect whether this [InteractionSource] has a [Press] that has been neither released nor
 * cancelled yet.
 *
 * @return [State] that is true while such a [Press] exists, and false otherwise
 */
@Composable
fun InteractionSource.collectIsPressedAsState(): State<Boolean> {
    val isPressed = remember { mutableStateOf(false) }
    // Keyed on the source: a new source restarts collection with an empty list, while the last
    // value stays until the next event.
    LaunchedEffect(this) {
        // Each Press must be matched by its own release or cancel. Removal uses instance identity,
        // and an unknown press is a no-op.
        val pressedInteractions = mutableListOf<Press>()
        interactions.collect { interaction ->
            when (interaction) {
                is Press -> pressedInteractions += interaction
                is PressRelease -> pressedInteractions -= interaction.press
                is PressCancel -> pressedInteractions -= interaction.press
            }
            isPressed.value = pressedInteractions.isNotEmpty()
        }
    }
    return isPressed
}
