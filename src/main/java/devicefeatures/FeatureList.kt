/*
 * Fixed list of four feature names, which Java reads through FeatureList.
 */
@file:JvmName("FeatureList")

package devicefeatures

val features = listOf("Touch", "Microphone", "FlashLight", "DeadSpot")
