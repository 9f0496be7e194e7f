/*
 * Opens a window covering 70% of the screen, centred, and embeds an internal frame that holds a
 * label and a chart of four random series over 25 points. main assigns the static mainframe and
 * then calls test(). test() builds the chart through createChart and drawMe, then attaches one
 * listener object for both clicks and motion. A click finds the nearest data point and copies a
 * value from that point's column into the "Current Point" row. It also clears the cell the
 * previous click filled, whose column is kept in the shared static currLoc.
 */
import com.briviVex.beans.chtchart.CHTAxis;
import com.briviVex.beans.chtchart.CHTChart;
import com.briviVex.beans.chtchart.CHTRange;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class TestPanel
    extends JFrame {

  JInternalFrame minframe;

  CHTChart chart;

  protected ChartMouseMotionAdapter chartMouseMotionAdapter;

  JLabel searchLabel = new JLabel("Search:");
  JTextField queryField = new JTextField();
  JButton findButton = new JButton("Find");

  /**
   * Column of the "Current Point" cell filled by the last click. It is static, so every TestPanel
   * shares it, and it starts at 3, so the first click clears that row's cell in column 3.
   */
  static int currLoc = 3;

  public TestPanel() {
    this.setTitle("TestGraph");
  }

  public void test() {
    minframe = new JInternalFrame();

    chartMouseMotionAdapter = new TestPanel.ChartMouseMotionAdapter();
    // createChart must run first, because drawMe and the listener calls below all use the chart
    // field it assigns.
    createChart();
    minframe.getContentPane().add(searchLabel);
    minframe.setVisible(true);
    drawMe(chart);
    chart.setVisible(true);

    chart.setPointSelect(true);

    chart.addMouseListener(chartMouseMotionAdapter);
    chart.addMouseMotionListener(chartMouseMotionAdapter);

    minframe.getContentPane().add(chart);
    // Uses the static mainframe rather than this, so mainframe must be assigned before test()
    // runs, or this line throws a NullPointerException.
    mainframe.getContentPane().add(minframe);
  }

  protected static WindowAdapter createAppCloser() {
    return new AppCloser();
  }

  protected void createChart() {
    chart = new CHTChart();
    chart.addColor(new Color(101, 129, 144));
    chart.addColor(new Color(130, 156, 171));
    chart.addColor(new Color(143, 170, 186));
    chart.addColor(new Color(149, 178, 195));
    chart.addColor(new Color(175, 206, 219));
    chart.getPlotArea().getInterior().setColorIndex(0);
    chart.getSeries(0).setSmooth(true);
    chart.getLegend().setSelectSeries(true);
  }

  public void drawMe(CHTChart chart) {
    // Redraw stays off while the sheets and axes are changed; the last line of this method
    // switches it back on.
    chart.setReDraw(false);
    CHTRange range = chart.getCells();
    CHTRange rangeX = chart.getCellsX();
    CHTRange rng; // a cell holder
    CHTRange rng2; // a cell holder

    int numseries = 4;

    int dim = 25;

    // Both sheets get numseries + 1 rows and dim + 1 columns, here 5 by 26. The loops below fill
    // rows 2 to 5 and columns 2 to 26, and column 1 carries the row names.
    chart.getDataSheet().clear();
    chart.getDataSheet().setRows(numseries + 1);
    chart.getDataSheet().setColumns(dim + 1);
    chart.getDataSheetX().clear();
    chart.getDataSheetX().setRows(numseries + 1);
    chart.getDataSheetX().setColumns(dim + 1);
    chart.createDataRows(0, 1, dim, 1, numseries, 23);

    // set the names of the different rows

    range.getItem(2, 1).setValue(2, "Opportunity Point");
    range.getItem(3, 1).setValue(2, "Current Point");
    range.getItem(4, 1).setValue(2, "Selected Point");
    range.getItem(5, 1).setValue(2, "Target Point");

    double rnd;
    for (int i = 2; i < dim + 2; ++i) {
      for (int j = 2; j < numseries + 2; j++) {
        rng = range.getItem(j, i);
        // Math.random() is in [0, 1), so each Y value falls in [122.5, 224.0); for example, 0.5
        // gives 50.75 + 122.5 = 173.25.
        rnd = (Math.random() * 101.5) + 122.5;
        rng.setValue(1, new Double(rnd));
      }
    }

    for (int i = 2; i < dim + 2; ++i) {
      for (int j = 2; j < numseries + 2; j++) {
        rng2 = rangeX.getItem(j, i);
        // Each point's X value is its column index, so in every series the 25 points sit at x = 2
        // to 26.
        rng2.setValue(1, new Double(i));
      }
    }

   chart.setChartType(51);

    chart.getSeries(0).setSmooth(true);
    chart.getSeries(1).setSmooth(true);

    chart.setPointSelect(true);

    chart.getLegend().setPosition(4);
    CHTAxis axis = chart.getAxesGroup(0).getAxis(0);
    axis.setType(2);
    axis.setScaleType(0);
    axis.getAxisTitle().setText("Profit");
    axis.setHasTitle(true);
    CHTAxis axis2 = chart.getAxesGroup(0).getAxis(1);
    axis2.setType(2);
    axis2.setScaleType(0);
    axis2.getAxisTitle().setText("Volume");
    axis2.setHasTitle(true);
    chart.setReDraw(true);
  }

  static TestPanel mainframe;

  public static void main(String[] args) {
    mainframe = new TestPanel();
    mainframe.addWindowListener(createAppCloser());
    Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
    // Width and height are each 3.5/5 of the screen, then centred. On a 1920x1080 screen that
    // gives 1344x756, placed at (960 - 672, 540 - 378) = (288, 162).
    int estWidth = (int) (screenDim.width / 5.0 * 3.5);
    int estHeight = (int) (screenDim.height / 5.0 * 3.5);
    mainframe.setLocation((screenDim.width / 2) - (estWidth / 2), (screenDim.height / 2) - (estHeight / 2));

    mainframe.setSize(estWidth, estHeight);
    // test() needs mainframe already assigned, and it runs before setVisible so the chart is added
    // before the frame is shown.
    mainframe.test();
    mainframe.setVisible(true);
  }

  /**
   * One object serves as both the mouse listener and the motion listener registered in test(), and
   * it reaches chart through the enclosing TestPanel.
   */
  class ChartMouseMotionAdapter
      extends MouseMotionAdapter
      implements MouseListener {

    public void mouseClicked(MouseEvent e) {
      if (e.getClickCount() >= 2) {
        System.out.println("Got Double Click");
      }
      CHTRange rng;
      // low word: series, high word: row
      int id = chart.getNearestDataPoint(chart.toLog(e.getX()),
                                         chart.toLog(e.getY()));
      // Casting each 16-bit half to short turns values above 0x7FFF negative. Example: id
      // 0x00050001 gives se = 1 and va = 5, so currLoc becomes 7.
      short se = (short) (id & 0xFFFF);
      short va = (short) ( (id >> 16) & 0xFFFF);
      Double xval = null;
      Double yval = null;
      try {
        // Clears the row 3 ("Current Point") cell left by the previous click before currLoc moves
        // to the new column.
        if (currLoc > 0) {
          chart.getCells().getItem(3, currLoc).setValue(1, null);
        }
        // Data columns start at 2, so point index va maps to column va + 2.
        currLoc = va + 2;
        // get X value
        rng = chart.getCells().getItem(se + 2, currLoc);
        Object objx = rng.getValue(1);
        // get Y value
        rng = chart.getCells().getItem(se + 1, currLoc);
        Object objy = rng.getValue(1);
        // A null cell makes toString throw a NullPointerException, which the generic handler below
        // prints. A non-numeric cell throws NumberFormatException, which is swallowed, and the old
        // Current Point cell stays cleared.
        yval = new Double(objy.toString());
        // set X value as Y value
        rng = chart.getCells().getItem(3, currLoc);
        xval = new Double(objx.toString());
        // Writes the value read from row se + 2 into row 3 at the clicked column; with se = 0 this
        // copies the "Opportunity Point" value into the "Current Point" row.
        rng.setValue(1, xval);

        System.out.println("Mouse Clicked:" + xval + ',' + yval);

      }
      catch (NumberFormatException nfe) {
      }
      catch (Exception pe) {
       pe.printStackTrace();
      }
      // Runs whether or not the try block completed, so a cleared cell is repainted too.
      TestPanel.this.repaint();
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseMoved(MouseEvent e) {
      String id = chart.getNearestDataPointID(chart.toLog(e.getX()),
                                           chart.toLog(e.getY()));

          int idx = chart.getNearestDataPoint(chart.toLog(e.getX()),
                                              chart.toLog(e.getY()));
          short s = (short) (idx & 0xFFFF);
          short v = (short) ( (idx >> 16) & 0xFFFF);
    }

    @Override
    public void mouseEntered(MouseEvent e) {
     }

    @Override
    public void mouseExited(MouseEvent e) {
    }
  }

  // helper class

  static final class AppCloser
      extends WindowAdapter {
    /**
     * Exits the JVM as the main window closes; main installs this through createAppCloser.
     */
    public void windowClosing(WindowEvent evt) {System.exit(0); }
  }

}
