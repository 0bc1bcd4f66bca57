package app.result;

import moengage.cache.Cancelled;

import threadcontext.Node;

/**
 * Entry whose perform step succeeds only while the owner's state is unchanged.
 */
public final class ConditionalUpdate extends Node.Entry {
   public final ResultCallback owner;
   public final Object expected;

   @Override
   public final Object perform(Object affected) {
      // Uses reference identity, so an equal but distinct state object still yields the cancel
      // marker.
      return this.owner._state == this.expected ? null : Cancelled.marker;
   }

   public ConditionalUpdate(Node node, ResultCallback owner, Object expected) {
      super(node);
      this.owner = owner;
      this.expected = expected;
   }
}
