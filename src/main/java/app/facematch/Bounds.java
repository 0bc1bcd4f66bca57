/*
 * Mutable rectangle edges with a kind chosen by the constructor. The four-argument constructor
 * sets kind 1, whose toString prints the edges, while the no-argument one sets kind 0 and falls
 * back to Object.toString.
 */
package app.facematch;

public final class Bounds
{
    public int left;
    public final int kind;
    public int right;
    public int top;
    public int bottom;

    @Override
    public final String toString() {
        switch (kind) {
            case 1:
                // For left 1, right 5, top 2 and bottom 8 this yields {left=1, right=5, top=2,
                // bottom=8}.
                final StringBuilder builder = new StringBuilder("{left=");
                builder.append(this.left);
                builder.append(", right=");
                builder.append(this.right);
                builder.append(", top=");
                builder.append(this.top);
                builder.append(", bottom=");
                builder.append(this.bottom);
                builder.append('}');
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public Bounds(final int left, final int right, final int top, final int bottom) {
        kind = 1;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public Bounds() {
        kind = 0;
    }
}
