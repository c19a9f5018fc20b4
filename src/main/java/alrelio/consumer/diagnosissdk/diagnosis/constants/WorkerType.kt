/*
 * Source-retained annotation with no parameters, so compiled classes carry no trace of it.
 */
package alrelio.consumer.diagnosissdk.diagnosis.constants

@Retention(AnnotationRetention.SOURCE)
annotation class WorkerType()
