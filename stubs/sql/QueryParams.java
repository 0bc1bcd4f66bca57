/*
 * Stand-in for the marketing SDK's query description (columns, selection, grouping, order, limit;
 * -1 for no limit).
 */
package sql;

import filter.WhereClause;

public final class QueryParams {
    public final Object projection;
    public final Object whereClause;
    public final String groupBy;
    public final String having;
    public final String orderBy;
    public final int limit;

    public QueryParams(String[] projection, WhereClause whereClause, String groupBy, String having, String orderBy,
            int limit) {
        this.projection = projection;
        this.whereClause = whereClause;
        this.groupBy = groupBy;
        this.having = having;
        this.orderBy = orderBy;
        this.limit = limit;
    }
}
