/*
 * Common Parcelable supertype for events that BaseEventAdapter serializes by their concrete class.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcelable

abstract class BaseEvent : Parcelable
