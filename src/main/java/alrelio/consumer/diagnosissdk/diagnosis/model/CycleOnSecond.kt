/*
 * An empty open base class that CPUCycleOnSecond extends as a shared supertype.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

open class CycleOnSecond
