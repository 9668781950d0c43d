/*
 * Unions a set with an iterable into a new LinkedHashSet, presizing it from both sizes when the
 * iterable's size is known.
 */
package app.collections;

import java.util.LinkedHashSet;
import java.util.Set;

import intrinsics.Checks;

public abstract class SetUnion extends CollectionBase {
   // Returns a new insertion-ordered set holding the set's items followed by the given elements
   public static Set plus(Set set, Iterable elements) {
      Checks.checkParameterNotNull(set, "<this>");
      Checks.checkParameterNotNull(elements, "elements");
      Number size = SizeHints.sizeOrNull(elements);
      int capacity;
      if(size != null) {
         capacity = set.size() + size.intValue();
      } else {
         // When the iterable's size is unknown, this guesses twice the set's size, so a set of 5
         // items gives 10.
         capacity = set.size() * 2;
      }

      capacity = HashCapacity.initialCapacity(capacity);
      LinkedHashSet result = new LinkedHashSet(capacity);
      // The set's items go in first, so they come before the appended elements.
      result.addAll(set);
      ElementAppender.append(result, elements);
      return result;
   }
}
