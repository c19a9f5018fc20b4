package serialization

/**
 * Marks a field that holds the user's personal data (an address, a position): it is sent to the
 * server but kept out of logs.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class Sensitive
