package devicefeatures

/**
 * The product flavour this build is made for. This build is the app's own flavour, so the
 * partner flavours are all off.
 */
object Flavour {
    /** The German partner flavour (euro amounts, German number format). */
    @JvmField
    val MEDION: Boolean = false
}
