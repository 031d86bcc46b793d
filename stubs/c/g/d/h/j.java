// Stand-in for the short name of iText 7's Table: header and body cells laid out in rows as they
// are added (spans included, so getCell finds them), drawn as an OpenPDF table.
package c.g.d.h;

import com.lowagie.text.pdf.PdfPTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Records header and body cells in order and places each in a Grid, which puts a cell at the first
 * free run of columns at or after its current position and moves to the next row when the span
 * does not fit. table() then builds the OpenPDF table, with as many header rows as the header
 * cells occupy.
 */
public class j extends b_2<j> {
    public final float[] columnWidths;
    public float widthPercent = 100f;
    public final List<c_2> headerCells = new ArrayList<>();
    public final List<c_2> bodyCells = new ArrayList<>();
    private final Grid headerGrid;
    private final Grid bodyGrid;

    public j(c.g.d.n.a0[] columnWidths) {
        this.columnWidths = new float[columnWidths.length];
        for (int k = 0; k < columnWidths.length; k++) {
            this.columnWidths[k] = columnWidths[k].value;
        }
        headerGrid = new Grid(columnWidths.length);
        bodyGrid = new Grid(columnWidths.length);
    }

    /** setWidth(UnitValue) */
    public j E0(c.g.d.n.a0 width) {
        widthPercent = width.value;
        return this;
    }

    /** addCell(Cell) */
    public j F0(c_2 cell) {
        bodyCells.add(cell);
        bodyGrid.place(cell);
        return this;
    }

    /** addHeaderCell(Cell) */
    public j G0(c_2 cell) {
        headerCells.add(cell);
        headerGrid.place(cell);
        return this;
    }

    /** getCell(row, column) of the body, or null where no cell starts. */
    public c_2 H0(int row, int column) {
        return bodyGrid.get(row, column);
    }

    public PdfPTable table() {
        PdfPTable table = new PdfPTable(columnWidths);
        table.setWidthPercentage(widthPercent);
        table.setHeaderRows(headerGrid.rowCount());
        for (c_2 cell : headerCells) {
            table.addCell(cell.cell(this));
        }
        for (c_2 cell : bodyCells) {
            table.addCell(cell.cell(this));
        }
        table.completeRow();
        return table;
    }

    /** Where each cell starts: the next free place in row order, as the table fills. */
    private static final class Grid {
        private final int columns;
        private final List<boolean[]> taken = new ArrayList<>();
        private final List<c_2[]> starts = new ArrayList<>();
        private int row;
        private int column;

        Grid(int columns) {
            this.columns = columns;
        }

        private void ensure(int rows) {
            while (taken.size() < rows) {
                taken.add(new boolean[columns]);
                starts.add(new c_2[columns]);
            }
        }

        void place(c_2 cell) {
            int span = Math.min(cell.colspan, columns);
            while (true) {
                ensure(row + 1);
                if (column + span > columns) {
                    row++;
                    column = 0;
                    continue;
                }
                boolean free = true;
                for (int c = column; c < column + span; c++) {
                    if (taken.get(row)[c]) {
                        free = false;
                        break;
                    }
                }
                if (free) {
                    break;
                }
                column++;
            }
            ensure(row + cell.rowspan);
            for (int r = row; r < row + cell.rowspan; r++) {
                for (int c = column; c < column + span; c++) {
                    taken.get(r)[c] = true;
                }
            }
            starts.get(row)[column] = cell;
            column += span;
        }

        c_2 get(int r, int c) {
            return r < starts.size() && c < columns ? starts.get(r)[c] : null;
        }

        int rowCount() {
            for (int r = taken.size() - 1; r >= 0; r--) {
                for (boolean t : taken.get(r)) {
                    if (t) {
                        return r + 1;
                    }
                }
            }
            return 0;
        }
    }
}
