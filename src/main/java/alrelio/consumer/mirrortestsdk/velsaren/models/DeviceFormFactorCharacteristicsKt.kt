/*
 * Maps optional form-factor flags to a DeviceFormFactor: flip wins over foldable, and null or
 * unset flags give REGULAR.
 */
@file:JvmName("DeviceFormFactorCharacteristicsKt")

package alrelio.consumer.mirrortestsdk.velsaren.models

fun getFormFactor(characteristics: DeviceFormFactorCharacteristics?) =
    if (characteristics == null) DeviceFormFactor.REGULAR
    else if (characteristics.flip == true) DeviceFormFactor.FLIP
    else if (characteristics.foldable == true) DeviceFormFactor.FOLD
    else DeviceFormFactor.REGULAR
