package alrelio.base.sdk.util

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This function works as a listener, it passes the folding feature
 *  of the activity's window (or null when there is none) to the function
 *  we pass or the lambda expression whenever the window layout changes.
 */
internal fun checkForFoldable(
    activity: Activity,
    function: (FoldingFeature?) -> Unit
) {
    // Launches a new coroutine in the main thread
    val job = CoroutineScope(Dispatchers.Main).launch {
        // Collection continues as long as the flow keeps emitting, until the activity's
        // lifecycle reaches ON_DESTROY.
        WindowInfoTracker
            // Get or creates a new tracker with the activity context for tracking
            //  the window layout.
            .getOrCreate(activity)
            // Used to retrieve the WindowLayoutInfo of the activity in this
            //  scenario.
            .windowLayoutInfo(activity)
            // Collects data as soon as it is available.
            .collect(FoldingFeatureCollector(function))
    }
    (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                job.cancel()
                source.lifecycle.removeObserver(this)
            }
        }
    })
}

/**
 * True only for a flat fold; a null feature gives false because the safe call compares null with
 * FLAT.
 */
internal fun fullyOpen(
    foldFeature: FoldingFeature?
) =
    foldFeature?.state == FoldingFeature.State.FLAT &&
        (
            FoldingFeature.Orientation.VERTICAL == foldFeature.orientation ||
                FoldingFeature.Orientation.HORIZONTAL == foldFeature.orientation
            )

/**
 * Handles action to be performed on every type of folding related posture.
 */
internal fun handleFoldStateOfDevice(
    currentState: Lifecycle.State,
    feature: FoldingFeature?,
    isSeparating: Boolean,
    onError: (Boolean) -> Unit,
    onSuccess: () -> Unit
) {
    // Events arriving before the lifecycle reaches RESUMED are dropped without calling either
    // callback.
    if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        when {
            // A flat fold succeeds only when it does not split the screen; half-opened postures
            // always report an error, with true marking a separating fold.
            fullyOpen(feature) -> {
                if (isSeparating) {
                    onError(true)
                } else {
                    onSuccess()
                }
            }
            isTableTopPosture(feature) -> {
                if (isSeparating) {
                    onError(true)
                } else {
                    onError(false)
                }
            }
            isBookPosture(feature) -> {
                if (isSeparating) {
                    onError(true)
                } else {
                    onError(false)
                }
            }
            else -> {
                // With no recognised fold, a separating feature is treated as success and anything
                // else as an error.
                if (isSeparating) {
                    onSuccess()
                } else {
                    onError(false)
                }
            }
        }
    }
}

internal fun isBookPosture(
    foldFeature: FoldingFeature?
) =
    foldFeature?.state == FoldingFeature.State.HALF_OPENED &&
        foldFeature.orientation == FoldingFeature.Orientation.VERTICAL

internal fun isTableTopPosture(
    foldFeature: FoldingFeature?
) =
    foldFeature?.state == FoldingFeature.State.HALF_OPENED &&
        foldFeature.orientation == FoldingFeature.Orientation.HORIZONTAL

internal fun isSeparating(
    foldingFeature: FoldingFeature?
) =
    foldingFeature?.state == FoldingFeature.State.FLAT &&
        foldingFeature.isSeparating
