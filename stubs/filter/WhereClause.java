/*
 * Stand-in for the marketing SDK's SQL selection with its arguments.
 */
package filter;

public final class WhereClause {
    public final Object selection;
    public final Object selectionArgs;

    public WhereClause(String selection, String[] selectionArgs) {
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }
}
