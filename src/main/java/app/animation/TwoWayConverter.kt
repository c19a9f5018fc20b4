package app.animation

/**
 * Values an animation can interpolate: a fixed number of float components.
 */
interface AnimationVector {
    val size: Int
    operator fun get(index: Int): Float
}

/**
 * Converts a value of type T to the vector the animation interpolates and back.
 */
interface TwoWayConverter<T, V : AnimationVector> {
    val convertToVector: (T) -> V
    val convertFromVector: (V) -> T
}
