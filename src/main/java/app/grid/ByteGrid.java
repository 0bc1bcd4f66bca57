/*
 * Fixed-size grid of bytes stored row by row. Cells are read and written by (x, y), with x as the
 * column and y as the row, and the grid is rendered as text with one line per row.
 */
package app.grid;

public final class ByteGrid {

    public final byte[][] cells;
    public final int columns;
    public final int rows;

    public ByteGrid(int columns, int rows) {
        // The outer index is the row, so access is cells[y][x]; coordinates outside columns or
        // rows throw ArrayIndexOutOfBoundsException.
        cells = new byte[rows][columns];
        this.columns = columns;
        this.rows = rows;
    }

    public byte getCell(int x, int y) {
        return cells[y][x];
    }

    public void setCell(int x, int y, int value) {
        // The int is narrowed to a byte, so 300 is stored as 44.
        cells[y][x] = (byte) value;
    }

    public void setFlag(int x, int y, boolean flag) {
        cells[y][x] = (byte) (flag ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(2 * rows * columns + 2);
        for (int y = 0; y < rows; ++y) {
            byte[] cellsY = cells[y];
            for (int x = 0; x < columns; ++x) {
                switch (cellsY[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
