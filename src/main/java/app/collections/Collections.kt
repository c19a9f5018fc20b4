package app.collections

/** A new, changeable list of the given strings. */
fun stringListOf(vararg items: String): ArrayList<String> = arrayListOf(*items)
