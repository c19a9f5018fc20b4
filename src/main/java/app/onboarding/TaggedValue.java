/*
 * Wraps a value together with an index. Equality goes by the wrapped value: it can match another
 * TaggedValue holding an equal value, or a bare object of the value's exact class. With no value
 * to compare, it falls back to identity.
 */
package app.onboarding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TaggedValue {
  private int index;
  private Object value;
  private boolean enabled = true;

  public TaggedValue(int index, Object value) {
    this.index = index;
    this.value = value;
  }


  @Override
  public boolean equals(@Nullable Object obj) {
    if (obj == null || this.value == null) {
      return super.equals(obj);
    }
    // A TaggedValue whose value is null falls through to identity comparison below.
    if (obj instanceof TaggedValue) {
      if (((TaggedValue) obj).getValue() != null) {
        return ((TaggedValue) obj).getValue().equals(this.value);
      }
    } else if (obj.getClass().equals(this.value.getClass())) {
      return obj.equals(this.value);
    }
    return super.equals(obj);
  }

  public Object getValue() {
    return value;
  }

  public int getIndex() {
    return index;
  }


  @Override
  public int hashCode() {
    // Unlike equals, the hash also mixes in index. For example, index 2 with a value hashing to 5
    // gives 31*2+5 = 67.
    int result = index;
    result = 31 * result + (value != null ? value.hashCode() : 0);
    return result;
  }

  @NonNull
  @Override
  public String toString() {
    return (value!=null)?value.toString():super.toString();
  }
}
