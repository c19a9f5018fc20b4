/*
 * Declares an empty abstract base type with no members or behavior.
 */
package claim

abstract class BaseClaimFlow
