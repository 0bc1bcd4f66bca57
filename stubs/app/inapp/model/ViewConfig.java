/*
 * Stand-in for the marketing SDK's view settings of an in-app's container (its style).
 */
package app.inapp.model;

public final class ViewConfig {
    public final InAppStyle style;

    public ViewConfig(InAppStyle style) {
        this.style = style;
    }
}
