/*
 * Shows a window listing rows of display data with one button per row of the button table.
 * Pressing a button finds the selected row and maps it from view to model order through the
 * sorter. It then reads type, path and name from the matching row of the id data and runs two
 * commands in a new Tcl interpreter on a new thread: first a change of context to the path, then
 * the button's command with type and name. The last button only closes the window. displaytable
 * takes Java arrays, displayTable takes Tcl lists converted by getMD, and main shows a fixed
 * sample.
 */
package oracle.owb.jexpert;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import tcl.lang.Interp;
import tcl.lang.TclException;
import tcl.lang.TclList;
import tcl.lang.TclObject;

public class ActionTable
  extends JPanel
  implements ActionListener
{
  /**
   * Read by MyTableModel.setValueAt to trace each cell edit on standard output.
   */
  private boolean		DEBUG = false;

  //Frame components
  private JTable		g_table;
  private Object[][]	g_displaydata;
  /**
   * Rows line up with g_displaydata by model index; column 0 is the object type, 1 the context
   * path and 2 the object name.
   */
  private Object[][]	g_iddata;
  /**
   * Each row holds a button label in column 0 and a command word in column 1.
   */
  private Object[][]	g_buttons;
  /**
   * Built in the same order as g_buttons, so the index found in actionPerformed addresses both
   * arrays.
   */
  private JButton[]		g_jbuttons;
  private JFrame		g_frame	= null;

  // Button action parameters
  private String  g_path	= null; 
  private String  g_type	= null; 
  private String  g_obj		= null;
  private OMBEngine g_engine = null;
  /**
   * Index of the button last pressed.
   */
  private int	  g_index	= -1;

  /**
   * Builds and shows the window before returning; the arrays are kept by reference, and edits made
   * in the table write into the same display array.
   */
  private ActionTable(	String   title, 
						String   labeltext,
						String[] colheaders, 
						Object[][] iddata, 
						Object[][] displaydata, 
						Object[][] buttons )
  {
    super(new BorderLayout());
    g_displaydata	= displaydata;
    g_iddata		= iddata;
    g_buttons		= buttons;

	JPanel tabpanel = new JPanel(new GridLayout(1, 0));
  
	// Creating Table Model and populating the table
	MyTableModel mytablemodel	= new MyTableModel(colheaders, g_displaydata);
	// The table sees the sorter rather than the model, so after a header click view rows no longer
	// match model rows; actionPerformed converts back with modelIndex.
	TableSorter  sorter			= new TableSorter(mytablemodel);
	g_table						= new JTable(sorter);
	new TableAdapter(g_table);
	sorter.setTableHeader(g_table.getTableHeader());
	  
	// Preferred size of the panel
   	this.setPreferredSize(new Dimension(500, 240));

	/**
	 * 	Setting single selection Mode. This prevents the user from selecting
	 *  multiple rows.
	 */
    ListSelectionModel rowSM = g_table.getSelectionModel();
    // Preselects the first row so a button works before the user clicks a row.
    rowSM.setSelectionInterval(0,0); 
    rowSM.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    
    JScrollPane scrollPane = new JScrollPane(g_table);
    // Setting up the Panels and buttons on the Table
    add( new JLabel(labeltext), BorderLayout.NORTH );
    add( new JLabel("  "), BorderLayout.WEST );
    tabpanel.add(scrollPane);

	JPanel panel = new JPanel( new FlowLayout() );
	//Setting up the Button positions as per the input
	g_jbuttons = new JButton[g_buttons.length];
	for (int i=0; i<g_buttons.length; i++)
	{
		JButton jbutton = new JButton(g_buttons[i][0].toString());
		jbutton.addActionListener(this);
		g_jbuttons[i] = jbutton;
		panel.add(jbutton);
	}

    add(tabpanel, BorderLayout.CENTER);
    add(panel, BorderLayout.SOUTH);

	// The frame is shown here and the constructor returns at once; nothing waits for the window to
	// close.
	g_frame = new JFrame(title);
    g_frame.setContentPane(this);  
    g_frame.pack();  
    g_frame.setLocationRelativeTo(null); 
    g_frame.setVisible( true );
  }

  public void actionPerformed( ActionEvent e )
  {
	int index = 0;
	// Finds which button fired; the matching position is the row of g_buttons to use.
	for (index=0; index<g_jbuttons.length; index++)
	{
		if (e.getSource() == g_jbuttons[index])
			break;
	}
	g_index = index;

	// The last button closes the window without running anything, which is why the sample's Cancel
	// row can carry a null command.
	if (index+1 == g_jbuttons.length){
		g_frame.dispose();
		return;
	}

	  int viewRow = g_table.getSelectedRow();
	  // With no row selected the press is ignored, though g_index already records it.
	  if (viewRow == -1){
		return;
	  }

	// The cast holds because the constructor built the table on a TableSorter.
	TableSorter sorter	= (TableSorter) g_table.getModel();
	int modelRow		= sorter.modelIndex(viewRow);
	  
	  g_path			= g_iddata[modelRow][1].toString();
	  g_type			= g_iddata[modelRow][0].toString();
	  g_obj				= g_iddata[modelRow][2].toString();
	  System.out.println("Action: OMBCC '"+g_path+"'");
	  System.out.println("Action: "+ g_buttons[index][1] +" " + g_type +" '"+ g_obj+"'") ;
	  // A fresh engine, and so a fresh interpreter, for each press; nothing set by one press
	  // carries into the next.
	  g_engine = new OMBEngine();
	  try{
		  // The commands run off the event thread so the window stays responsive. They are taken
		  // when the button is pressed, so a later press or selection does not change them.
		  final OMBEngine engine = g_engine;
		  // Example: path //OSA_PROJECT/OWBEXP_TGT, type CUBE, name DATA_0 and Edit give OMBCC
		  // '//OSA_PROJECT/OWBEXP_TGT' followed by OMUALTER CUBE 'DATA_0'.
		  final String context = "OMBCC '"+g_path+"'";
		  final String command = g_buttons[index][1] +" " + g_type +" '"+ g_obj+"'";
		  Runnable runTask = new Runnable(){
				public void run(){
					try{
								  // The context command runs first so the second runs in it; if
								  // the first throws, the second is skipped and the trace is
								  // printed.
								  engine.execute(context);
								  engine.execute(command) ;
							  }catch (Exception e){e.printStackTrace();}
						  }
								  };
								  Thread thread = new Thread(runTask);
								  thread.start();
								  
														}catch (Exception excp){
															 excp.printStackTrace();
														}

	  }

	/**
	 * Serves rows straight from the given arrays instead of DefaultTableModel's own storage.
	 */
	class MyTableModel extends DefaultTableModel
    {
        private String[] columnNames	= null;  
        private Object[][] data			= null;

	public MyTableModel( String[] colnames, Object[][] data )
	{
		this.columnNames = colnames;
		this.data = data;
	}
	
	public int getColumnCount()
	{
		return columnNames.length;
	}
	public int getRowCount()
	{
		if(data != null)
			return data.length;
		else
			return 0;
	}
	public String getColumnName(int col)
	{
		return columnNames[col];
	}
	public Object getValueAt(int row, int col)
	{
		return data[row][col];
	}
	public Class getColumnClass(int col)
	{
		// Column types come from row 0, so every column needs a non-null value in the first row.
		return getValueAt(0,col).getClass();
    }
	public boolean isCellEditable(int row, int col)
	{
		// Column 0 is read-only and the rest are editable; edits change only the display data,
		// never g_iddata, so the commands run are unaffected.
		if (col < 1){
			return false;
		}else{ 
			return true;
		}
	}
	public void setValueAt(Object value, int row, int col)
	{
		if (DEBUG)
		{
			System.out.println("Setting value at " + row + "," + col
				   + " to " + value
				   + " (an instance of "
				   + value.getClass() + ")");
		}
		
		data[row][col] = value;
		// Notifies listeners, including the sorter, after the array is written so the view
		// repaints the changed cell.
		fireTableCellUpdated(row, col);
	}
	
	
    }

  public static void displaytable( String title, String labeltext, String[] cnames, Object[][] iddata, Object[][] ddta, Object[][] buttons)
  {
	  new ActionTable( title, labeltext, cnames, iddata, ddta, buttons);
  }

  // returns Multi dimensional String Array
  private static String[][] getMD( Interp interp, TclObject tdata ) throws Exception
  {
	String[][] in_array	= null;

	// Converts a Tcl list of lists into a String array with one row per element.
	TclObject[] rows = TclList.getElements(interp, tdata );
    TclObject firstRow= rows[0] ;
	
    int row_cnt = TclList.getLength( interp, tdata);
    int col_cnt = TclList.getLength( interp, firstRow );
	// When the first row is empty the second row's length sizes the initial allocation.
	if (col_cnt==0) col_cnt = TclList.getLength( interp, rows[1] );
	in_array = new String[row_cnt][col_cnt];
	
	for (int i=0; i<row_cnt; i++)
    {
      TclObject row = rows[i];
      int colcnt = TclList.getLength( interp, rows[i]);
      // Each row is replaced by an array of its own length, so rows may differ in width.
      in_array[i] = new String[colcnt];
      if (colcnt != 0)
      {
        for (int ii=0; ii<colcnt; ii++)
        {
          TclObject obj = TclList.index(interp, row, ii);
          if ( obj != null ){
            in_array[i][ii] = obj.toString();
          }else{
             in_array[i][ii] = null;
          }
        }
      }
	}
	return in_array;
  }



  public static void displayTable( String title, String labeltext, TclObject colHeaders, TclObject iddata, TclObject ddta, TclObject buttons )
  {
    try
    {
      // This interpreter is used only to parse the lists; a parse error prints a trace and no
      // window opens.
      Interp interp = new Interp();

	  String ch[]	= new String[ TclList.getLength( interp, colHeaders )];
	  TclObject[] columnlist = TclList.getElements(interp, colHeaders );
	  for( int i=0; i<columnlist.length; i++)
	  {
		ch[i] = columnlist[i].toString();
      }

	  String[][] id_tab = getMD( interp, iddata );
	  String[][] displaydata = getMD( interp, ddta );
	  String[][] buttonlist = getMD( interp, buttons );

      new ActionTable( title, labeltext, ch, id_tab, displaydata, buttonlist );
	}catch( Exception exception )
	{
	  exception.printStackTrace();
	}
  }

  public static void main(String args[])
  {  
  
	
    run();

  }

  private static void run()
  {
	 	// column Headings
		String[] colhdrs = {"Name", "Description", "Path", "My Funky Info"};
		// The display rows and id rows below are in the same order, so row n of one describes row
		// n of the other.
		Object[][] ddta =   {	{new String("DATA_0"),new String("Cube for DATA_0"),new String("//OSA_PROJECT/OWBEXP_TGT/DATA_0"),new String("")},
		  						{new String("LOAD_0"),new String("Load Cube Map Sample"),new String("//OSA_PROJECT/OWBEXP_TGT/LOAD_0"),new String("")},
								{new String("PROD"),new String("Product Dimension"), new String("//OSA_PROJECT/OWBEXP_TGT/PROD"),new String("")},
								{new String("DATA1"),new String("Ext Tab "), new String("//OSA_PROJECT/OWBEXP_TGT/DATA1"),new String("")}  };
        Object[][] iddata = { {new String("CUBE"),  new String("//OSA_PROJECT/OWBEXP_TGT"),  "DATA_0"},
								{new String("MAPPING"),  new String("//OSA_PROJECT/OWBEXP_TGT"),  "LOAD_0"},
								{new String("DIMENSION"),  new String("//OSA_PROJECT/OWBEXP_TGT"),  "PROD"},
								{new String("EXTERNAL_TABLE"),  new String("//OSA_PROJECT/OWBEXP_TGT"),  "DATA1"}  };
		Object[][] buttons = { {new String("Edit"), "OMUALTER"},
		  					   {new String("Properties"), "OMUPROPERTIES"},
		  					   {new String("Lineage"), "OMULINEAGE"},
		  					   {new String("Cancel"), null}};

		String labeltext = "Object matches";
		String title = "Search Results";

		// Call displaytable with table headers and data in Multi-Dimensional Arrays
		displaytable(title, labeltext, colhdrs, iddata, ddta, buttons );
		
	  }//end-of-run
  
  // Wrapper around a Tcl interpreter that executes the OMB commands
  protected class OMBEngine{

	  /**
	   * Each engine owns its own interpreter.
	   */
	  protected OMBEngine(){
		this.interp = new Interp();
	  }

	  /**
	   * Evaluates one command and returns the interpreter's result as a string; a TclException
	   * passes to the caller.
	   */
	  protected String execute( String command )  throws TclException {
		this.interp.eval( command );
		return this.interp.getResult().toString();
	  }
  
	  protected Interp getInterp(){
		return interp;
	  }

	  /**
	   * Reads a classpath resource whole and evaluates it as a Tcl script.
	   */
	  private void evalResource( Interp interp, String resource )
			throws TclException {
		InputStream ins;
			try {
				ins = getClass().getResourceAsStream( resource );
			} catch ( SecurityException se ) {
				System.err.println( "evalResource: Ignoring "
						+ "SecurityException, it is likely we are "
						+ "running in an applet: cannot read resource "
						+ "\"" + resource + "\"" + se );
				// A SecurityException only prints a message and skips the script.
				return;
			}
			if ( ins == null )
				throw new TclException( interp, "???cannot read resource "
						+ "\"" + resource + "\"" );
			int bytesRead = 0;
			try {
				// The buffer is sized by available(), and the loop reads until that many bytes
				// have arrived.
				int size = ins.available();
				byte[] code = new byte[size];
				int pos = 0;
				while ( size > 0 ) {
					bytesRead = ins.read(code, pos, size);
					pos += bytesRead;
					size -= bytesRead;
				}
				interp.eval( new String( code ), 0 );
			} catch ( IOException e ) {
			} finally {
				// The stream is closed in every case; an IOException while reading or closing is
				// ignored.
				try {
					ins.close();
				} catch ( IOException ioe ) {
				}
			}
	  }

	  private Interp interp = null;

  }//end-of-class-OMBEngine

}
