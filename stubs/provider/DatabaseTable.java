/*
 * Stand-in for a flag loader's content-provider table: where to query and the two columns (key,
 * value) it reads.
 */
package provider;

import android.content.ContentResolver;
import android.net.Uri;

public final class DatabaseTable {
    public static final String[] projection = {"key", "value"};
    public final ContentResolver resolver;
    public final Uri uri;

    public DatabaseTable(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
