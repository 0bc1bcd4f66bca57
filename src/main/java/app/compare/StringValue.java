/*
 * Wraps any object so that it compares by its string form, lower-casing it when case-insensitive.
 */
package app.compare;

public class StringValue implements Comparable, ValueHolder {
   public boolean caseSensitive;
   public Object value;

   @Override
   public final int compareTo(Object other) {
      // Each side applies its own caseSensitive flag, so "Abc" and "abc" compare equal only when
      // both are case-insensitive.
      return this.asComparableString().compareTo(((StringValue)other).asComparableString());
   }

   public final String asComparableString() {
      if (this.value == null) {
         return null;
      } else {
         String text = this.value.toString();
         return this.caseSensitive ? text : text.toLowerCase();
      }
   }

   public StringValue(Object value, boolean caseSensitive) {
      this.value = value;
      this.caseSensitive = caseSensitive;
   }

   @Override
   public final Object getValue() {
      return this.asComparableString();
   }
}
