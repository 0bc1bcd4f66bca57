package app.trace;

public final class CompositeStackTraceTrimmer implements StackTraceTrimmer {

  private static final int MAX_STACK_TRACE_SIZE = 1024;
  public final StackTraceTrimmer[] trimmers;
  public final MaxSizeStackTraceTrimmer fallback;

  public CompositeStackTraceTrimmer(StackTraceTrimmer... delegates) {
    trimmers = delegates;
    // The fallback keeps at most 1024 frames, so the result never exceeds that size.
    fallback = new MaxSizeStackTraceTrimmer(MAX_STACK_TRACE_SIZE);
  }

  @Override
  public final StackTraceElement[] trim(StackTraceElement[] elements) {

    // Traces already within 1024 frames are returned as the same array, untouched.
    if (elements.length <= MAX_STACK_TRACE_SIZE) {
      return elements;
    }

    StackTraceElement[] trimmed = elements;
    // Delegates run in order, and the loop stops once a result fits.
    for (StackTraceTrimmer trimmer : trimmers) {
      if (trimmed.length <= MAX_STACK_TRACE_SIZE) {
        break;
      }
      trimmed = trimmer.trim(elements);
    }

    // If any of the trimmer is not able to bring down stack trace to the allowed size,
    // then use a simple trimmer to cut off the stack trace.
    if (trimmed.length > MAX_STACK_TRACE_SIZE) {
      trimmed = fallback.trim(trimmed);
    }

    return trimmed;
  }
}
