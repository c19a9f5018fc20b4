/*
 * Constants naming two camera illumination modes, as plain strings.
 */
@file:JvmName("QuadaRexStepsKt")

package alrelio.consumer.mirrortestsdk.data.models

const val CAMERA_ILLUMINATION_FLASH = "flash"
const val CAMERA_ILLUMINATION_TORCH = "torch"
