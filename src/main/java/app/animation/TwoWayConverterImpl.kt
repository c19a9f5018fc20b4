/*
 * Adapts two conversion lambdas into a TwoWayConverter by storing them, unchanged, as its two
 * properties.
 */
package app.animation

private class TwoWayConverterImpl<T, V : AnimationVector>(
    convertToVector: (T) -> V,
    convertFromVector: (V) -> T
) :
    TwoWayConverter<T, V> {
    public override val convertToVector: (T) -> V = convertToVector
    public override val convertFromVector: (V) -> T = convertFromVector
}
