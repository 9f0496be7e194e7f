/*
 * Copies chart customizing settings between a backend row set and the exchange objects of a
 * CHTChart, in the direction chosen by the r3ToBean flag of convertCustomData. In the
 * backend-to-bean direction, loadProxyValues first parses the rows into portVector and
 * attributeMap. The ConversionTables entries are then resolved through proxyValue, with port and
 * attribute inheritance, and written into the exchange objects by reflection. In the reverse
 * direction the same tables are read from the exchange objects, proxyValue hands the new values to
 * the stored entries, and writeProxyValues emits the changed ones as new rows. The fetched
 * exchange objects sit in the shared messengers array, whose slot numbers the table entries
 * address. So setChart must come before convertCustomData, and a bean-to-backend run depends on
 * the maps and saved colors left by an earlier backend-to-bean run on the same instance.
 */
package com.sap.components.controls.chart;

import com.briviVex.beans.chtchart.CHTChart;
import com.briviVex.beans.chtchart.CHTConstant;
import com.briviVex.beans.chtchart.exchange.ExchangeChartArea;
import com.briviVex.beans.chtchart.exchange.ExchangeChartAxis;
import com.briviVex.beans.chtchart.exchange.ExchangeChartChart;
import com.briviVex.beans.chtchart.exchange.ExchangeChartDataLabel;
import com.briviVex.beans.chtchart.exchange.ExchangeChartLegend;
import com.briviVex.beans.chtchart.exchange.ExchangeChartSeries;
import com.briviVex.beans.chtchart.exchange.ExchangeChartTitle;
import com.briviVex.beans.chtchart.exchange.ExchangePlotArea;
import com.sap.components.util.StringUtil;
import com.sap.guiservices.dataprovider.GuiRowSet;

import java.awt.Font;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.UIManager;

/**
 * Constants used unqualified below, such as the CT_ chart types and the CONV_EXCEPTION_ codes,
 * come from the implemented interfaces.
 */
