/*
 * Stand-in for a coroutine library's ordered resumable token source (merged into PushCache).
 */
package source;

public interface StaffListLocalSource {
    Object getResumeToken();

    void reset();

    int getOrder();
}
