/*
 * Derives Compose focus state from an InteractionSource: an effect keyed to the source collects
 * interactions and reports whether any Focus is still unmatched.
 */
package interaction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * @return [State] that is true while at least one [Focus] has not been matched by an [Unfocus]
 */
@Composable
fun InteractionSource.collectIsFocusedAsState(): State<Boolean> {
    val isFocused = remember { mutableStateOf(false) }
    LaunchedEffect(this) {
        val focusedInteractions = mutableListOf<Focus>()
        interactions.collect { interaction ->
            when (interaction) {
                is Focus -> {
                    focusedInteractions += interaction
                }
                is Unfocus -> {
                    // Matching is by identity because Focus has no equals: Focus A, Focus B,
                    // Unfocus A leaves B in the list, so the state stays true.
                    focusedInteractions -= interaction.focus
                }
            }
            isFocused.value = focusedInteractions.isNotEmpty()
        }
    }
    return isFocused
}
