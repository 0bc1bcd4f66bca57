package bottomappbar;

import shape.ShapeTreatment;

public final class BottomAppBarShapeState extends ShapeTreatment implements Cloneable {
    public float cornerRadiusBottomLeft;
    public float cornerRadiusBottomRight;
    public float cornerRadiusTopLeft;
    public float cornerRadiusTopRight;
    public float elevation;

    /**
     * All radii and elevation start at 0 until set, and super gets 0.
     */
    protected BottomAppBarShapeState() {
        super(0);
    }
}
