package app.result;

import ch.l_2;

import sg.i_2;

import app.coroutines.ContinuationBase;

/**
 * Continuation step that, when invoked, reports a result to a ResultCallback.
 */
public final class CancelHandler extends ContinuationBase implements l_2 {
   public final ResultCallback target;
   public final Object value;

   @Override
   public final Object j(Object arg) {
      this.target.onResult(this.value);
      return i_2.a;
   }

   public CancelHandler(ResultCallback target) {
      super(1);
      this.target = target;
      this.value = null;
   }
}
