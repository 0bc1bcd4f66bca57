package app.result;

/**
 * Holder for one value, mainly for its readable string form.
 */
public final class Empty {
   public final Object value;

   @Override
   public final String toString() {
      // A value of 5 prints "Empty[5]", and a null value prints "Empty[null]".
      StringBuilder builder = (new StringBuilder()).append("Empty[");
      Object value = this.value;
      return builder.append(value).append(']').toString();
   }

   public Empty(Object value) {
      this.value = value;
   }
}