class CustomAdapter implements
  CHTConstant,
  IPorts,
  ICustomBundles,
  ICustomDrawingArea,
  ICustomValues,
  IChartTypes,
  IChartDataTypes,
  IConversionConstants
{
  public final static String __PerforceId =
    "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/CustomAdapter.java#1 $";

  /**
   * A MASTER column that starts with this string marks the row as a port definition rather than an
   * attribute.
   */
  private final static String  PORT_STRING  = "P";
  /**
   * Stands for a set flag. In the MASTER column it makes an attribute master, and as a value it
   * means boolean true, a visible legend or axis range 2.
   */
  private final static String  CHOSEN       = "X";
  /**
   * A ConversionTables entry whose port, bundle and attribute all equal these sentinels is skipped
   * by both scan methods.
   */
  private final static int     NO_PORT      = -1;
  private final static int     NO_BUNDLE    = -1;
  private final static int     NO_ATTRIBUTE = -1;
  /**
   * Starting value of foundPort; reaching the attribute lookup with it still set raises
   * InternalError.
   */
  private final static int     NO_PORT_FOUND = Integer.MIN_VALUE;

  /**
   * Source of every getExchangeData call and target of every setExchangeData call; it must be set
   * through setChart before convertCustomData runs.
   */
  private CHTChart             chart;
  /**
   * Kept from convertCustomData so that setPointsAndLabels can turn a cell's group id into a
   * series row.
   */
  private IndexAssigner        groupIndices;           // groups => series names
  /**
   * DataPort entries in row order; proxyValue scans them linearly and takes the first match, so a
   * later duplicate of port, bundle and key is never reached.
   */
  private Vector               portVector;             // port data
  /**
   * Maps a DataAttribKey (attribute, bundle, object id) to its DataAttribValue; a later row with
   * the same key replaces the earlier one through put.
   */
  private Hashtable            attributeMap;           // attribute values
  /**
   * When set, a backend-to-bean run saves the title, area, legend, plot and axis-title interiors
   * and replaces them; a bean-to-backend run restores the saved values before reading, so the
   * replacement colors are not exported.
   */
  private boolean              useFrogColors = false;
  /**
   * Reset at the start of convertSeriesData and latched true by checkBgColor; setFrogSettings then
   * colors the plot area 65 instead of 64.
   */
  private boolean              useOneBgColor = false;
  /**
   * Fifteen slots addressed by ConversionTables objectIndex: 0 to 9 are the main objects from
   * initMessengers, 10 the current series, 11 and 12 the primary x and y value ranges, 13 a point
   * and 14 a data label.
   */
  private Object []            messengers;
  /**
   * Interior style and color index saved by saveOriginalSettings and written back by
   * restoreOriginalSettings, one pair per object.
   */
  private int                  chartAreaStyle, chartAreaColorIndex;
  private int                  chartPlotStyle, chartPlotColorIndex;
  private int                  chartTitleStyle, chartTitleColorIndex;
  private int                  chartLegendStyle, chartLegendColorIndex;
  private int                  chartAxisXprimStyle, chartAxisXprimColorIndex;
  private int                  chartAxisXsecStyle, chartAxisXsecColorIndex;
  private int                  chartAxisYprimStyle, chartAxisYprimColorIndex;
  private int                  chartAxisYsecStyle, chartAxisYsecColorIndex;
  /**
   * Supplies the trace switches and output, the timer flag and time accumulator, and the backend
   * version used by readExceptionValue.
   */
  private Adapter              adapter;

  CustomAdapter(Adapter adapter)
  {
    this.portVector = new Vector();
    this.attributeMap = new Hashtable();
    this.adapter = adapter;
  }

  /**
   * Must be called before convertCustomData, since every exchange access goes through this chart.
   */
  void setChart(CHTChart chart)
  {
    this.chart = chart;
  }

  void setUseFrogColors(boolean useFrogColors)
  {
    this.useFrogColors = useFrogColors;
  }

  ////////////////////////////////////////////////////////////////////////////////
  //
  // load port- and attribute-values from table ADTAB to protected data structures
  //
  ////////////////////////////////////////////////////////////////////////////////

  private void loadProxyValues(GuiRowSet rowSet)
  {
    // Column layout: 1 object id, 2 bundle id as a Byte, 3 group key or attribute id, 4 MASTER, 5
    // port number or value. Any exception, such as a null MASTER or a non-numeric port, ends the
    // load at that row, and the rows read so far stay in the maps.
    try {
      rowSet.setIndex(0);  // we can optionally access rowSet by index
      while(rowSet.next()) {
        String master = (String)rowSet.getColumnItem(4);  // MASTER column
        String objectID = (String)rowSet.getColumnItem(1);
        byte bundleID = ((Byte)rowSet.getColumnItem(2)).byteValue();
        if (master.startsWith(PORT_STRING)) { // port info
          // getColumnItem(5) => PORT value
          int port = Integer.parseInt((String)rowSet.getColumnItem(5));
          // proxyValue matches this key against the requested group; a null or empty key makes the
          // port a groupless fallback for its port and bundle.
          String key = (String) rowSet.getColumnItem(3);
          // remember this port for later usage in proxyValue()
          portVector.addElement(new DataPort(port, bundleID, objectID, key));
        }
        else { // attribute id or value
          // Leading blanks are removed first because Integer.parseInt rejects them.
          int attributeID = Integer.parseInt(StringUtil.cutLeadingChars((String)rowSet.getColumnItem(3), ' '));
          // A master attribute is never changed by proxyValue's set path, and writeProxyValues
          // skips it.
          boolean masterFlag = master.startsWith(CHOSEN);
          String value = (String)rowSet.getColumnItem(5);
          // New entries start unchanged, with no original value, so only later set calls through
          // proxyValue can make them candidates for writeProxyValues.
          attributeMap.put(new DataAttribKey(attributeID, bundleID, objectID),
                           new DataAttribValue(masterFlag, false, null, value));
        }
      }
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void writeProxyValues (GuiRowSet rowSet)
  {
    if (adapter.traceChangedIsOn())
      adapter.traceChangedOutput("writeProxyValues");

    try {
      // One new row is appended through newRow for each attribute that is not master and is marked
      // changed.
      rowSet.setIndex(1);

      // Hashtable enumeration order is unspecified, so the rows are appended in no fixed order.
      Enumeration e = attributeMap.keys();
      while(e.hasMoreElements()){
          DataAttribKey key = (DataAttribKey)e.nextElement();
          DataAttribValue value = (DataAttribValue)attributeMap.get(key);
          if ((value.getMaster()) == false
               && value.getChanged() == true){
              if (adapter.traceChangedIsOn()){
                  adapter.traceChangedOutput("key.bundleID: " + key.getBundleID());
                  adapter.traceChangedOutput("key.getObjectID: " + key.getObjectID());
                  adapter.traceChangedOutput("key.getAttributeID: " + key.getAttributeID());
                  adapter.traceChangedOutput("value.getValue: " + value.getValue()+ "\n");
             }

            rowSet.newRow();
            // The object id is padded with trailing blanks to 40 characters. A longer id makes
            // padString throw InternalError, which the IOException handler below does not catch,
            // so it leaves this method.
            rowSet.setColumnValue(1, padString(key.getObjectID(), 40));
            rowSet.setColumnValue(2, key.getBundleID());
            // Example: attribute 2000 becomes 35 blanks, then "2000", then one blank, 40
            // characters in all.
            rowSet.setColumnValue(3,
                                  convertAttributeID(String.valueOf(key.getAttributeID()))
                                  );
            // The MASTER column gets one blank, which neither starts with PORT_STRING nor with
            // CHOSEN, so loadProxyValues would read the row back as a non-master attribute.
            rowSet.setColumnValue(4, " ");
            rowSet.setColumnValue(5,
                               padString(value.getValue(),80));
           }
       }
    } 
    catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Example: "12" gives 37 blanks, "12" and a blank. Any id of 39 or more characters leaves no
   * room and throws InternalError.
   */
  private String convertAttributeID(String s)
  {
    int padLength = 39 - s.length();    // right-aligned in 39 chars, one blank at end

    if (padLength <= 0) {
      throw new InternalError("invalid attribute id: "+s);
    }
    char [] pad = new char[padLength];
    for (int i = 0; i < pad.length; i++) pad[i] = ' ';
    return new String(pad)+s+" ";
  }

  /**
   * Pads s with trailing blanks to exactly padLength characters; for example "AB" with 5 gives "AB
   * ". A string of exactly that length is returned unchanged, and a longer one throws
   * InternalError.
   */
  private String padString (String s, int padLength)
  {
    padLength -= s.length(); 

    if (padLength < 0) {
      throw new InternalError("invalid objectID: "+s);
    }
    if (padLength == 0) {
      return s;
    }
    char [] pad = new char[padLength];
    for (int i = 0; i < pad.length; i++) pad[i] = ' ';
    String  returnValue =  s + new String(pad);  
    return returnValue;
  }

 /**
  * Prints, for each row, the quoted object id together with its length so padding is visible, then
  * the bundle, attribute id and value; column 4 is not printed.
  */
 void dumpRowSet ( GuiRowSet rowSet)
 {
   try {
     rowSet.setIndex(0);  // we can optionally access rowSet by index
     while(rowSet.next()) {
       System.out.println("objectID: \""+rowSet.getColumnItem(1)+"\"");
       System.out.println("objectID.length: "+((String)rowSet.getColumnItem(1)).length());
       System.out.println("bundleID: "+rowSet.getColumnItem(2));
       System.out.println("attributeID: "+rowSet.getColumnItem(3));
       System.out.println("value: "+rowSet.getColumnItem(5)+"\n");
     }
   }
   catch(IOException e) {
     e.printStackTrace();
   }
 }


  ////////////////////////////////////////////////////////////////////////////
  //
  // proxy/attribute value access
  //
  ////////////////////////////////////////////////////////////////////////////

  private DataAttribValue proxyValue(int port, byte bundleID, int attributeID, String groupID, String v, boolean set)
  {
     // Looks for a port match first within the given group, then among groupless ports, then on a
     // parent port; an attribute id of 500 or more is retried as id % 500 on bundle 0. When set is
     // true, a non-empty v is handed to the found non-master entry. Returns the entry, or null
     // when nothing is found or a read finds a null value.
     boolean     bundleFound = false;        // indicates that port and bundle are valid
     boolean     error = false;              // indicates that port and bundle are invalid
     boolean     attributeFound = false;      // indicates that attribute found
     boolean     inheritance = false;        // indicates that inheritance port and bundle
                                              // must be used to get value for attribute
     int         currentPort = port;
     byte        currentBundle = bundleID;
     int         currentAttribute = attributeID;
     // An index into portVector that is kept across loop passes and read back with elementAt when
     // the attribute is looked up.
     int         foundPort = NO_PORT_FOUND;

     do {
        // if groupID is specified, accept only bundle+port with same groupID
        if (bundleFound == false && groupID != null && !"".equals(groupID)) {
           // The group pass runs only while no port is matched yet; the first DataPort with equal
           // port, bundle and key wins.
           for (Enumeration e = portVector.elements(); e.hasMoreElements(); ) {
              DataPort dataPort = (DataPort)e.nextElement();
              if (dataPort.port == currentPort &&
                  dataPort.bundleID == currentBundle &&
                  dataPort.key.equals(groupID)) {
                bundleFound = true;
                foundPort = portVector.indexOf(dataPort);
                break;
              }
           }
        }
        // accept only bundle+port with no groupID
        if (bundleFound == false) {
           // Also taken when a group was given but no port carries that key, so groupless ports
           // serve as defaults for every group.
           for (Enumeration e = portVector.elements(); e.hasMoreElements(); ) {
              DataPort dataPort = (DataPort)e.nextElement();
              if ((dataPort.key == null || "".equals(dataPort.key)) &&
                   dataPort.port == currentPort &&
                   dataPort.bundleID == currentBundle) {
                bundleFound = true;
                foundPort = portVector.indexOf(dataPort);
                break;
              }
           }
        }
        if (bundleFound == false) {    // port or bundle not valid
           // determine inheritance port and bundle from table entry
           if (currentBundle == 0) {      // inheritance for only-port is port 1
              if (currentPort != 1) {    // port is not port 1
              currentPort = 1;        // use port 1 as inheritance port
              }
              else {
                 error = true;          // port is port 1, don't inherit
              }
           }
           else {                       // inheritance for bundle is corresponding only-port
              // The switch reads currentPort, so a repeated fallback moves on from the port that
              // was last tried.
              switch (currentPort) {
                // Example: port 7, bundle 3 not found retries as port 5, bundle 3; if that also
                // misses, port 5 falls to the default and ends with error.
                case 3:
                case 4:
                 currentPort = 2;
                 break;
                case 6:
                case 7:
                 currentPort = 5;
                 break;
                case 9:
                case 10:
                 currentPort = 8;
                 break;
                case 12:
                case 13:
                 currentPort = 11;
                 break;
                case 15:
                case 16:
                 currentPort = 14;
                 break;
                case 18:
                case 19:
                 currentPort = 17;
                 break;
                case 21:
                case 22:
                 currentPort = 20;
                 break;
                default:                  // other ports => error
                 error = true;
              }
           }
         }
         else {     // port or bundle are valid => look for attribute
           // A found port always sets foundPort in the passes above, so this guard only catches a
           // broken loop state.
           if (foundPort == NO_PORT_FOUND) {
              throw new InternalError("trying to access attribute without a port");
           }
           attributeFound = false;
           DataPort p = (DataPort)portVector.elementAt(foundPort);
           // The key uses the found port's bundle and object id, so the attribute is looked up
           // under the object the port row names, not under the requested port number.
           DataAttribKey key = new DataAttribKey(currentAttribute, p.bundleID, p.objectID);
           DataAttribValue val = (DataAttribValue)attributeMap.get(key);
           if (val != null) {           // attribute found => return it
           attributeFound = true;
           if (set) {                // caller wants to change value
              // Null and empty strings are never stored, and master entries are left as they are;
              // in both cases the entry is still returned.
              if (v != null && val.getMaster() == false && v.equals("") == false) {
                 // On the inheritance path the entry belongs to bundle 0. Its current value is
                 // copied to the original value on the first change only, and the new value then
                 // goes through checkOriValue rather than checkValue.
                 if (inheritance) {     // must change original value
                 if (val.getOriValue() == null) {  // first change to this attribute
                    val.setOriValue(val.getValue());
                 }
                 val.checkOriValue(v);
                 }
                 else {
                    val.checkValue(v);
                 }
              }
              return val;
           }
           else {                    // caller wants value
              // A null value is not returned here. Since bundleFound is already true the loop
              // ends, and the method returns null without a trace message.
              if (val.getValue() != null) {  // avoid null values
                 return val;
              }
            }
          }
          if (attributeFound == false) {   // not found => handle inheritance
            // Example: attribute 2003 on bundle 2 not found becomes attribute 3 on bundle 0 with
            // the same port, and the port search restarts. Because the result is below 500, a
            // second miss ends with error.
            if (currentAttribute >= 500) {   // convert to original attribute and set inheritance
               currentAttribute %= 500;
               currentBundle = 0;           // inheritance
               bundleFound = false;         // continue with while
               inheritance = true;
            }
            else {                       // no inheritance => give up
               error = true;
            }
         }
      }
    } while ((bundleFound == false) && (error == false));

    // The trace is written only for unresolved ports or attributes, not for a found entry with a
    // null value.
    if (error == true) {                    // can't determine port and bundle or attribute
        String s = "ERROR: attribute" + port+" "+bundleID+" "+attributeID;
        s += "  not found (ignore this if version of gui > version of backend)" ;
        adapter.traceAdapterOutput(s);
    }
    return null;                           // error occured => attribute not valid
  }


  ////////////////////////////////////////////////////////////////////////////////
  //
  // enum conversion
  //
  ////////////////////////////////////////////////////////////////////////////////

  private int convertCtrlEnum(int Value, int enumKey)   
  {
    // enumTab rows are pairs whose column 0 is the backend code and column 1 the bean value. This
    // scan maps bean to backend, and the first match wins. A miss throws RuntimeException, which
    // the ENUM case of readExceptionValue turns into null.
    int[][] table = ConversionTables.enumTab[enumKey];
    if (table == null)
      throw new InternalError("enumKey not supported: " + enumKey);
    for (int i = 0 ; i < table.length; i++)
      if (table[i][1] == Value)
        return table[i][0];
    throw new RuntimeException("corresponding value not found, value:" + Value + " enumKey:" + enumKey);
  }

  private int convertR3Enum(String Value, int enumKey)   
  {
    // The reverse of convertCtrlEnum. InternalError is an Error, so the catch (Exception) in
    // writeValue does not stop it on a non-numeric or unmatched value, and it propagates out of
    // convertCustomData.
    int[][] table = ConversionTables.enumTab[enumKey];
    if (table == null)
      throw new InternalError("enumKey not supported: " + enumKey);
    int key = 0;
    try {
      key = Integer.parseInt(Value);
    }
    catch(Exception e) {
      throw new InternalError("illegal value (not an enumeration): " + Value);
    }

    for (int i = 0 ; i < table.length; i++)
      if (table[i][0] == key)
        return table[i][1];
    throw new InternalError("corresponding value not found: " + Value + enumKey);
  }

  ////////////////////////////////////////////////////////////////////////////////
  //
  // value conversion
  //
  ////////////////////////////////////////////////////////////////////////////////


  private void writeExceptionValue(Field field, 
                                   Object parent, 
                                   DataAttribValue dataValue, 
                                   int exception, 
                                   int exceptionKey,
                                   int messengerIndex)
  {
    // Applies a backend value for entries with special conversions and records the Java type on
    // dataValue. The RGB color, EOL and events cases leave both the field and the type as they
    // were.
    String value = dataValue.getValue();

    try {
      switch (exception) {
        case CONV_EXCEPTION_RGBCOLOR:
            break;
        case CONV_EXCEPTION_TF_UNDERLINE:   // inverted boolean
            try {
                 // Example: "1" sets false, while "0" or "2" sets true; readExceptionValue writes
                 // true as "2", so a stored "0" comes back as "2". A non-numeric value changes
                 // neither the field nor the type.
                 field.setBoolean(parent, Integer.parseInt(value) != 1);
                 dataValue.setType(DataAttribValue.BOOLEAN);
            }
            catch (NumberFormatException e) {
              /* do nothing in case of exception */
            }
            break;
        case CONV_EXCEPTION_ENUM:           // enumeration
            // The type is recorded only after convertR3Enum succeeds.
            field.setInt(parent, convertR3Enum(value, exceptionKey));
            dataValue.setType(DataAttribValue.INT);
            break;
        case CONV_EXCEPTION_COVERING:       // boolean stored as "1"
            // Only the exact string "1" counts as true; CHOSEN does not.
            field.setBoolean(parent, "1".equals(value));
            dataValue.setType(DataAttribValue.BOOLEAN);
            break;
        case CONV_EXCEPTION_EOL:
            break;
        case CONV_EXCEPTION_AXIS_RANGE:
            // readExceptionValue maps field value 1 to a blank and every other value to CHOSEN, so
            // the pair round-trips for 1 and 2.
            if (CHOSEN.equals(value))
              field.setInt(parent, 2);
            else
              field.setInt(parent, 1);
            dataValue.setType(DataAttribValue.INT);
            break;
        case CONV_EXCEPTION_EVENTS:
            break;
        case CONV_EXCEPTION_INTERIOR_STYLE: // interior style
            try {
              // Interior style 4 is mapped to 0 on the way in. readExceptionValue writes the field's
              // number back unchanged, so a 4 read this way comes back as 0.
              if (Integer.parseInt(value) == 4)
                field.setInt(parent, 0);
              else
                field.setInt(parent, Integer.parseInt(value));
            }
            catch (NumberFormatException e) {
              /* do nothing in case of exception */
            }
            // The type is recorded even when parsing failed and the field was left unchanged.
            dataValue.setType(DataAttribValue.INT);
            break;
        case CONV_EXCEPTION_FONTNAME: {     // font name
            // The backend value is ignored here. The field gets the family of the look-and-feel
            // entry "propFont", or of a 12-point plain Dialog font when that entry is absent.
            Font propFont = (Font)UIManager.get("propFont");
            if (propFont == null) { 
              propFont = new Font("Dialog", Font.PLAIN, 12);
            }
            field.set(parent, propFont.getFamily());
            dataValue.setType(DataAttribValue.STRING);
            break;
          }
        // The position depends on the legend visibility attribute 2000 on port 2, bundle 1: when
        // it is CHOSEN the value is converted through CO_ENUM_LEGEND_POS, otherwise -1 is stored.
        // A missing attribute makes proxyValue return null, and the NullPointerException from
        // getValue is printed by writeValue's catch.
        case CONV_EXCEPTION_LEGEND_POS: {
            // looks for main bundle 
            String visibility = proxyValue(2, (byte) 1, 2000, null, null, false).getValue();
            // change port value only if main attribute is set
            if (CHOSEN.equals(visibility))
              field.setInt(parent, convertR3Enum(value, CO_ENUM_LEGEND_POS));
            else
              field.setInt(parent, -1);
            dataValue.setType(DataAttribValue.INT);
            break;
         }
         case CONV_EXCEPTION_SERIES_DATA_LABEL:
              // Anything but CHOSEN leaves the field alone and sets the series data label type
              // instead; the cast needs messengerIndex to address slot 10, the series.
              if (CHOSEN.equals(value))
                field.setBoolean(parent, true);
              else
                ((ExchangeChartSeries)messengers[messengerIndex]).dataLabel.type = CT_DATALABELS_SHOW_VALUE;
              dataValue.setType(DataAttribValue.BOOLEAN);
              break;
         case CONV_EXCEPTION_POINT_DATA_LABEL:
              // The cast needs messengerIndex to address slot 14, where setPointsAndLabels puts
              // the data label.
              if (CHOSEN.equals(value))
                field.setBoolean(parent, true);
              else
                ((ExchangeChartDataLabel)messengers[messengerIndex]).type = 1;
              dataValue.setType(DataAttribValue.BOOLEAN);
              break;
         default:
              // Unknown codes are only logged, and the field and type stay untouched.
              System.err.println("unknown exception: " + exception);
      }
     }
     catch (IllegalAccessException e) {
          e.printStackTrace();
     }
   }

  /**
   * Builds a trace label from the slot name and the field path; for example slot 3 with
   * {"interior", "style"} gives "LEGEND.interior.style.", to which scanConvertTabBeanToR3 appends
   * the value. A slot outside 0 to 14 gets no prefix.
   */
  private String writeValueDebugInfo (int messengerIndex, String [] fieldNames) 
  {
    String s = "";
    switch (messengerIndex) {
      case 0 : s += "CHART."; break;
      case 1 : s += "TITLE."; break;
      case 2 : s += "AREA."; break;
      case 3 : s += "LEGEND."; break;
      case 4 : s += "DATATABLE."; break;
      case 5 : s += "PLOT."; break;
      case 6 : s += "PRIM_X_AXIS."; break;
      case 7 : s += "PRIM_Y_AXIS."; break;
      case 8 : s += "SEC_X_AXIS."; break;
      case 9 : s += "SEC_Y_AXIS."; break;
      case 10 : s += "SERIES."; break;
      case 11 : s += "VALUE_RANGE_X."; break;
      case 12 : s += "VALUE_RANGE_Y."; break;
      case 13 : s += "POINT."; break;
      case 14 : s += "DATA_LABEL."; break;
    }

    for (int i = 0; i <  fieldNames.length; i++) {
        s += fieldNames[i];
        if (i != fieldNames.length)
          s += ".";
    } 
    return s;
  }


  private void writeValue(int messengerIndex, String [] fieldNames, DataAttribValue dataValue, int exception, int exceptionKey)
  {
    // A null value is skipped, so the bean keeps its current setting.
    String value = dataValue.getValue();
    if (value == null)
      return;

    try {
      Object o = messengers[messengerIndex];
      // Every name but the last selects a field of the current object, and the last names the
      // field to write; {"interior", "colorIndex"} on slot 2 reads the area's interior and then
      // writes its colorIndex. getDeclaredField only finds fields declared in the object's own
      // class, not inherited ones.
      for (int i = 0; i < fieldNames.length - 1; i++) {
        o = o.getClass().getDeclaredField(fieldNames[i]).get(o);
      }
      Field field = o.getClass().getDeclaredField(fieldNames[fieldNames.length - 1]);
      
      if(exception != CONV_EXCEPTION_NONE) {
        writeExceptionValue(field,o,dataValue,exception,exceptionKey, messengerIndex);
      }
      else {
        // Plain conversion by field type: int through parseInt, boolean true only for CHOSEN,
        // String as is, double through Double.valueOf. Any other type is skipped and no type is
        // recorded.
        Class type = field.getType();

        if(type == int.class) {
          field.setInt(o, Integer.parseInt(value));
          dataValue.setType(DataAttribValue.INT);
        }
        else if(type == boolean.class) {
          field.setBoolean(o, CHOSEN.equals(value));
          dataValue.setType(DataAttribValue.BOOLEAN);
        }
        else if(type == String.class) {
          field.set(o, value);
          dataValue.setType(DataAttribValue.STRING);
        }
        else if(type == double.class) {
          field.setDouble(o, Double.valueOf(value).doubleValue());
          dataValue.setType(DataAttribValue.DOUBLE);
        }
      }
    } 
    catch (Exception e) { 
      // A missing field or a malformed number is printed and leaves the field as it was; errors
      // such as InternalError are not caught here.
      e.printStackTrace(); 
    }
  }


  private String readExceptionValue(Field field, Object o, int exception, int exceptionKey)
  { 
    // Returns the backend string for a special conversion, or null. A null makes
    // scanConvertTabBeanToR3 skip the entry, so the RGB color, EOL, events, font name and both
    // data-label cases are never written back.
    try {
      switch (exception) {
        case CONV_EXCEPTION_RGBCOLOR:
            return null;
        case CONV_EXCEPTION_TF_UNDERLINE:      // inverted boolean
            return field.getBoolean(o) ? "2" : "1";
        case CONV_EXCEPTION_ENUM:              // enumeration
            try {
              // A bean value missing from the table yields null, so the stored attribute is left
              // as it was.
              return String.valueOf(convertCtrlEnum(field.getInt(o),exceptionKey));
            }
            catch (RuntimeException e) {
              return null;
            }
        case CONV_EXCEPTION_COVERING:          // boolean stored as "1"
            return field.getBoolean(o) ? "1" : "0";
        case CONV_EXCEPTION_EOL:
            return null;
        case CONV_EXCEPTION_AXIS_RANGE:
            return field.getInt(o)==1 ? " " : CHOSEN;
        case CONV_EXCEPTION_EVENTS:
            return null;
        case CONV_EXCEPTION_INTERIOR_STYLE:    // interior style
            // Only backend version 0 stores the unset style -1 as "0".
            if( adapter.getVersion()==0) {
             // version 0: store -1 as 0
             if( field.getInt(o)==-1)
              return "0";
            }
            return String.valueOf(field.getInt(o));
        case CONV_EXCEPTION_FONTNAME:
            return null;
        case CONV_EXCEPTION_LEGEND_POS:{
            // A position that converts to 0 switches the visibility attribute 2000 off and returns
            // null, leaving the stored position as it was; any other position switches it on and
            // is exported. Both calls go through proxyValue's set path, which leaves master
            // entries unchanged.
            int pos = convertCtrlEnum(field.getInt(o),CO_ENUM_LEGEND_POS);

            if (pos==0) {
              // set main attribute off
              proxyValue(2, (byte) 1, 2000, null, " ", true);
              return null;     // don't change port values if main is switched off
            }
            else {
              // set main attribute on
              proxyValue(2, (byte) 1, 2000, null, CHOSEN, true);
              return String.valueOf(pos);
            }
         }
         case CONV_EXCEPTION_SERIES_DATA_LABEL:
              return null;
         case CONV_EXCEPTION_POINT_DATA_LABEL:
              return null;
         default:
              System.err.println("***unknown exception: " + exception);
              return null;
      }
    }
    catch (IllegalAccessException e) {
      e.printStackTrace();
      return null;
    }
  }

  private String readValue(int messengerIndex, String [] fieldNames, int exception, int exceptionKey)
  {
    // Walks the same field path as writeValue. Examples: int 5 gives "5", true gives CHOSEN and
    // false a blank, double 3 gives "3.0", and a String field may return null. Other types and any
    // exception give null, which makes the caller skip the entry.
    try {
      Object o = messengers[messengerIndex];
      for (int i = 0; i < fieldNames.length - 1; i++) {
        o = o.getClass().getDeclaredField(fieldNames[i]).get(o);
      }
      Field field = o.getClass().getDeclaredField(fieldNames[fieldNames.length - 1]);

      if(exception != CONV_EXCEPTION_NONE) {
        return readExceptionValue(field,o,exception,exceptionKey);
      }
      else {
        Class type = field.getType();

        if(type == int.class) {
          return String.valueOf(field.getInt(o));
        }
        else if(type == boolean.class) {
          return field.getBoolean(o) ? CHOSEN : " ";
        }
        else if(type == String.class) {
          return (String)field.get(o);
        }
        else if(type == double.class) {
          return String.valueOf(field.getDouble(o));
        }
        return null;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }


  private void scanConvertTabR3ToBean(ConvertObject [] table, String groupName)
  {
    // An entry with a non-empty group of its own replaces the current group, and the replacement
    // stays for all later entries of the table, not only for that entry.
    String kai = groupName;
    for (int i = 0; i < table.length; i++) {
      ConvertObject c = table[i];
      DataAttribValue value = null;

      // Entries carrying all three sentinels hold no backend attribute and are skipped.
      if (c.port != NO_PORT || c.bundleID != NO_BUNDLE || c.attributeID != NO_ATTRIBUTE) {
        if (c.groupName != null && !"".equals(c.groupName)) {
          kai = c.groupName;
        }
        // A null result, meaning the attribute is missing or its value is null, leaves the bean
        // field as it was.
        value = proxyValue(c.port, c.bundleID, c.attributeID, kai, null, false);
      }

      if (value != null) {
        writeValue(c.objectIndex, c.fieldNames, value, c.exception, c.enumKey);
      }
    }
  }

  private void scanConvertTabBeanToR3 ( ConvertObject [] table, String groupName)
  {
    for (int i = 0; i < table.length; i++) {
      ConvertObject c = table[i];

      if (c.port != NO_PORT || c.bundleID != NO_BUNDLE || c.attributeID != NO_ATTRIBUTE) {
        // Nothing is exported for an entry whose bean value reads as null.
        String value = readValue(c.objectIndex, c.fieldNames, c.exception, c.enumKey);
        if (value != null) {
          // Unlike the read direction, an entry's own group applies only when the caller passed
          // null, and once taken it stays for the rest of the table.
          if (groupName == null && c.groupName != null) {
            groupName = c.groupName;
          }
          DataAttribValue returnValue
            = proxyValue(c.port, c.bundleID, c.attributeID, groupName, value, true);

          // Only entries that report a change after the set call are traced.
          if (adapter.traceChangedIsOn() && returnValue != null &&
            returnValue.getChanged()){
                String s = writeValueDebugInfo (c.objectIndex, c.fieldNames);
                s += returnValue.getValue() + "\n";
                adapter.traceChangedOutput(s);
          }
        }
      }
    }
  }

  private void initMessengers ()
  {
    // For axis objects (kind 1) the second argument chooses primary 0 or secondary 1, and the
    // third chooses x 0 or y 1, as the slot comments show.
    long t = System.currentTimeMillis();
    messengers[0]                                   // chart
      = chart.getExchangeData(3, 0, 0, 0);
    messengers[1]                                   // title
      = chart.getExchangeData(10, 0, 0, 0);
    messengers[2]                                   // area
      = chart.getExchangeData(0, 0, 0, 0);
    messengers[3]                                   // legend
      = chart.getExchangeData(13, 0, 0, 0);
    messengers[4]                                   // data table
      = chart.getExchangeData(5, 0, 0, 0);
    messengers[5]                                   // plot
      = chart.getExchangeData(7, 0, 0, 0);
    messengers[6]                                   // primary x axis
      = chart.getExchangeData(1, 0, 0, 0);
    messengers[7]                                   // primary y axis
      = chart.getExchangeData(1, 0, 1, 0);
    messengers[8]                                   // secondary x axis
      = chart.getExchangeData(1, 1, 0, 0);
    messengers[9]                                   // secondary y axis
      = chart.getExchangeData(1, 1, 1, 0);

    // Time spent in the chart calls is added only while the adapter's timer flag is on.
    if (adapter.timer)
      adapter.incChartTime(System.currentTimeMillis() - t);

    if (adapter.traceCustomIsOn()){
        dumpMessengers(true);
    }
  }

  private void writeMessengers ()
  {
    if (adapter.traceCustomIsOn()){
           dumpMessengers(false);
    }

    long t = System.currentTimeMillis();
    // Each slot goes back with the same arguments it was fetched with in initMessengers, so the
    // slot numbers must stay aligned between the two methods.
    chart.setExchangeData(3, 0,0,0,messengers[0]);
    chart.setExchangeData(10, 0,0,0,messengers[1]);
    chart.setExchangeData(0, 0, 0, 0, messengers[2]);
    chart.setExchangeData(13, 0, 0, 0, messengers[3]);
    chart.setExchangeData(5, 0,0,0,messengers[4]);
    chart.setExchangeData(7, 0, 0, 0, messengers[5]);
    chart.setExchangeData(1, 0, 0, 0, messengers[6]);
    chart.setExchangeData(1, 0, 1, 0, messengers[7]);
    chart.setExchangeData(1, 1, 0, 0, messengers[8]);
    chart.setExchangeData(1, 1, 1, 0, messengers[9]);

    if (adapter.timer)
      adapter.incChartTime(System.currentTimeMillis() - t);
  }

  private void dumpMessengers(boolean isGet){
    String s = isGet ? "Get-" : "Set-";

    dumpMessenger(messengers[0], s + "Chart" );
    dumpMessenger(messengers[1], s + "Title" );
    dumpMessenger(messengers[2], s + "Area" );
    dumpMessenger(messengers[3], s + "Legend" );
    dumpMessenger(messengers[4], s + "DataTable" );
    dumpMessenger(messengers[5], s + "Plot" );
    dumpMessenger(messengers[6], s + "Prim_X_Axis" );
    dumpMessenger(messengers[7], s + "Prim_Y_Axis" );
    dumpMessenger(messengers[8], s + "Sec_X_Axis" );
    dumpMessenger(messengers[9], s + "Sec_Y_Axis" );
  }

  private int convertSeriesData(boolean r3ToBean, IndexAssigner groupIndices)
  {
    ExchangeChartSeries chartSeries;
    int                 series;
    int chartData        = 0;

    // Reset here so that each run decides the background rule from its own series only.
    useOneBgColor = false;
    // One exchange series is fetched for each group index, and the series number equals the
    // group's position in groupIndices.
    for(series = 0; series < groupIndices.getSize(); ++series) {
      long t = System.currentTimeMillis();
      chartSeries = (ExchangeChartSeries)chart.getExchangeData(9, series, 0, 0);

      if (adapter.timer)
        adapter.incChartTime(System.currentTimeMillis() - t);

      if (adapter.traceCustomIsOn()){
         dumpMessenger(chartSeries, "Get-Series-" + groupIndices.getKey(series));
       }
      // Slot 10 is what chartSeriesConvertTab entries address. The group key is passed as the
      // group name, so port rows keyed to this series are preferred over groupless ones.
      messengers[10] = chartSeries;
      if(r3ToBean)
        scanConvertTabR3ToBean(ConversionTables.chartSeriesConvertTab, groupIndices.getKey(series));
      else
        scanConvertTabBeanToR3(ConversionTables.chartSeriesConvertTab, groupIndices.getKey(series));

        // This runs in both directions and after the scan, so it overrides any autoName the table
        // wrote before the series is stored; in the bean-to-backend direction the series is not
        // stored back.
        chartSeries.stdDistribution.autoName = false;
        // The last matching series wins: for example a bubble series followed by a
        // histogram-by-rect series leaves 4. A later series of another type does not reset the
        // value.
        if(chartSeries.charttype == CT_HISTOGRAMM_BY_RECT || chartSeries.charttype == CT_HISTOGRAMM_BY_RECTSTDDEV) {
            chartData = 4;
        }
        if(chartSeries.charttype == CT_BUBBLE || chartSeries.charttype == CT_BUBBLE_3DEFFECT) {
            chartData = 6;
        }
        checkBgColor(chartSeries.charttype);  
      // Only the backend-to-bean direction stores the converted series back into the chart.
      if(r3ToBean) {

        if (adapter.traceCustomIsOn()){
            dumpMessenger(chartSeries, "Set-Series-" + groupIndices.getKey(series));
        }
        t = System.currentTimeMillis();
        chart.setExchangeData(9, series, 0, 0, messengers[10]);
        if (adapter.timer)
        adapter.incChartTime(System.currentTimeMillis() - t);
     }
    }
    // 0 when no series is a histogram by rect or a bubble chart.
    return chartData;
  }
 
  private void checkBgColor(int charttype){
    // Once true, the flag stays true for the rest of the run, even if later series are of a listed
    // type.
    if (useOneBgColor)
      return;

    switch (charttype){
        case CT_COLUMN_CLUSTERED:
        case CT_COLUMN_STACKED:
        case CT_COLUMN_STACKED100:
        case CT_BAR_CLUSTERED:
        case CT_BAR_STACKED:
        case CT_BAR_STACKED100:
        case CT_LINE:
        case CT_LINE_STACKED:
        case CT_LINE_STACKED100:
        case CT_LINE_MARKERS:
        case CT_LINE_MARKERS_STACKED:
        case CT_LINE_MARKERS_STACKED100:
        case CT_PROFILE:
        case CT_PROFILE_STACKED:
        case CT_PROFILE_STACKED100:
        case CT_PROFILE_MARKERS:
        case CT_PROFILE_MARKERS_STACKED:
        case CT_PROFILE_MARKERS_STACKED100:
        case CT_XYSCATTER:
        case CT_XYSCATTER_LINES:
        case CT_XYSCATTER_LINES_NOMARKERS:
        case CT_XYSCATTER_SMOOTH:
        case CT_XYSCATTER_SMOOTH_NOMARKERS:
        case CT_AREA:
        case CT_AREA_STACKED:
        case CT_AREA_STACKED100:
        case CT_BUBBLE:
        case CT_BUBBLE_3DEFFECT:
        case CT_MILESTONE_TRIANGLE:
        case CT_MILESTONE_TRIANGLE_MARKERS:
        case CT_MILESTONE:
        case CT_MILESTONE_MARKERS:
        case CT_STEP_LINE:
        case CT_STEP_AREA:
        case CT_HISTOGRAMM_BY_VALUE:
        case CT_HISTOGRAMM_BY_VALUESTDDEV:
        case CT_HISTOGRAMM_BY_RECT:
        case CT_HISTOGRAMM_BY_RECTSTDDEV:
        case CT_SPEEDOMETER_MAX:
        case CT_SPEEDOMETER_MIN:
        case CT_SPEEDOMETER_INNER:
        case CT_SPEEDOMETER_OUTER:
        case CT_QUADRANTMATRIX_LEFTBOTTOM:
        case CT_QUADRANTMATRIX_RIGHTTOP:
        case CT_QUADRANTMATRIX_RIGHTBOTTOM:
        case CT_QUADRANTMATRIX_LEFTTOP:
        case CT_MULTICOLOR_COLUMN_ALL:
        case CT_MULTICOLOR_COLUMN_LAST:
        case CT_MULTICOLOR_BAR_ALL:
        case CT_MULTICOLOR_BAR_LAST:
             useOneBgColor = false;
             break;
        // Any chart type not listed above makes a single background color apply.
        default:
             useOneBgColor = true;
             break;
     }
  }

 // set some values that are specific for the
 // the graphitti application but were hard-coded in the old version
 
 
  private void setGraphittiSpecials () 
  {
    ((ExchangeChartChart)messengers[0]).bounds.left      = -1;
    ((ExchangeChartChart)messengers[0]).bounds.top       = -1;
    ((ExchangeChartChart)messengers[0]).bounds.right     = -1;
    ((ExchangeChartChart)messengers[0]).bounds.bottom    = -1;
    ((ExchangeChartLegend)messengers[3]).moveable = false;
    ((ExchangeChartAxis)messengers[6]).colorizeHolidays = false;
    ((ExchangeChartAxis)messengers[7]).colorizeHolidays = false;
    ((ExchangeChartAxis)messengers[8]).colorizeHolidays = false;
    ((ExchangeChartAxis)messengers[9]).colorizeHolidays = false;
 }

  /**
   * Returns a chart data code. It starts from the series result (0, 4 or 6), becomes 1 when the
   * primary x axis has scaleType 2, then gains 2 when the primary y axis has it. Examples: a
   * bubble series with both axes at 2 gives 1 + 2 = 3, and with only the y axis at 2 it gives 6 +
   * 2 = 8.
   */
  int convertCustomData(GuiRowSet rowSet, boolean r3ToBean, IndexAssigner groupIndices, IndexAssigner categoryIndices, ValueList objectList)
  {
    // A fresh array on every call; slots 11 to 14 are filled later in this method and in
    // setPointsAndLabels.
    messengers    = new Object[15];
    this.groupIndices = groupIndices;

    // Only this direction parses the row set; the reverse direction works on whatever an earlier
    // call left in portVector and attributeMap.
    if (r3ToBean)
      loadProxyValues(rowSet);

    // Series are converted before the main objects are fetched, so the series tables should not
    // rely on slots 0 to 9.
    int chartData = convertSeriesData(r3ToBean, groupIndices);
    initMessengers();
    // Applied after fetching and before the main table, so table entries for the same fields
    // override these values.
    setGraphittiSpecials();


    // Restoring before the main table is read makes the saved colors, not the replacement colors,
    // go to the backend; without an earlier save the fields are still 0.
    if (!r3ToBean && useFrogColors){
      restoreOriginalSettings();
    }

    if(r3ToBean)
      scanConvertTabR3ToBean(ConversionTables.chartMainConvertTab, null);
    else
      scanConvertTabBeanToR3(ConversionTables.chartMainConvertTab, null);

    // Saved after the main table has applied the backend values and before they are overwritten.
    if (r3ToBean && useFrogColors){
      saveOriginalSettings();
      setFrogSettings();
    }

    // These checks read the axes after the main table has been applied.
    if (((ExchangeChartAxis)messengers[6]).scaleType == 2)
      chartData = 1;
  
    if (((ExchangeChartAxis)messengers[7]).scaleType == 2)
      chartData += 2;


  // The main objects are stored before the value ranges are fetched, so the ranges are read from
  // the updated chart.
  if(r3ToBean)
        writeMessengers();

    long t = System.currentTimeMillis();
    // Slot 11 is the primary x value range and slot 12 the primary y value range, matching the
    // table each one feeds.
    messengers[11] = chart.getExchangeData(
        14, 0, 0, 0);
    if (adapter.timer)
        adapter.incChartTime(System.currentTimeMillis() - t);

    if (adapter.traceCustomIsOn()){
      dumpMessenger(messengers[11], "Get-Prim_X_ValueRange" );
    }

    if(r3ToBean) {
        scanConvertTabR3ToBean(ConversionTables.chartValueRange_X_primConvertTab, null); 

        if (adapter.traceCustomIsOn()){
          dumpMessenger(messengers[11], "Set-Prim_X_ValueRange" );
        }
        t = System.currentTimeMillis();
    
        chart.setExchangeData(14, 0, 0, 0, messengers[11]);
        if (adapter.timer)
            adapter.incChartTime(System.currentTimeMillis() - t);
    }
    else {
      // An axis without value ranges exports only the entries of the visibility table.
      if (((ExchangeChartAxis)messengers[6]).countValueRanges > 0)
        scanConvertTabBeanToR3(ConversionTables.chartValueRange_X_primConvertTab, null);
      else
        scanConvertTabBeanToR3(ConversionTables.chartValueRange_X_Visibility_primConvertTab, null);
    }

    t = System.currentTimeMillis();
    messengers[12] = chart.getExchangeData(14, 0, 1, 0); 
    if (adapter.timer)
        adapter.incChartTime(System.currentTimeMillis() - t);

    if (adapter.traceCustomIsOn()){
      dumpMessenger(messengers[12], "Get-Prim_Y_ValueRange" );
    }

    
    if( r3ToBean) {
        scanConvertTabR3ToBean(ConversionTables.chartValueRange_Y_primConvertTab, null);

        if (adapter.traceCustomIsOn()){
          dumpMessenger(messengers[12], "Set-Prim_Y_ValueRange" );
        }
        t = System.currentTimeMillis();
        chart.setExchangeData(14, 0, 1, 0, messengers[12]);
        if (adapter.timer)
            adapter.incChartTime(System.currentTimeMillis() - t);
    }
    else {

      if (((ExchangeChartAxis)messengers[7]).countValueRanges > 0 ) { 
        scanConvertTabBeanToR3(ConversionTables.chartValueRange_Y_primConvertTab, null);
      }
      else {
        scanConvertTabBeanToR3(ConversionTables.chartValueRange_Y_Visibility_primConvertTab, null);
      }
    }

    // The possible codes are 0, 1, 2, 3, 4, 6 and 8; only 0 and 8 take the category path, and the
    // others place points by segment.
    if (chartData == 1 || chartData == 2 || chartData == 3 || chartData == 4 || chartData == 6 )
        setPointsAndLabels(false,r3ToBean,categoryIndices,objectList);
    else
        setPointsAndLabels(true,r3ToBean,categoryIndices,objectList);

   
    // Only this direction writes rows, after every table has been read and every change has
    // reached attributeMap.
    if( r3ToBean == false)
      writeProxyValues (rowSet);
    return chartData;
  }

  /**
   * Must run after the main table has been applied, because restoreOriginalSettings later writes
   * exactly these values back.
   */
  private void saveOriginalSettings(){
    chartAreaStyle = ((ExchangeChartArea)messengers[2]).interior.style;
    chartAreaColorIndex = ((ExchangeChartArea)messengers[2]).interior.colorIndex;

    chartPlotStyle = ((ExchangePlotArea)messengers[5]).interior.style;
    chartPlotColorIndex = ((ExchangePlotArea)messengers[5]).interior.colorIndex;

    chartTitleStyle = ((ExchangeChartTitle)messengers[1]).interior.style;
    chartTitleColorIndex = ((ExchangeChartTitle)messengers[1]).interior.colorIndex;

    chartLegendStyle = ((ExchangeChartLegend)messengers[3]).interior.style;
    chartLegendColorIndex = ((ExchangeChartLegend)messengers[3]).interior.colorIndex;

    chartAxisXprimStyle = ((ExchangeChartAxis)messengers[6]).axisTitle.interior.style;
    chartAxisXprimColorIndex = ((ExchangeChartAxis)messengers[6]).axisTitle.interior.colorIndex;

    chartAxisXsecStyle = ((ExchangeChartAxis)messengers[8]).axisTitle.interior.style;
    chartAxisXsecColorIndex = ((ExchangeChartAxis)messengers[8]).axisTitle.interior.colorIndex;

    chartAxisYprimStyle = ((ExchangeChartAxis)messengers[7]).axisTitle.interior.style;
    chartAxisYprimColorIndex = ((ExchangeChartAxis)messengers[7]).axisTitle.interior.colorIndex;

    chartAxisYsecStyle = ((ExchangeChartAxis)messengers[9]).axisTitle.interior.style;
    chartAxisYsecColorIndex = ((ExchangeChartAxis)messengers[9]).axisTitle.interior.colorIndex;
  }  

  /**
   * Puts back the interiors saved by saveOriginalSettings into the objects just fetched by
   * initMessengers.
   */
  private void restoreOriginalSettings(){
    ((ExchangeChartArea)messengers[2]).interior.style = chartAreaStyle;
    ((ExchangeChartArea)messengers[2]).interior.colorIndex = chartAreaColorIndex;

    ((ExchangePlotArea)messengers[5]).interior.style = chartPlotStyle;
    ((ExchangePlotArea)messengers[5]).interior.colorIndex = chartPlotColorIndex;

    ((ExchangeChartTitle)messengers[1]).interior.style = chartTitleStyle;
    ((ExchangeChartTitle)messengers[1]).interior.colorIndex = chartTitleColorIndex;

    ((ExchangeChartLegend)messengers[3]).interior.style = chartLegendStyle;
    ((ExchangeChartLegend)messengers[3]).interior.colorIndex = chartLegendColorIndex;

    ((ExchangeChartAxis)messengers[6]).axisTitle.interior.style = chartAxisXprimStyle;
    ((ExchangeChartAxis)messengers[6]).axisTitle.interior.colorIndex = chartAxisXprimColorIndex;

    ((ExchangeChartAxis)messengers[8]).axisTitle.interior.style = chartAxisXsecStyle;
    ((ExchangeChartAxis)messengers[8]).axisTitle.interior.colorIndex = chartAxisXsecColorIndex;

    ((ExchangeChartAxis)messengers[7]).axisTitle.interior.style = chartAxisYprimStyle;
    ((ExchangeChartAxis)messengers[7]).axisTitle.interior.colorIndex = chartAxisYprimColorIndex;

    ((ExchangeChartAxis)messengers[9]).axisTitle.interior.style = chartAxisYsecStyle;
    ((ExchangeChartAxis)messengers[9]).axisTitle.interior.colorIndex = chartAxisYsecColorIndex;
  }  

  /**
   * Gives every saved object a solid interior with color index 65; the plot area gets 64 unless
   * useOneBgColor is set.
   */
  private void setFrogSettings(){
    ((ExchangeChartArea)messengers[2]).interior.style = CT_INTERIOR_STYLE_SOLID;
    ((ExchangeChartArea)messengers[2]).interior.colorIndex = 65;
    ((ExchangePlotArea)messengers[5]).interior.style = CT_INTERIOR_STYLE_SOLID;
    ((ExchangePlotArea)messengers[5]).interior.colorIndex =  (useOneBgColor ? 65 : 64);
    ((ExchangeChartTitle)messengers[1]).interior.style = CT_INTERIOR_STYLE_SOLID;
    ((ExchangeChartTitle)messengers[1]).interior.colorIndex = 65;
    ((ExchangeChartLegend)messengers[3]).interior.style = CT_INTERIOR_STYLE_SOLID;
    ((ExchangeChartLegend)messengers[3]).interior.colorIndex = 65;
    ((ExchangeChartAxis)messengers[6]).axisTitle.interior.style = CT_INTERIOR_STYLE_SOLID;
    ((ExchangeChartAxis)messengers[6]).axisTitle.interior.colorIndex = 65;
    ((ExchangeChartAxis)messengers[8]).axisTitle.interior.style = CT_INTERIOR_STYLE_SOLID;
    ((ExchangeChartAxis)messengers[8]).axisTitle.interior.colorIndex = 65;
    ((ExchangeChartAxis)messengers[7]).axisTitle.interior.style = CT_INTERIOR_STYLE_SOLID;
    ((ExchangeChartAxis)messengers[7]).axisTitle.interior.colorIndex = 65;
    ((ExchangeChartAxis)messengers[9]).axisTitle.interior.style = CT_INTERIOR_STYLE_SOLID;
    ((ExchangeChartAxis)messengers[9]).axisTitle.interior.colorIndex = 65;
  }


 /**
  * Handle point and data-label settings.
  * 
  * @param defaultChart true if default chart terminology is used (categories,
  * groups, measures). false if old scatter chart terminology is used ("just data points").
  * @param r3ToBean true if data conversion is from backend to frontend. false for reverse
  * direction.
  * @param categoryIndices index list of the categories.
  * @param objectList cell values holding custom ids and point labels.
  */
  private void setPointsAndLabels(boolean defaultChart, boolean r3ToBean, IndexAssigner categoryIndices, ValueList objectList)
  {
    int     row = 0;
    int     column = 0;
    String  customID = null;
    String  label = null;
    int[]   ids = null;

    // In segment mode ids holds, for each series row, the column the next point of that row takes.
    if(defaultChart == false) {      
          // Maintain l.h. data point (by segment) counters starting from 
          // actual offset. Offset of categoryIndices can be ignored here,
          // since categories are never considered. 
          ids = new int[groupIndices.getSize() + groupIndices.getOffset()];
          for(int i = groupIndices.getOffset(); i < ids.length; ++i) {
            ids[i] = 0;
          }
    }
    
    // Cells are handled in list order. In segment mode a cell's column is the count of earlier
    // cells in its group; for example, in group cells of (no id), (id x), (label only), x goes to
    // column 1 and the label to column 2.
    for(Enumeration e = objectList.elements(); e.hasMoreElements(); ) {
        
        CellValue value = (CellValue)e.nextElement();
        customID = value.getCustomID();
        label    = value.getPointLabel();
        // Cells without an id or a label still take up a segment in their own group.
        if(customID == null && label == null) {
            // The skipped cell still advances its row's counter, so later points keep their
            // segment positions.
            if(defaultChart == false) {
                row = groupIndices.getIndex(value.getGroupID()) - groupIndices.getOffset();
                ids[row] = ids[row] + 1;  // point has already been counted 
            }
                                          // => update station counter ids[row]
            continue;
        }
        // get exchange indices from group-index 
        // (subtract offset to arive at exchange index)
        row = groupIndices.getIndex(value.getGroupID()) - groupIndices.getOffset();

        // Example: a category index of 3 with an offset of 1 gives column 2.
        if(defaultChart) {
          // look up exchange index of category value (subtract offset)
          column = categoryIndices.getIndex(value.getCategory()) - categoryIndices.getOffset();
        }
        else {
          // get next free segment and update station counter ids[row]
          column = ids[row];
        }
        // Point and label are fetched into slots 13 and 14 so that chartPointConvertTab entries
        // can address both. The cell's custom id serves as the group name for port matching.
        if(customID != null) {  // both point and label
          long t = System.currentTimeMillis();
          messengers[13] = chart.getExchangeData(8, row, column, 0);
          messengers[14] = chart.getExchangeData(4, row, column, 0);
          if (adapter.timer)
            adapter.incChartTime(System.currentTimeMillis() - t);

          if (adapter.traceCustomIsOn()){
           dumpMessenger(messengers[13], "Get-Point,row" + row + "column" + column );
           dumpMessenger(messengers[14], "Get-Data_Label,row" + row + "column" + column );
          }

          if(r3ToBean) {
              scanConvertTabR3ToBean(ConversionTables.chartPointConvertTab, value.getCustomID());

              // A non-empty label is applied after the table scan, so it overrides any label text
              // the table wrote.
              if (label != null && !"".equals(label)) {
                  if (adapter.traceCustomIsOn())
                      adapter.traceCustomOutput("DATA_LABEL.text." + label);
                  ((ExchangeChartDataLabel)messengers[14]).text = label;
              }  

              if (adapter.traceCustomIsOn()){
                 dumpMessenger(messengers[13], "Set-Point, row" + row + " column" + column );
                 dumpMessenger(messengers[14], "Set-Data_Label, row" + row + " column" + column );
              }
              t = System.currentTimeMillis();

              chart.setExchangeData(8, row, column, 0, messengers[13]);
              chart.setExchangeData(4, row, column, 0, messengers[14]);
              if (adapter.timer)
                adapter.incChartTime(System.currentTimeMillis() - t);
          }
          else {
              // Only the point table is exported; the label text is not read back.
              scanConvertTabBeanToR3(ConversionTables.chartPointConvertTab, value.getCustomID());
          }
        }
        else {    // only label
            // A label-only cell uses a local object instead of a slot, so no table entry can reach
            // it.
            long t = System.currentTimeMillis();
            ExchangeChartDataLabel messenger = (ExchangeChartDataLabel)
              chart.getExchangeData(4, row, column, 0);
            if (adapter.timer)
              adapter.incChartTime(System.currentTimeMillis() - t);

            if (adapter.traceCustomIsOn()){
              dumpMessenger(messenger, "Get-Data-Label, row" + row + " column" + column );
            }
            // The text is set in both directions but stored in the chart only when converting from
            // backend to bean.
            messenger.text = label;
            if (r3ToBean == true ) {
              if (adapter.traceCustomIsOn()){
               dumpMessenger(messenger, "Set-Data-Label, row" + row + " column" + column );
              }
              t = System.currentTimeMillis();

              chart.setExchangeData(4, row, column, 0, messenger);

              if (adapter.timer)
                adapter.incChartTime(System.currentTimeMillis() - t);

           }
        }
        // point has been added => update station counter ids[row]
        if(defaultChart == false) 
          ids[row] = ids[row] + 1;
   }
  }

   private void dumpMessengerHelper(Object o, Field [] f, String s) 
   {
      try {
        for (int i = 0; i < f.length; i++){
          Class type = f[i].getType();
    
          // Primitive fields print as name:value, Strings as name:<value>, and any other field is
          // traced recursively with its name added to the path.
          if (type.isPrimitive()){
            adapter.traceCustomOutput(s + "." +f[i].getName()+":"+f[i].get(o));
          }
          else if (type == String.class) {
            adapter.traceCustomOutput(s + "." +f[i].getName()+":<"+f[i].get(o)+">");
          }
          else {
  
            Object newObject = f[i].get(o);
            dumpMessengerHelper( newObject ,  newObject.getClass().getDeclaredFields(),
                 s+"."+f[i].getName() );
          }
        }
      } 
      catch( IllegalAccessException  e) {
        e.printStackTrace();
      }
    }

  /**
   * Starts each dump with an empty trace line; the lines that follow read like
   * "Get-Legend.interior.style:1".
   */
  private void dumpMessenger(Object o, String s)
  { adapter.traceCustomOutput("");
   try {
      Field [] f = o.getClass().getDeclaredFields();
      dumpMessengerHelper(o, f, s);
    }
    catch( SecurityException  e) {
      e.printStackTrace();
    }
  
  }
}
