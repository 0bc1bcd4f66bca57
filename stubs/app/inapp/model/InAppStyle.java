/*
 * Stand-in for the marketing SDK's in-app style; exitAnimation is an animation resource id, -1
 * for none.
 */
package app.inapp.model;

public final class InAppStyle {
    public final int exitAnimation;

    public InAppStyle(int exitAnimation) {
        this.exitAnimation = exitAnimation;
    }
}
