package oracle.owb.jexpert;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Table model that shows the rows of another model sorted by the column whose header was last
 * clicked. A second click on the same header reverses the order. Every read and write goes to the
 * model row shown at the view row.
 */
public class TableSorter
  extends AbstractTableModel
  implements TableModelListener
{
  private TableModel	model;
  /**
   * Model row shown at each view row.
   */
  private Integer[]		viewToModel;
  /**
   * Model column sorted by, or -1 while the rows keep the model's order.
   */
  private int			sortColumn	= -1;
  private boolean		ascending	= true;

  public TableSorter( TableModel model )
  {
	this.model = model;
	model.addTableModelListener(this);
	// Sorting here fills viewToModel, which getRowCount reads, before any view asks for rows.
	sort();
  }

  /**
   * A click on a header sorts by that column, a second click on the same header reverses it.
   */
  public void setTableHeader( final JTableHeader header )
  {
	header.addMouseListener(new MouseAdapter()
	{
		public void mouseClicked(MouseEvent e)
		{
			int viewColumn = header.columnAtPoint(e.getPoint());
			if (viewColumn == -1)
				return;
			// The header reports a view column, which can differ from the model column once
			// columns are dragged, so the model index is taken.
			int column = header.getColumnModel().getColumn(viewColumn).getModelIndex();
			// A new column starts ascending and a click on the same column flips the order: the
			// first click on column 0 sorts up, the second down, the third up again.
			ascending	= (column != sortColumn) || !ascending;
			sortColumn	= column;
			sort();
			fireTableDataChanged();
		}
	});
  }

  public int modelIndex( int viewRow )
  {
	// viewRow must lie in 0 to getRowCount()-1.
	return viewToModel[viewRow];
  }

  private void sort()
  {
	// The mapping is rebuilt on every call, so it always has the model's current row count.
	viewToModel = new Integer[model.getRowCount()];
	for (int i=0; i<viewToModel.length; i++)
		viewToModel[i] = i;
	// With no sort column the mapping stays 0, 1, 2, …, so view rows equal model rows.
	if (sortColumn == -1)
		return;
	// Stable, so rows with equal values keep the model's order.
	Arrays.sort(viewToModel, new Comparator<Integer>()
	{
		public int compare(Integer row1, Integer row2)
		{
			int result = compareValues(model.getValueAt(row1, sortColumn), model.getValueAt(row2, sortColumn));
			return ascending ? result : -result;
		}
	});
  }

  /**
   * Nulls come first. Values of one Comparable class compare as such, others by their text.
   */
  private static int compareValues( Object o1, Object o2 )
  {
	// Null sorts first: null against "a" gives 0 - 1 = -1, and two nulls give 0.
	if (o1 == null || o2 == null)
		return (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
	// Only values of the very same class use compareTo; Integer 9 against String "10" compares "9"
	// with "10" as text.
	if (o1 instanceof Comparable && o1.getClass() == o2.getClass())
		return ((Comparable) o1).compareTo(o2);
	return o1.toString().compareTo(o2.toString());
  }

  /**
   * Follows the wrapped model: its rows are sorted anew and shown at once.
   */
  public void tableChanged( TableModelEvent e )
  {
	sort();
	// Unsorted, the event's row range still fits the view; sorted, rows may have moved, so the
	// whole table is reported changed.
	if (sortColumn == -1)
		fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
	else
		fireTableDataChanged();
  }

  public int getRowCount()
  {
	return viewToModel.length;
  }

  public int getColumnCount()
  {
	return model.getColumnCount();
  }

  public String getColumnName( int col )
  {
	return model.getColumnName(col);
  }

  public Class getColumnClass( int col )
  {
	return model.getColumnClass(col);
  }

  public boolean isCellEditable( int row, int col )
  {
	return model.isCellEditable(modelIndex(row), col);
  }

  public Object getValueAt( int row, int col )
  {
	return model.getValueAt(modelIndex(row), col);
  }

  public void setValueAt( Object value, int row, int col )
  {
	model.setValueAt(value, modelIndex(row), col);
  }
}
