/*
 * Stand-in for the marketing SDK's texts of a notification: title, message, summary.
 */
package text;

public final class NotificationText {
    public final CharSequence title;
    public final CharSequence message;
    public final CharSequence summary;

    public NotificationText(CharSequence title, CharSequence message, CharSequence summary) {
        this.title = title;
        this.message = message;
        this.summary = summary;
    }
}
