/*
 * Edge treatment that holds four corner radii and an elevation as public mutable float fields, and
 * is marked Cloneable.
 */
package bottomappbar;

import com.google.android.material.shape.EdgeTreatment;

public final class BottomAppBarShapeState extends EdgeTreatment implements Cloneable {
    public float cornerRadiusBottomLeft;
    public float cornerRadiusBottomRight;
    public float cornerRadiusTopLeft;
    public float cornerRadiusTopRight;
    public float elevation;

    /**
     * All radii and elevation start at 0 until set.
     */
    protected BottomAppBarShapeState() {
        super();
    }
}
