package app.trace;

/**
 * A simple trimmer for trimming the stack trace according to a max depth.
 */
public class MaxSizeStackTraceTrimmer implements StackTraceTrimmer {

  public final int maxSize;

  public MaxSizeStackTraceTrimmer(int maxSize) {
    this.maxSize = maxSize;
  }

  @Override
  public final StackTraceElement[] trim(StackTraceElement[] elements) {

    // check max length elements
    if (elements.length <= maxSize) {
      return elements;
    }

    // Keeps the head and tail of the trace. For an odd size the head takes the extra frame: 5
    // keeps the first 3 and the last 2.
    int half = maxSize / 2;
    int halfRemainien = maxSize - half;

    StackTraceElement[] result = new StackTraceElement[maxSize];

    System.arraycopy(elements, 0, result, 0, halfRemainien);
    System.arraycopy(elements, elements.length - half, result, halfRemainien, half);

    return result;
  }
}
