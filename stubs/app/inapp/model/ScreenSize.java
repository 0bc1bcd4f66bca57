/*
 * Stand-in for the marketing SDK's screen size (pixels) used to lay out an in-app.
 */
package app.inapp.model;

public final class ScreenSize {
    public final int width;
    public final int height;
    public final int orientation;

    public ScreenSize(int width, int height, int orientation) {
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }
}
