/*
 * Bridges data-provider row sets and a CHTChart bean. loadURL binds the chart, and setDim3 can
 * queue one z value per data row. setData then rebuilds the in-memory point list and the group and
 * category indices, and setXLabel and setYLabel record display names. setCustData converts
 * customizing through CustomAdapter and then writes everything into the chart sheets with
 * fillData. setUpdateData edits the point list by object ID instead of rebuilding it, and
 * getEventObjectID maps a chart cell reported through the callback back to its object ID using the
 * same list and indices.
 */
package com.sap.components.controls.chart;

import com.briviVex.beans.chtchart.CHTChart;
import com.briviVex.beans.chtchart.CHTGuiItem;
import com.briviVex.beans.chtchart.CHTRange;
import com.briviVex.beans.chtchart.callback.ChartCallbackListener;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.trace.T;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.UIManager;

/**
 * GuiControl adapter for the chart bean.
 */
public class Adapter implements IChartDataTypes,
                                PropertyChangeListener,
                                GuiAmbiPropsChangeListener,
                                ChartCallbackListener,
                                GuiServiceUserI,
                                GuiPersonasDelegateI
{

  static public final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/Adapter.java#1 $";
  /**
   * Customizing provider last passed to setCustData; getCustData reads and clears its rows and
   * hands the same provider back.
   */
  private DPDataI custData;
  private CHTChart chart;
  /**
   * Points in arrival order, also looked up by object ID for updates; replaced by each
   * processData.
   */
  private ValueList objectList;
  /**
   * Give each category and group key its index in the chart sheet; fillData, processLabel and
   * getEventObjectID all depend on these same indices.
   */
  private IndexAssigner categoryIndices;
  private IndexAssigner groupIndices;
  private CustomAdapter customAdapter;
  /**
   * Key-to-display-name maps from setXLabel and setYLabel; each setData empties them, so labels
   * only reach fillData when sent after the data.
   */
  private Hashtable xLabelMap;
  private Hashtable yLabelMap;
  /**
   * Layout code returned by the customizing conversion: 1, 3, 4 and 6 fill per-group series, 2
   * writes no data columns, and any other value fills a group-by-category grid.
   */
  private int chartDataType;
  /**
   * Pending row sets; processData consumes and nulls both, and setUpdateData nulls chartZData.
   */
  private GuiRowSet chartData;
  private GuiRowSet chartZData;
  /**
   * Mode codes read from column 8 of update rows.
   */
  private static final int UPDATE_DELETED = 1;
  private static final int UPDATE_CHANGED = 2;
  private static final int UPDATE_INSERTED = 3;
  /**
   * Milliseconds spent inside chart calls and in the adapter overall; only accumulated while timer
   * is set, and reset after each setCustData report.
   */
  private long chartTime;
  private long adaptTime;
  private int version;
  private static final String ADAPTER_TRACE_KEY = "CHART";
  private static final String CUSTOM_TRACE_KEY = "CHARTCUSTOM";
  private static final String CHANGED_TRACE_KEY = "CHARTCHANGED";
  private static final String TIMER_TRACE_KEY = "CHARTTIMER";
  /**
   * Decided from the timer trace key in setGuiService; false until then.
   */
  boolean timer;
  private String mSystem;
  private String mTheme;
  private String mClient;

  public Adapter()
  {
    long t = 0;
    chartDataType = 0;
    chartTime = 0;
    adaptTime = 0;

    if (timer)
    {
      t = System.currentTimeMillis();
    }

    objectList = new ValueList();
    categoryIndices = new IndexAssigner(100);
    groupIndices = new IndexAssigner(10);
    customAdapter = new CustomAdapter(this);
    xLabelMap = new Hashtable();
    yLabelMap = new Hashtable();

    if (timer)
    {
      adaptTime += System.currentTimeMillis() - t;
    }
  }

  public void destroy()
  {
    // no other resources to be destroyed in this adapter
  }

  public void setSystem(String system)
  {
    mSystem = system;
  }

  public String getSystem()
  {
    return mSystem;
  }

  public void setClient(String client)
  {
    mClient = client;
  }

  public String getClient()
  {
    return mClient;
  }

  public void setTheme(String theme)
  {
    mTheme = theme;
  }

  public String getTheme()
  {
    return mTheme;
  }

  /**
   * Each trace helper checks its key first so the message is only passed on when that trace is
   * enabled.
   */
  void traceAdapterOutput(String msg)
  {
    if (T.race(ADAPTER_TRACE_KEY))
    {
      T.race(ADAPTER_TRACE_KEY, msg);
    }
  }

  void traceCustomOutput(String msg)
  {
    if (T.race(CUSTOM_TRACE_KEY))
    {
      T.race(CUSTOM_TRACE_KEY, msg);
    }
  }

  void traceChangedOutput(String msg)
  {
    if (T.race(CHANGED_TRACE_KEY))
    {
      T.race(CHANGED_TRACE_KEY, msg);
    }
  }

  private boolean traceAdapterIsOn()
  {
    return T.race(ADAPTER_TRACE_KEY);
  }

  boolean traceCustomIsOn()
  {
    return T.race(CUSTOM_TRACE_KEY);
  }

  boolean traceChangedIsOn()
  {
    return T.race(CHANGED_TRACE_KEY);
  }

  public void lockEvents()
  {
  }

  public void unlockEvents()
  {
  }

  /**
   * Does nothing until loadURL has supplied the chart.
   */
  public void requestBeanFocus()
  {
    if (chart != null)
    {
      chart.requestFocusInWindow();
    }
  }

  public String getBeanSubtype()
  {
    return "";
  }

  public void setGuiService(GuiServiceI service)
  {
    traceAdapterOutput("ChartAdapter.setGuiService called");

    traceAdapterOutput("Chart trace keys:");
    traceAdapterOutput(ADAPTER_TRACE_KEY + ": Adapter calls");
    traceAdapterOutput(CUSTOM_TRACE_KEY + ": customizing tables");
    traceAdapterOutput(CHANGED_TRACE_KEY + ": changed customizing values");
    traceAdapterOutput(TIMER_TRACE_KEY + ": time used by adapter and chartBean");

    timer = T.race(TIMER_TRACE_KEY);
  }

  void incChartTime(long increment)
  {
    chartTime += increment;
  }

  /**
   * setDim3 must run before this for z values to be used, since processData consumes the z row set
   * and then drops it.
   */
  public void setData(DPDataI dpData)
  {
    long t = System.currentTimeMillis();
    traceAdapterOutput("ChartAdapter.setData called");

    chartData = getRowSet(dpData);
    processData();

    if (traceAdapterIsOn())
    {
      outputData();
    }

    if (timer)
    {
      adaptTime += System.currentTimeMillis() - t;
    }
  }

  public void setDim3(DPDataI dpData)
  {
    long t = System.currentTimeMillis();
    traceAdapterOutput("ChartAdapter.setDim3 called");
    chartZData = getRowSet(dpData);

    if (timer)
    {
      adaptTime += System.currentTimeMillis() - t;
    }
  }

  public void propertyChange(PropertyChangeEvent theEvent)
  {
    // Switching to the checked look and feel reapplies setFrogColors and tells CustomAdapter to
    // use them; any other look and feel only clears that flag and leaves the chart colors as they
    // were.
    if ("lookAndFeel".equals(theEvent.getPropertyName()))
    {
      if ("SAP_LF".equals(UIManager.getLookAndFeel().getID()))
      {
        setFrogColors();
        customAdapter.setUseFrogColors(true);
      }
      else
      {
        customAdapter.setUseFrogColors(false);
      }
    }
  }

  /**
   * Reads one point per data row; columns 1 to 6 hold custom ID, group, category, value, object ID
   * and point label. When a z row set is present it is advanced in step, so the nth data row takes
   * the nth z row. Empty custom IDs and z values become null. An IOException stops reading but
   * keeps the points read so far.
   */
  private void processData()
  {
    // reset chart and initialize data structures
    String customID;
    String groupID;
    String category;
    String value;
    String objectID;
    String pointLabel;
    String zValue;
    CellValue cellValue;
    long t = System.currentTimeMillis();

    // Clearing all three sheets also drops X and radius values left from an earlier linear layout.
    chart.reset();
    chart.getDataSheet().clear();
    chart.getDataSheetX().clear();
    chart.getDataSheetRadius().clear();

    if (timer)
    {
      chartTime += System.currentTimeMillis() - t;
    }

    objectList = new ValueList();
    categoryIndices = new IndexAssigner(100);
    groupIndices = new IndexAssigner(10);
    xLabelMap = new Hashtable();
    yLabelMap = new Hashtable();
    // Both row sets are rewound so a row set is read from its first row.
    chartData.setIndex(0);

    if (chartZData != null)
    {
      chartZData.setIndex(0);
    }

    try
    {
      while (chartData.next())
      {
        customID = (String) chartData.getColumnItem(1);
        groupID = (String) chartData.getColumnItem(2);
        category = (String) chartData.getColumnItem(3);
        value = (String) chartData.getColumnItem(4);
        objectID = (String) chartData.getColumnItem(5);
        pointLabel = (String) chartData.getColumnItem(6);

        if (chartZData != null)
        {
          chartZData.next();
          zValue = (String) chartZData.getColumnItem(1);
        }
        else
        {
          zValue = "";
        }

        cellValue =
          new CellValue(
            groupID,
            category,
            value,
            pointLabel,
            objectID,
            "".equals(customID) ? null : customID,
            "".equals(zValue) ? null : zValue);
        objectList.add(cellValue);
        groupIndices.add(groupID);
        categoryIndices.add(category);
      }
    }
    catch (java.io.IOException ex)
    {
      ex.printStackTrace();
    }

    // Dropping the z row set means a later setData needs a fresh setDim3 to get z values again.
    chartData = null;
    chartZData = null;
  }

  /**
   * Reads the stored customizing rows and clears them via deleteRowSet. It then runs the
   * conversion with its flag false over the current indices and points, and returns the same
   * provider that setCustData stored.
   */
  public DPDataI getCustData()
  {
    GuiRowSet custrow;

    traceAdapterOutput("ChartAdapter.getCustData called");

    custrow = getRowSet(custData);

    if (custrow != null)
    {
      deleteRowSet(custrow);
      customAdapter.convertCustomData(
        custrow,
        false,
        groupIndices,
        categoryIndices,
        objectList);
    }

    return custData;
  }

  public int getVersion()
  {
    return version;
  }

  public void setVersion(int _version)
  {
    traceAdapterOutput("ChartAdapter.setVersion called, version: " + _version);
    version = _version;
  }

  /**
   * Writes each group as its own series in the group's row. The point's category goes to the X
   * sheet and its value to the main cells, in columns counted per group from 2. A z value goes to
   * the radius sheet when useZ is set and the point has one, and the date flags pick setDate over
   * setValue for X and Y. Returns the longest series: for groups with 3 and 5 points the counters
   * end at 5 and 7, giving 5.
   */
  private int fillLinearData(
    CHTRange cells,
    boolean xDate,
    boolean yDate,
    boolean useZ)
  {
    CellValue cellValue;
    CHTRange chartZCells;
    int maxValue;
    int[] currents;
    int value;
    int group;
    CHTRange chartXCells;
    Enumeration objects;
    long t = System.currentTimeMillis();

    chartXCells = chart.getCellsX();
    chartZCells = chart.getCellsRadius();

    if (timer)
    {
      chartTime += System.currentTimeMillis() - t;
    }

    // Sized so every group index from the offset upward has a slot; slots below the offset are
    // never read.
    currents = new int[groupIndices.getSize() + groupIndices.getOffset()];

    // Column 1 holds labels, so data starts at column 2.
    for (int i = groupIndices.getOffset(); i < currents.length; i++)
    {
      currents[i] = 2;
    }

    objects = objectList.elements();

    while (objects.hasMoreElements())
    {
      cellValue = (CellValue) objects.nextElement();
      group = groupIndices.getIndex(cellValue.getGroupID());

      if (xDate)
      {
        setDate(chartXCells, group, currents[group], cellValue.getCategory());
      }
      else
      {
        setValue(chartXCells, group, currents[group], cellValue.getCategory());
      }

      if (yDate)
      {
        setDate(cells, group, currents[group], cellValue.getValue());
      }
      else
      {
        setValue(cells, group, currents[group], cellValue.getValue());
      }

      if (useZ && cellValue.getZValue() != null)
      {
        setValue(
          chartZCells,
          group,
          currents[group],
          cellValue.getZValue());
      }

      currents[group]++;
    }

    maxValue = 0;

    for (int i = groupIndices.getOffset(); i < currents.length; i++)
    {
      if (maxValue < currents[i] - 2)
      {
        maxValue = currents[i] - 2;
      }
    }

    value = maxValue;

    return value;
  }

  /**
   * Writes group labels down column 1, preferring names from yLabelMap, and then fills data in the
   * layout chosen by chartDataType. Finally it asks the chart to build data rows for the counted
   * columns and for every group.
   */
  private void fillData(int chartDataType)
  {
    String category;
    String longName;
    int typeColumn;
    int value;
    int group;
    CHTRange cells;
    Enumeration groups;
    Enumeration categories;
    CellValue cellValue;
    long t = System.currentTimeMillis();

    cells = chart.getCells();

    if (timer)
    {
      chartTime += System.currentTimeMillis() - t;
    }

    groups = groupIndices.getKeys().elements();
    // Labels take rows 2, 3, … in getKeys order, so they sit beside their data only when that
    // order matches the indices getIndex hands out.
    group = 2;

    while (groups.hasMoreElements())
    {
      category = (String) groups.nextElement();
      longName = (String) yLabelMap.get(category);
      setLabel(
        cells,
        group,
        1,
        longName == null ? category : longName);
      group++;
    }

    switch (chartDataType)
    {
      // Grid layout: categories become columns from 2, named from xLabelMap, and each point goes
      // to its group row and category column. Two points with the same pair write the same cell in
      // turn. The column count is the number of categories.
      default :
        {
          categories = categoryIndices.getKeys().elements();
          typeColumn = 2;

          while (categories.hasMoreElements())
          {
            category = (String) categories.nextElement();
            longName = (String) xLabelMap.get(category);
            setLabel(
              cells,
              1,
              typeColumn,
              longName == null ? category : longName);
            typeColumn++;
          }

          categories = objectList.elements();

          while (categories.hasMoreElements())
          {
            cellValue = (CellValue) categories.nextElement();
            group = groupIndices.getIndex(cellValue.getGroupID());
            typeColumn = categoryIndices.getIndex(cellValue.getCategory());
            setValue(
              cells,
              group,
              typeColumn,
              cellValue.getValue());
          }

          value = categoryIndices.getSize();

          break;
        }

      case 1 :
        {
          value = fillLinearData(cells, true, false, false);

          break;
        }

      case 3 :
        {
          value = fillLinearData(cells, true, true, false);

          break;
        }

      case 4 :
        {
          // Type 4 requests one column fewer than the longest series.
          value = fillLinearData(cells, false, false, false) - 1;

          break;
        }

      case 6 :
        {
          value = fillLinearData(cells, false, false, true);

          break;
        }

      case 2 :
        {
          // Only the group labels are written, and zero data columns are requested.
          value = 0;

          break;
        }
    }

    t = System.currentTimeMillis();

    chart.createDataRows(0, 1, value, 1, groupIndices.getSize(), -1);

    if (timer)
    {
      chartTime += System.currentTimeMillis() - t;
    }
  }

  /**
   * Registers this adapter as the chart's callback, through which getEventObjectID is reached;
   * throws until loadURL has set the chart.
   */
  public void sendObjId()
  {
    traceAdapterOutput("ChartAdapter.sendObjId called");

    if (chart == null)
    {
      throw new IllegalStateException("chart not known yet");
    }

    long t = System.currentTimeMillis();
    chart.setCallbackInterface(this);

    if (timer)
    {
      chartTime += System.currentTimeMillis() - t;
    }
  }

  /**
   * A negative column asks for the group key of a row, taken at row minus the assigner offset; a
   * negative row as well yields null. Otherwise the point list is replayed in the same order the
   * fill used, and the first matching point's object ID is returned, or null when none matches.
   * The layout comes from the last setCustData.
   */
  public String getEventObjectID(int row, int col)
  {
    String value;

    traceAdapterOutput(
      "ChartAdapter.getEventObjectID called, row: " + row + " column: " + col);

    if (col < 0)
    {
      if (row < 0)
      {
        value = null;
      }
      else
      {
        value =
          groupIndices.getKey(
            row - groupIndices.getOffset());
      }

      return value;
    }

    switch (chartDataType)
    {
      case 1 :
      case 2 :
      case 3 :
      case 4 :
      case 6 :
        {
          int[] current;
          int index;
          CellValue cellValue;
          Enumeration objects;

          // Counters start at 1 and are raised before the compare, so a group's first point
          // matches column 2 and its third matches column 4, the same columns fillLinearData
          // wrote.
          current = new int[groupIndices.getSize() + groupIndices.getOffset()];

          for (int i = groupIndices.getOffset(); i < current.length; i++)
          {
            current[i] = 1;
          }

          objects = objectList.elements();

          while (objects.hasMoreElements())
          {
            cellValue = (CellValue) objects.nextElement();
            index = groupIndices.getIndex(cellValue.getGroupID());
            current[index]++;

            if (index == row && current[index] == col)
            {
              value = cellValue.getObjectID();

              return value;
            }
          }

          value = null;

          break;
        }

      // Grid layout: the first point whose group index equals the row and whose category index
      // equals the column wins.
      default :
        {
          CellValue cellValue;
          Enumeration objects;

          objects = objectList.elements();

          while (objects.hasMoreElements())
          {
            cellValue = (CellValue) objects.nextElement();

            if (groupIndices.getIndex(cellValue.getGroupID())
              == row
              && categoryIndices.getIndex(cellValue.getCategory())
                == col)
            {
              value = cellValue.getObjectID();

              return value;
            }
          }

          value = null;

          break;
        }
    }

    return value;
  }

  /**
   * Turns a timestamp of at least 14 characters into the text form shown below and stores it in
   * the cell; characters after the 14th are ignored. Shorter strings leave the cell untouched, and
   * any exception from the chart is printed and swallowed.
   */
  private void setDate(
    CHTRange cells,
    int row,
    int col,
    String date)
  {
    CHTRange cell;
    String uss;
    long t = System.currentTimeMillis();

    cell = cells.getItem(row, col);

    if (timer)
    {
      chartTime += System.currentTimeMillis() - t;
    }

    if (date.length() < 14)
    {
      return;
    }

    // yyyyMMddHHmmss -> MM/dd/yyyy HH:mm:ss
    uss = date.substring(4, 6) + "/" + 
          date.substring(6, 8) + "/" +
          date.substring(0, 4) + " " +
          date.substring(8, 10) + ":" +
          date.substring(10, 12) + ":" +
          date.substring(12, 14);

    try
    {
      t = System.currentTimeMillis();
      cell.setValue(4, uss);

      if (timer)
      {
        chartTime += System.currentTimeMillis() - t;
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Failures while storing the text are printed and not rethrown, so one bad label does not stop
   * the label loops.
   */
  private void setLabel(
    CHTRange cells,
    int row,
    int col,
    String lab)
  {
    CHTRange cell;
    long t = System.currentTimeMillis();

    cell = cells.getItem(row, col);

    try
    {
      cell.setValue(2, lab);

      if (timer)
      {
        chartTime += System.currentTimeMillis() - t;
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Parses the text as a double. Text that is not a number is reported on standard error and
   * leaves the cell as it was, so the fill loops carry on with the next point.
   */
  private void setValue(
    CHTRange cells,
    int row,
    int col,
    String valueteil)
  {
    CHTRange cell;
    long t = System.currentTimeMillis();

    cell = cells.getItem(row, col);

    try
    {
      cell.setValue(
        2,
        new Double(valueteil));

      if (timer)
      {
        chartTime += System.currentTimeMillis() - t;
      }
    }
    catch (NumberFormatException ex)
    {
      System.err.println("invalid value (not a double): " + valueteil);
    }
  }

  /**
   * Final step of a full refresh: the customizing sets the layout type, the chart is rewritten
   * from the current points, indices and label maps, and both timers are reported and reset. The
   * provider is stored before reading, and if its rows cannot be read the previous layout type is
   * reused.
   */
  public void setCustData(DPDataI dpData)
  {
    long t = System.currentTimeMillis();
    GuiRowSet custrow;
    traceAdapterOutput("ChartAdapter.setCustData called");
    custData = dpData;
    custrow = getRowSet(dpData);

    if (custrow != null)
    {
      chartDataType =
        customAdapter.convertCustomData(
          custrow,
          true,
          groupIndices,
          categoryIndices,
          objectList);
    }

    fillData(chartDataType);

    if (timer)
    {
      adaptTime += System.currentTimeMillis() - t;
      T.race(TIMER_TRACE_KEY, "chart time: " + chartTime);
      T.race(TIMER_TRACE_KEY, "adapter time: " + (adaptTime - chartTime));
    }

    // Resetting here makes each report cover only the calls since the previous setCustData.
    chartTime = 0;
    adaptTime = 0;
  }

  /**
   * Returns null when the provider cannot deliver rows; setCustData, setXLabel, setYLabel,
   * setUpdateData and getCustData skip their reading in that case.
   */
  private GuiRowSet getRowSet(DPDataI data)
  {
    GuiRowSet rowSet;

    try
    {
      rowSet = data.getDataAsRowSet();
    }
    catch (GuiDataProviderException geex)
    {
      geex.printStackTrace();
      rowSet = null;
    }

    return rowSet;
  }

  /**
   * Reads a key from column 1 and a label from column 2 and remembers the pair. Each label is
   * written straight into the header cell of the matching category column (x) or group row (y),
   * using the indices current at that moment. A repeated key keeps its last label, and an
   * exception stops reading but keeps the entries read so far.
   */
  private Hashtable processLabel(GuiRowSet labels, boolean xlabel)
  {
    CHTRange cells;
    String key;
    String value;
    Hashtable table;
    long t = System.currentTimeMillis();

    cells = chart.getCells();

    if (timer)
    {
      chartTime += System.currentTimeMillis() - t;
    }

    table = new Hashtable();
    labels.setIndex(0);

    try
    {
      while (labels.next())
      {
        key = (String) labels.getColumnItem(1);
        value = (String) labels.getColumnItem(2);
        table.put(key, value);

        if (xlabel)
        {
          setLabel(
            cells,
            1,
            categoryIndices.getIndex(key),
            value);
        }
        else
        {
          setLabel(
            cells,
            groupIndices.getIndex(key),
            1,
            value);
        }
      }
    }
    catch (java.lang.Exception ex)
    {
      ex.printStackTrace();
    }

    return table;
  }

  public void setXLabel(DPDataI dpData)
  {
    GuiRowSet xLabels;
    long t = System.currentTimeMillis();
    traceAdapterOutput("ChartAdapter.setXLabel called");
    xLabels = getRowSet(dpData);

    if (xLabels != null)
    {
      xLabelMap = processLabel(xLabels, true);
    }

    if (timer)
    {
      adaptTime += System.currentTimeMillis() - t;
    }
  }

  public void setYLabel(DPDataI dpData)
  {
    GuiRowSet yLabels;
    long t = System.currentTimeMillis();
    traceAdapterOutput("ChartAdapter.setYLabel called");
    yLabels = getRowSet(dpData);

    if (yLabels != null)
    {
      yLabelMap = processLabel(yLabels, false);
    }

    if (timer)
    {
      adaptTime += System.currentTimeMillis() - t;
    }
  }

  /**
   * Applies row-level changes to the existing points instead of rebuilding them. Columns differ
   * from setData: object ID, group, category, value, custom ID, point label, predecessor ID, then
   * the mode in column 8 as an Integer. The chart sheets are cleared here and are only refilled by
   * fillData, which setCustData runs.
   */
  public void setUpdateData(DPDataI dpData)
  {
    long t = System.currentTimeMillis();
    traceAdapterOutput("ChartAdapter.setUpdateData called");
    GuiRowSet updateData = getRowSet(dpData);

    if (updateData == null)
      return;

    int mode;
    String objectID;
    String groupID;
    String category;
    String value;
    String customID;
    String pointLabel;
    String predID;
    String zValue;

    long ct = System.currentTimeMillis();

    chart.reset();
    chart.getDataSheet().clear();
    chart.getDataSheetX().clear();
    chart.getDataSheetRadius().clear();

    if (timer)
    {
      chartTime += System.currentTimeMillis() - ct;
    }

    updateData.setIndex(0);

    if (chartZData != null)
    {
      chartZData.setIndex(0);
    }

    try
    {
      while (updateData.next())
      {
        mode = ((Integer) updateData.getColumnItem(8)).intValue();
        objectID = (String) updateData.getColumnItem(1);
        groupID = (String) updateData.getColumnItem(2);
        category = (String) updateData.getColumnItem(3);
        value = (String) updateData.getColumnItem(4);
        customID = (String) updateData.getColumnItem(5);
        pointLabel = (String) updateData.getColumnItem(6);
        predID = (String) updateData.getColumnItem(7);

        // A pending dim3 row set is read in step, one z row per update row.
        if (chartZData != null)
        {
          chartZData.next();
          zValue = (String) chartZData.getColumnItem(1);
        }
        else
        {
          zValue = "";
        }

        updateData(mode, objectID, groupID, category, value, zValue, customID, pointLabel, predID);
      }
    }
    catch (java.io.IOException ex)
    {
      ex.printStackTrace();
    }

    if (timer)
    {
      adaptTime += System.currentTimeMillis() - t;
    }

    chartZData = null;

  }

  /**
   * Deleted removes the point by object ID and removes its category and group keys from the
   * assigners. Changed overwrites value, z value, custom ID and point label of the point found by
   * object ID, keeping its group and category. Inserted places a new point relative to predID and
   * registers its category and group next to the predecessor's, passing null when there is no
   * predecessor. Other modes are ignored, and empty z and custom IDs become null as in
   * processData.
   */
  private void updateData(
    int mode,
    String objectID,
    String groupID,
    String category,
    String value,
    String zValue,
    String customID,
    String pointLabel,
    String predID)
  {
    switch (mode)
    {
      case UPDATE_DELETED :
        {
          objectList.remove(objectID);
          categoryIndices.remove(category);
          groupIndices.remove(groupID);

          break;
        }

      case UPDATE_CHANGED :
        {
          CellValue cellValue;
          cellValue = objectList.get(objectID);
          cellValue.setValue(value);
          cellValue.setZValue("".equals(zValue) ? null : zValue);
          cellValue.setCustomID("".equals(customID) ? null : customID);
          cellValue.setPointLabel(pointLabel);

          break;
        }

      case UPDATE_INSERTED :
        {
          CellValue predValue;
          objectList.insert(
            new CellValue(
              groupID,
              category,
              value,
              pointLabel,
              objectID,
              "".equals(customID) ? null : customID,
              "".equals(zValue) ? null : zValue),
            predID);
          predValue = objectList.get(predID);
          categoryIndices.insert(
            predValue == null ? null : predValue.getCategory(),
            category);
          groupIndices.insert(
            predValue == null ? null : predValue.getGroupID(),
            groupID);

          break;
        }
    }
  }

  /**
   * Only traces the language; nothing is passed to the chart.
   */
  public void setLanguage(String language)
  {
    long t = System.currentTimeMillis();
    traceAdapterOutput("ChartAdapter.setLanguage called, language: " + language);

    adaptTime += System.currentTimeMillis() - t;
    t = System.currentTimeMillis();

    if (timer)
    {
      chartTime += System.currentTimeMillis() - t;
      adaptTime += System.currentTimeMillis() - t;
    }
  }

  /**
   * Copies two UI manager colors into fixed chart color slots, so the chart from loadURL must
   * already be set.
   */
  private void setFrogColors()
  {
    chart.setColor(64, UIManager.getColor("Tree.background1"));
    chart.setColor(65, UIManager.getColor("Tree.background2"));
  }

  /**
   * Binds the chart bean, which must be a CHTChart, and shares it with CustomAdapter; every method
   * that touches the chart depends on this running first. Under the checked look and feel the frog
   * colors and system color indices are set. Two custom interface items are registered and object
   * moves are disabled whatever the look and feel.
   */
  public void loadURL(Object chartBean)
  {
    long t = System.currentTimeMillis();
    traceAdapterOutput("ChartAdapter.loadURL called");
    chart = (CHTChart) chartBean;
    customAdapter.setChart(chart);

    if ("SAP_LF".equals(UIManager.getLookAndFeel().getID()))
    {
      setFrogColors();
      customAdapter.setUseFrogColors(true);

      long ct = System.currentTimeMillis();

      chart.setSystemColorIndex(1, 64);
      chart.setSystemColorIndex(2, 1);

      if (timer)
      {
        adaptTime += System.currentTimeMillis() - ct;
      }
    }

    long ct = System.currentTimeMillis();

    chart.setCustomInterface(new CHTGuiItem(18001, false, false));
    chart.setCustomInterface(new CHTGuiItem(18002, false, false));

    // disable moving of blobs
    chart.setAllowObjectMove(false);

    if (timer)
    {
      chartTime += System.currentTimeMillis() - ct;
      adaptTime += System.currentTimeMillis() - t;
    }
  }

  /**
   * Empties the row set, printing rather than throwing any IOException.
   */
  void deleteRowSet(GuiRowSet rowSet)
  {
    try
    {
      rowSet.clear();
    }
    catch (IOException ioex)
    {
      ioex.printStackTrace();
    }
  }

  /**
   * Builds one trace line per point with its group index, category index and value; setData calls
   * it only when adapter tracing is on.
   */
  private void outputData()
  {
    CellValue cellValue;
    Enumeration objects;
    String msg;
    traceAdapterOutput("begin outputData");
    msg = "";
    objects = objectList.elements();

    while (objects.hasMoreElements())
    {
      cellValue = (CellValue) objects.nextElement();
      msg = msg + "\ngroupID: " + groupIndices.getIndex(cellValue.getGroupID());
      msg =
        msg + " category: " + categoryIndices.getIndex(cellValue.getCategory());
      msg = msg + " value: " + cellValue.getValue();
    }

    traceAdapterOutput(msg);
    traceAdapterOutput("end outputData");
  }

  public void borderChanged()
  {
  }

  /**
   * Reapplies the two frog colors whatever the current look and feel.
   */
  public void colorChanged()
  {
    setFrogColors();
  }

  public void dimensionChanged()
  {
  }

  public void fontChanged()
  {
  }

  public void iconChanged()
  {
  }

  public void insetsChanged()
  {
  }

  public void intChanged()
  {
  }

  public void stringChanged()
  {
  }

  public void objectChanged()
  {
  }

  public void endComponentUpdate()
  {
  }

  public void setupComponentImpl()
  {
  }

  @Override
  public void setPersonasDelegate(PersonasBasicComponentI arg0) {

  }

  /**
   * No value changes are ever reported.
   */
  @Override
  public GuiExternalEvent firePersonasValueChanges()
  {
    return null;
  }
}
