/*
 * Runs one of two lambdas, or just one, depending on whether a value is null.
 */
package diagnosis.hardware

fun ifNullElse(nullable: Any?, ifNullBlock: () -> Unit, ifNotNullBlock: () -> Unit) {
   if (nullable == null) {
       ifNullBlock()
   } else {
       ifNotNullBlock()
   }
}

fun ifNotNull(nullable: Any?, block: () -> Unit) {
    if (nullable != null) {
        block()
    }
}
