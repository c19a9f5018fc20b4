/* Stand-in for Firebase's Component (not served here): a value a library registers under an interface; only kept. */
package com.google.firebase.components;

public final class Component<T> {
  private final T value;
  private final Class<T> anInterface;

  private Component(T value, Class<T> anInterface) {
    this.value = value;
    this.anInterface = anInterface;
  }

  public static <T> Component<T> intoSet(T value, Class<T> anInterface) {
    return new Component<>(value, anInterface);
  }
}
