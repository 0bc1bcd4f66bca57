/*
 * Wraps any object so that it compares as a number, parsing its string form into a Double.
 */
package app.compare;

public class ComparableValue implements Comparable, ValueHolder {
   public Object value;

   @Override
   public final int compareTo(Object other) {
      Double mine = this.asDouble();
      Double theirs = ((ComparableValue)other).getValue();
      if (mine == null) {
         return theirs == null ? 0 : -1;
      }
      if (theirs == null) {
         return 1;
      }
      return mine.compareTo(theirs);
   }

   /**
    * Returns null both for a null value and for text such as "abc" that Double.parseDouble
    * rejects.
    */
   public Double asDouble() {
      if (this.value == null) {
         return null;
      } else {
         double parsed = 0.0D;

         try {
            parsed = Double.parseDouble(this.value.toString());
         } catch (NumberFormatException e) {
            return null;
         }

         return parsed;
      }
   }

   public ComparableValue(Object value) {
      this.value = value;
   }

   @Override
   public Double getValue() {
      return this.asDouble();
   }
}
