/*
 * Supplies the English text for a chart component as a resource bundle of key and value pairs,
 * where each key is a numeric string and each value is the text shown for it. The entries cover
 * print and time-span format strings, chart type names, validation and error messages, context
 * menu items, dialog titles and the labels of the property sheet pages. Java's ResourceBundle
 * lookup finds this class by its "_en" suffix when English is the requested locale. The inherited
 * getString then returns the text for a key, so a caller passing "22031" gets "Standard". Some
 * values hold placeholders such as %ld or %s, which the caller fills in after the lookup.
 */
package com.briviVex.beans.chtchart;

import java.util.ListResourceBundle;

/** Standard class for language strings.
*/
public class ChartText_en extends ListResourceBundle
{
	/** Defines the strings for the Chart in English.
	*/
static final Object[][] contents =
	{
  /***********************
  *  Print / Dot strings *
  ***********************/

  {"10012", " on: "},         // <printed time stamp> on <printer>
  {"10013", "A4 (210 * 297 mm)"},
  {"10014", "Letter (8,5 * 11 inch)"},
  {"10015", "Legal (8,5 * 14 inch)"},
  {"10016", "Normal"},        // <Normal> printing page <pagenumber>
  {"10017", "printing page %ld"},
  {"10018", "from %s on"},    // printing page <pagenumber> <from date time>
  {"15005", "Version"},       // Chart Version <Info string>
  {"15006", "Build"},

  // strings for the formatting of the time span
  {"20000", "%ld d, %ld h, %ld m"},   // <days> d, <hours> h, <minutes> m
  {"20001", "%ld h, %ld m"},          // <hours> h, <minutes> m
  {"20002", "DHM,"},      // character to display for empty time units
                          // e.g. Days, Hours, Minutes

  /*****************************
  *  Responder                 *
  *****************************/

  // Calendar Week
  {"22021", "CW"},

  {"22024", "% of default"},    // zoom easy 200% of default

  // generic string
  {"22031", "Standard"},
  {"22053", "Data Series"},
  // DataSourceDialog
  {"22054", "&Values:"},
  {"22055", "&X - Values:"},
  {"22075", "Change &value..."},
  // Propertysheet - OptionsCategoryPage PieChart
  {"22086", "&Distance:"},
  // Propertysheet Axes - CategoryPage
  {"22091", "None"},
  {"22092", "Zoom &time-scale axis"},
  // Format...Labels
  {"22094", "Format"},

  // TabPie
  {"22123", "Change slices of the pie"},

  {"22210", "Line"},

  // TrendlineCategoryPage
  {"22230", "More"},

  {"23039", "Edit text"},

  {"20020", "Auto"},

  // AxesDialog + MultiButtonControl
  {"22169", "&Category (Y) axis"},
  {"22170", "&Value (X) axis"},
  {"22136", "&Value (Y) axis:"},
  {"22106", "&Radar Axis Label"},
  {"22231", "Standard distribution"},

// ---------------------------------------
//  categories "Header" of ChartTypeDialog
// ---------------------------------------

  {"23050", "Columns"},
  {"23051", "Bars"},
  {"23052", "Lines"},
  {"23053", "Profiles"},
  {"23054", "Pies"},
  {"22237", "tiled Pie"},
  {"23055", "XY (Scatter)"},
  {"23056", "Area"},
  {"23057", "Doughnut"},
  {"23058", "Radar"},
  {"23059", "Portfolio"},
  {"23060", "Stock"},
  {"23061", "Surface"},
  {"23062", "Cylinder"},
  {"23063", "Cone"},
  {"23064", "Pyramid"},
  {"23065", "Milestone"},
  {"23066", "Steps"},
  {"23067", "Histogram"},
  {"23068", "Tachometer"},
  {"23069", "Quadrant"},
  {"23070", "Multicolorbars"},

// ---------------
//  trendlinestype
// ---------------
  {"23034", "Linear"},
  {"23035", "Logarithmic"},
  {"23036", "Potential"},
  {"23037", "Exponential"},
  {"23038", "Moving Average"},

  /************************
  *  Charts common strings *
  ***********************/

  {"20113", "The selected style does not exist."},
  {"20114", "The size of the font must be between 1 and 1635."},
  {"20115", "The selected font is not available in your system. Do you still want to use it?"},
  {"22095", "The size of the marker must be larger than 0!"},

  {"22034", "The value of the minimum must be larger than 0!"},
  {"22035", "The minimum must be smaller than the maximum!"},
  {"22096", "The major unit must be larger than 0!"},
  {"22097", "The minor unit must be larger than 0!"},

  {"22171","The number of the visible categories must not exceed the number of the existing categories. The value will be adapted to correspondingly."},
  {"22172","The addition of the value of the visible categories and the category which shall be started from must not exceed the number of the existing categories. The value will be adapted to correspondingly."},
  {"22173","The category which shall be started from must not be below 1. The value will be adapted to correspondingly."},
  {"22174","The number of the visible categories must not be below 1. The value will be adapted to correspondingly."},

  {"22165", "The width of a day must be larger than 0!"},

  {"22228", "The timebar can not be created, as the interval is too large. If you choose Cancel, the maximum date will be reduced."},

  {"22149", "The size of the time-scale axis is too large. It will automatically be adapted."},     // auto-scaling
  {"22150", "The current time-scale settings lead to many units. This might cause a slowing down of the working speed. Are you sure that all settings are correct?"},
  {"22079", "The distance must be between 0 and 500. Try again by entering a value of this range."},
  {"22080", "The angle of the first slice must be between 0 and 360. Try again by entering an angle of this range."},
  {"22081", "The doughnut hole size must be between 10 and 90. Try again by entering a value of this range."},
  {"22082", "The overlap must be between -100 and 100. Try again by entering a value of this range."},
  {"22083", "The distance must be between 0 and 200. Try again by entering a value of this range."},
  {"22084", "The size of the second plot area must be between 5 and 200. Try again by entering a value of this range."},
  {"22085", "The number must be between 1 and 31999. Try again by entering a number of this range."},
  {"20141", "Please enter a value larger than or equal 0!"},
  {"22157", "The number of periods at the moving average must be at least 2 and smaller than the number of data points."},
  {"22158", "The values of the forecast forward and backward must be larger than 0."},

  {"22233", "A "},
  {"22234", " chart cannot be combined with other chart types. Shall all data series of this chart be changed into the selected chart type ?"},
  {"22182", "The chart type cannot be changed into a stock chart. A stock chart requires three, four or five data series to draw a single point. Try one of the following solutions:"},
  {"22183", "- Click 'OK' to assign the stock chart to all data series. A stock chart will only be created, if there are enough data series in the table."},
  {"22184", "- Click 'Cancel' to close this message. After that, choose another chart type which can display a single data series, for example a line chart type."},
  {"22185", "2-D and 3-D charts cannot be combined with each other. Shall the data series of the 2-D chart be changed so that both charts can be combined in a 3-D chart?"},
  {"22186", "- Click 'Yes' to change the data series so that they can be combined in a 3-D chart."},
  {"22187", "- Click  'No' to cancel the combination of the charts."},
  {"22188", "3-D and 2-D charts cannot be combined with each other. Shall the data series of the 3-D chart be changed so that both charts can be combined in a 2-D chart?"},
  {"22189", "- Click  'Yes' to change data series so that they can be combined in a 2-D chart."},
  {"22190", "- Click 'No' to cancel the combination of the charts. "},
  {"22179", "The start value has to be different from the stop value."},
  {"22180", "- Click 'Yes' to change all data series into the chosen chart type."},
  {"22181", "- Click 'No' to keep the current chart type."},
  {"22070", "A high-low-close stock chart must contain three series."},
  {"22071", "To create this stock chart, arrange the data on your sheet in this order: opening price, high price, low price and closing price. Use dates or stock names as labels."},
  {"22072", "To create this stock chart, arrange the data on your sheet in this order: volume traded, high price, low price and closing price. Use dates or stock names as labels."},
  {"22073", "To create this stock chart, arrange the data on your sheet in this order: volume traded, opening price, high price, low price and closing price. Use dates or stock names as labels."},
  {"22074", "Chart type cannot be used."},
  {"22098", "Invalid value!"},

  {"22239", "The number format definition is invalid!"},

  {"20128", "The zoom factor must be between 25 % and 400 %."},

  {"20112", "There is not enough memory. Close one or several application(s) please."},
  {"20023", "Not enough resources available!"},
  {"20024", "Error while saving!"},
  {"20025", "Error while loading!"},
  {"20111", "File could not be read!"},

  {"10019", "A general error has occurred while printing."},
  {"20018", "You must select a printer to be able to print."},
  {"20017", "The margins of the printer are larger than those of the page.\nShall the margins be adapted to the page?"},

  /** Context menus (chart object types)
  */

  // Charts ...

  {"22032", "&Format Axis..."},
  {"23030", "&Format Axis Label..."},
  {"22160", "&Format Radar Label..."},
  {"22238", "&Format Axis Title Unit..."},
  {"22036", "&Format Gridlines... "},
  {"22076", "&Format Value Range..."},
  {"22105", "&Format Value Range Title..."},
  {"22197", "&Format Actual Time Line..."},
  {"22007", "&Format Data Series..."},
  {"22025", "&Format Data Point..."},
  {"22027", "&Format Data Labels..."},
  {"22029", "&Format Data Label..."},
  {"22221", "&Format Pointer Labels..."},
  {"22209", "&Format Pointer Label..."},
  {"22039", "&Format Drop Lines..."},
  {"22041", "&Format Series Lines..."},
  {"22057", "&Format High-Low Lines..."},
  {"22050", "&Format Error Bars..."},
  {"22061", "&Format Up Bars..."},
  {"22063", "&Format Down Bars..."},
  {"22099", "&Format Up Areas..."},
  {"22200", "&Format Down Areas..."},
  {"22125", "&Format Trendline..."},
  {"22127", "&Format Trendline Label..."},
  {"22176", "&Format Standard Distribution..."},
  {"22196", "&Format Standard Distribution Label..."},
  {"22093", "&Format Plot Area..."},
  {"22139", "&Format Floor..."},
  {"22141", "&Format Walls..."},
  {"22000", "&Format Chart Area..."},
  {"23031", "&Format Chart Title..."},
  {"22046", "&Format Legend... "},
  {"22044", "&Format Legend Key..."},
  {"22045", "&Format Legend Index..."},
  {"22167", "&Format Data Table..."},
  {"22207", "&Format Signal Area..."},
  {"22211", "&Format Table..."},
  {"22216", "&Format Column..."},
  {"22219", "&Format Cell..."},
  {"22131", "3D &View..."},
  {"22199", "Add &Value Range..."},
  {"22124", "Add &Trendline..."},
  {"22175", "&Add Standard Distribution..."},
  {"22003", "Chart &Options..."},
  {"22001", "Chart &Type..."},
  {"22008", "&Delete"},
  {"22011", "Undo"},
  {"22142", "&Copy"},

  /** Propertysheet categorieheaders ...
  */
  
  // Axes properties
  {"22107", "X axis"},
  {"22108", "Y axis"},
  {"22109", "Z axis"},
  {"22159", "Radar Label"},
  {"22110", "Grid"},
  {"22113", "Value Range"},
  {"22112", "Value Range Title"},
    
  // Series- or element- propertysheet  
  {"22120", "Series:"},
  {"22122", "Label: "},
  {"22119", "Drop Lines"},
  {"22118", "Series Lines"},
  {"22116", "High-Low Lines"},
  {"22117", "Error Bars"},
  {"22115", "Up Bars"},
  {"22114", "Down Bars"},
  {"22202", "Up Areas"},
  {"22203", "Down Areas"},
  {"22129", "Trendline "},
  {"22130", "Trendline Label"},
  {"22192", "Standard Distribution:"},
  {"22193", "Standard Distribution Label:"},
  
  // Others propertysheet  
  {"22168", "Data Table"},

  
  /*
  *     Buttons
  */
  {"1", "OK"},
  {"2", "Cancel"},
  {"3", "Yes"},
  {"4", "No"},
  {"5", "OK"},

  /*
  *     Dialogboxes
  */
  {"22033", "Format Axis"},
  {"23032", "Format Axis Label"},
  {"22161", "Format Radar Label"},
  {"22037", "Format Gridlines"},
  {"22077", "Format Value Range"},
  {"22104", "Format Value Range Title"},
  {"22198", "Format Actual Time Line"},
  {"22009", "Format Data Series"},
  {"22026", "Format Data Point"},
  {"22028", "Format Data Labels"},
  {"22223", "Format Pointer Labels"},
  {"22222", "Format Pointer Label"},
  {"22038", "Format Drop Lines"},
  {"22040", "Format Series Lines"},
  {"22058", "Format High-Low Lines"},
  {"22051", "Format Error Bars"},
  {"22062", "Format Up Bars"},
  {"22064", "Format Down Bars"},
  {"22145", "Format Up Areas"},
  {"22201", "Format Down Areas"},
  {"22126", "Format Trendline"},
  {"22128", "Format Trendline Label"},
  {"22194", "Format Standard Distribution"},
  {"22195", "Format Standard Distribution Label"},
  {"22004", "Format Plot"},
  {"22138", "Format Floor"},
  {"22140", "Format Walls"},
  {"22078", "Format Chart Area"},
  {"23033", "Format Chart Title"},
  {"20154", "Format Legend"},
  {"22042", "Format Legend Key"},
  {"22043", "Format Legend Index"},
  {"22166", "Format Data Table"},
  {"22208", "Format Signal Area"},
  {"22212", "Format Table"},
  {"22217", "Format Column"},
  {"22220", "Format Cell"},
  {"22005", "Chart Type"},
  {"22006", "Chart Options"},

  /*
  *     Propertysheets
  */

  /** Pages Table Format
  */

  // common strings used by different pages

  // line and marker strings
  {"26200", "Line"},
  {"26201", "Line"},
  {"26202", "&Automatic"},
  {"26203", "&Custom"},
  {"26204", "&Style:"},
  {"26206", "C&olor:"},
  {"26227", "&Weight:"},
  {"26208", "S&mooth"},
  {"26222", "Sample"},
  {"26209", "Marker"},
  {"26210", "A&utomatic"},
  {"26211", "&None"},
  {"26212", "Cus&tom"},
  {"26213", "Styl&e:"},
  {"26215", "&Foreground:"},
  {"26217", "&Background:"},
  {"26219", "Si&ze:"},

  // axis line and tick marks
  {"25500", "Line"},
  {"25501", "Line"},
  {"25502", "&Automatic"},
  {"25503", "Custom"},
  {"25504", "&Style:"},
  {"25506", "C&olor:"},
  {"25523", "Sample"},
  {"25508", "&Major tick mark type"},
  {"25509", "&None"},
  {"25510", "Inside"},
  {"25511", "Outside"},
  {"25512", "Cross"},
  {"25513", "Minor &tick mark type"},
  {"25514", "N&one"},
  {"25515", "Inside"},
  {"25516", "Outside"},
  {"25517", "Cross"},
  {"25518", "Tic&k mark labels"},
  {"25519", "Non&e"},
  {"25520", "Low"},
  {"25521", "High"},
  {"25522", "Next to axis"},

  {"25900", "Line"},
  {"25901", "Line"},
  {"25902", "&Automatic"},
  {"25903", "&Custom"},
  {"25904", "&Style:"},
  {"25906", "C&olor:"},
  {"25908", "Sample"},
  {"25909", "Marker"},

  // pointer
  {"28400", "Pointer"},
  {"26223", "Hea&d:"},
  {"26226", "S&ize:"},
  {"28401", "Pointer Label"},
  {"28402", "&Label:"},

  // fill and border
  {"26500", "Pattern"},
  {"26501", "Fill"},
  {"26502", "&Automatic"},
  {"26503", "Colo&r"},
  {"26504", "&Pattern"},
  {"26505", "&Gradient"},
  {"26506", "&Texture"},
  {"26507", ""},
  {"26509", ""},
  {"26511", ""},
  {"26513", "3-D &Effects"},
  {"26514", "Border"},
  {"26515", "A&utomatic"},
  {"26516", "&Custom"},
  {"26517", "&Style:"},
  {"26519", "C&olor:"},
  {"26522", "Sample"},
  {"26523", "Tra&nsparent"},
  {"26525", "Percent"},
  {"26526", "Image"},
  {"26527", "Browse Image..."},
  {"22206", "Image Style:"},
  {"20026", "&Color:"},
  {"20027", "&Foreground:"},
  {"20028", "&Background:"},
  {"20032", "&Pattern:"},
  {"20034", "&Gradient:"},
  {"22121", "&Texture:"},
  
  // FontPage
  {"18000", "Font"},
  {"22235", "Titlefont"},
  {"22236", "Cellfont"},
  {"18001", "&Font:"},      // default <Font> <Font style> <FontSize> font dialog
  {"18003", "Font s&tyle:"},
  {"18005", "Si&ze:"},
  {"18007", "&Color"},
  {"18009", "Effects"},
  {"18010", "&Strikethrough"},
  {"18011", "&Underline"},
  {"18012", "Preview"},
  {"20098", "Italics"},
  {"20108", "AaBbCcDdYyZz"},

  // NumberFormatPage
  {"26300", "Number"},
  {"26301", "&Category:"},
  {"26303", "N&umber formats:"},
  {"26307", "&Number format:"},
  {"26305", "Sample"},
  {"26306", "1.0"},

  // BorderPage - Axes
  {"25200", "Alignment"},
  {"25208", "Orientation"},
  {"25201", "Text alignment"},
  {"25202", "&Horizontal:"},
  // alignment words
  {"23010", "Left"},
  {"23011", "Center"},
  {"23012", "Right"},
  {"23013", "Devide"},
  {"25204", "&Vertical:"},
  {"23000", "Top"},
  {"23001", "Center"},
  {"23002", "Bottom"},
  {"23003", "Devide"},
  {"25206", "&Position:"},
  {"23020", "Above"},
  {"23021", "Below"},
  {"23022", "Best width"},
  {"23023", "Center"},
  {"23024", "Inside base"},
  {"23025", "Inside end"},
  {"23026", "left"},
  {"23027", "Mixed"},
  {"23028", "Outside end"},
  {"23029", "Right"},

  {"25400", "Alignment"},
  {"25401", "Text alignment"},

  // AxesScalePage
  {"22088", "Linear"},
  {"22089", "Logarithmic"},
  {"22090", "Time"},

  // Format - Properties - Axis - Scaling
  {"26700", "Scale"},
  {"26701", "Scale"},
  {"26702", "Category axis scale"},
  {"26703", "&Value axis crosses at:"},
  {"26705", "&Number of categories between tick mark labels:"},
  {"26707", "Number of &categories between tick marks:"},
  {"26709", "Value &axis crosses between categories"},
  {"26710", "Categories in &reverse order"},


  /* Propertysheet page Axes-CategoryPage
  */
  {"26712", "Aut&omatic"},
  {"26713", "N&umber of visible categories:"},
  {"26715", "&Start at category number:"},

  {"26800", "Scale"},
  {"26801", "Series axis scale"},
  {"26802", "&Number of series between tick mark labels:"},
  {"26804", "Number of &series between tick marks:"},
  {"26806", "Series in &reverse order"},

  {"26900", "Scale"},
  {"26901", "Ty&pe:"},
  {"26902", "Value axis scale"},  //Value axis scale
  {"26904", "Gap &width:"},

  /** AxesScalePage valueaxis numberformat
  */
  {"26908", "&Minimum:"},
  {"26911", "M&aximum:"},
  {"26914", "Maj&or unit:"},
  {"26919", "&Format:"},
  {"26921", "Minor &unit:"},
  {"26926", "Fo&rmat:"},

  {"26907", "Auto"},
  {"26933", "Width of a day:"},
  {"26936", "View s&tarts at:"},

  /** AxesScalePage valueaxis dateformat
  */
  {"23040", "Automatic"},
  {"23041", "Minimum"},
  {"23042", "Maximum"},
  {"23043", "Custom"},
  {"26942", "Date:"},
  {"26939", "&Show complete time units"},
  {"26938", "&Line at actual time"},

  {"26931", "&Values in reverse order"},

  {"26928", "Category axis crosses at:"},

  {"22152", "Value (X) crosses at maximum"},
  {"22154", "Value (X) crosses at:"},

  {"22155", "Value (Y) crosses at maximum"},
  {"22156", "Value crosses at:"},

  /*
  * Propertysheet - ValueRangePage (FormatPropertiesDialog -> ValueRange)
  */
  {"27300", "Value Range"},
  {"27301", "Minimum"},
  {"27302", "&Title:"},
  {"27304", "&Invisible"},
  {"27305", "Value:"},
  {"27308", "Maximum"},
  {"27309", "T&itle:"},
  {"27311", "Invisible"},
  {"27312", "Value:"},
  {"27315", "Optimum"},
  {"27316", "Tit&le:"},
  {"27318", "Invisible"},
  {"27319", "Value:"},
  {"27323", "&Automatic"},
  // Buttons
  {"27322", "A&utomatic"},
  {"27324", "Automatic"},


  {"25600", "Axes"},
  {"25601", "Plot series on"},
  {"25602", "&Primary axis"},
  {"25603", "&Secondary axis"},

  /** Propertysheet ErrorbarPage
  */
  {"25700", "Error Bar"},
  {"22048", "X Error Bars"},
  {"22049", "Y Error Bars"},
  {"25701", "Display"},
  {"25703", "Error amount"},

  {"25704", "&Fixed value:"},
  {"25705", "Percentage:"},
  {"25706", "Standard deviation:"},
  {"25707", "Standard error"},
  {"25708", "Custom:"},
  {"25711", "%"},

  {"25713", "+ "},
  {"25715", "- "},

  /*
  * Propertysheet - TrendlinePage (FormatPropertiesDialog -> Trendline/Trendline Label)
  */
  {"26600", "Trendline"},
  {"26601", "Trend-/Regression type"},
  {"26603", "&Trendline name:"},
  {"26605", "&Automatic"},
  {"26606", "Forecast" },
  {"26607", "&Foreward:"},
  {"26610", "&Backward:"},
  {"26613", "&Periods:"},
  {"26616", "Display &equation on chart"},

/*
* Propertysheet - Standard Distribution (FormatPropertiesDialog -> Standard Distribution/Standard Distribution Label)
*/
  {"27600", "Normal distribution"},
  {"27601", "&Distribution name:"},
  {"27603", "&Automatic"},
  {"27604", "&Mean:"},
  {"27606", "&Standard deviation:"},
  {"27608", "&Display name on chart"},

  /*
  * Propertysheet - Radar Label (FormatPropertiesDialog -> Labels)
  */
   {"27200", "Value"},
   {"27201", "&X-Axis:"},
   {"27204", "&Y-Axis:"},
   {"27207", "&Diameter:"},

   /*
  * Propertysheet - Time Value Range Series (FormatPropertiesDialog -> Time Value Range)
  */
  {"27800", "Value Range Series"},
  {"27801", "&From:"},
  {"27804", "&To:"},
  {"27807", "&Color:"},

  {"27027", "Value Ranges"},
  {"27034", "&Automatic"},
  {"27029", "A&dd..."},
  {"27030", "&Edit..."},
  {"27031", "&Remove"},
  {"22204", "From:"},
  {"22205", "to:"},

  /** Statistics-Options Page Statistikanalysis
  */

  // Options - StatisticPage
  {"27000", "Options"},
  {"27001", ""},
  // StatisticPage
  {"27004", ""},
  {"27005", ""},
  {"27008", ""},
  {"27009", ""},
  // Buttons
  {"27012", ""},
  {"27013", "Second plot element contains:"},
  // Buttons
  {"27016", ""},
  {"27017", ""},
  {"27018", ""},
  {"27019", ""},
  {"27020", ""},

  {"27026", "P&os./Neg. deviation areas"},

  {"27032", ""},
  {"27033", ""},


  /**
  * Propertysheet Options page
  */
  {"22010", "Over&lap:"},
  {"22018", "&Angle of first slice:"},
  {"22019", "Degree"},
  {"22014", "&Size of second plot"},
  {"22065", "&Second plot element contains the last:"},
  {"22067", "&Second plot contains all values smaller than:"},
  {"22068", "&Second plot contains all values smaller than:"},
  {"22069", "Use the mouse to shift slices between the pies"},
  {"22066", "Values"},
  {"22020", "&Doughnut hole size:"},
  {"22023", "Fit size of bubble to:"},
  {"22191", "&Histogram Classes"},
  {"22022", "&Show negative bubbles"},
  {"22015", "&Drop lines"},
  {"22016", "&High-low lines"},
  {"22012", "&Connection lines"},
  {"22013", "&Vary colors by point"},
  {"22017", "&Up-down bars"},
  {"22137", "&Chart depth:"},
  {"22143", "&Gap depth:"},
  {"22227", "&Line up first"},
  {"22229", "S&teps"},


  // SymbolsPage
  {"24000", "Position"},
  {"24001", "Value"},
  {"24002", "Percent"},

  /**
  * Propertysheet - ShapePage
  */
  {"26400", "Shape"},

  // group header
  {"26401", "&Shapes:"},

  /**
  * Propertysheet - QuadrantPage
  */
  {"27700", "Quadrants"},
  {"27701","Center"},
  {"27702", "&X-Axis:"},
  {"27705", "&Y-Axis:"},
  {"27708","Colors"},
  {"27709", "Top-Left"},
  {"27711", "Top-Right"},
  {"27713", "Bottom-Left"},
  {"27715", "Bottom-Right"},
  // Buttons
  {"27719", "&Visible"},

  /**
  * Propertysheet Tables
  */
  {"28600", "Options"},
  {"28601", "Position"},

  {"27900", "Options"},
  {"27901", "&Columns:"},
  {"27903", "&Rows:"},
  {"27906", "&Title:"},
  {"27908", "&Visible"},
  {"27910", "Position"},
  {"27911", "C&ustom"},
  {"27912", "&Automatic"},
  {"27913", "All&ow object move"},

  /**
  * Propertysheet Other
  */
  {"28000", "Options"},
  {"28001", "&Title:"},
  {"28003", "&Visible"},
  {"28004", "&Width:"},
  {"28007", "&Automatic"},
  {"28008", "Al&ignment:"},
  {"28010", "Typ&e:"},
  {"28012", "&Allow editing data"},

  {"23090", "Data"},
  {"23091", "Legend Key"},

  /**
  * Propertysheet Cell
  */
  {"28300", "Cell"},

  {"28301", "Legend Key"},
  {"28302", "&Series:"},
  {"28305", "&Point:"},

  /**
  * Propertysheet Signal
  */
  {"28500", "Options"},

  {"28501", "Position"},
  // Buttons
  {"28502", "&Top left"},
  {"28503", "&Top right:"},

  /** Format-Properties-Dialog - 3DView Page
  */
  {"25100", "3-D View"},
  {"25103", "&Elevation:"},
  {"25107","&Perspective:"},
  {"25111","&Rotation:"},
  // Buttons
  {"25113","&Auto Scaling"},
  {"25114","Right angle a&xes"},
  {"25115", "&Height:"},
  {"25118","%"},
  {"25119","&Default"},

  /** Format-Properties-Dialog - Additional Properties like Title, Autoposition, etc.
  */
  {"27400", "Title"},
  {"27401", "Chart"},
  {"27413", "&Title:"},
  // Buttons
  {"27411","&Moveable"},
  {"27412","E&ditable"},
  // 2. zeile
  {"27403", "C&ategory (X) axis:"},
  {"27414", "T&itle:"},
  // 3. zeile
  {"27405", "&Value (Y) axis:"},
  {"27415", "Tit&le:"},
  // 4. zeile
  {"27407", "&Secondary category (X) axis:"},
  {"27416", "Title:"},
  // 5. zeile
  {"27409", "S&econdary value (Y) axis:"},
  {"27417", "Title:"},
  {"27418", "&Unit:"},
  // 6. Zeile
  {"27419", "U&nit:"},
  {"27420", "Unit:"},
  {"27421", "Unit:"},


  /** Format-Properties-Dialog  - AXES Page
  */
  // string under Axis
  {"25300", "Axes"},
  {"25301", "Primary axis"},
  {"25302", "&Category (X) axis"},
  {"25303", "&Value (Y) axis"},
  {"25304", "&Series (Z) axis"},
  {"25305", "Secondary axis"},
  {"25306", "Ca&tegory (X) axis"},
  {"25307", "Value (Y) &axis"},

  /** Format Propertys for Gridlines - string for LabelListBox
  */
  {"25800", "Gridlines"},
  {"25816", "Primary axis"},
  {"25801", "Category (X) axis"},
  {"25802", "&Major gridlines"},
  {"25803", "Mi&nor gridlines"},
  {"25804", "Value (Y) axis"},
  {"25805", "M&ajor gridlines"},
  {"25806", "Min&or gridlines"},
  {"25807", "Series (Z) axis"},
  {"25808", "Majo&r gridlines"},
  {"25809", "Minor &gridlines"},
  // Secondary Axis
  {"25817", "Secondary axis"},
  {"25810", "Category (X) axis"},
  {"25811", "Ma&jor gridlines"},
  {"25812", "M&inor gridlines"},
  {"25813", "Value (Y) axis"},
  {"25814", "Major gri&dlines"},
  {"25815", "Minor grid&lines"},

  /** Propertysheet for Legend
  */
  {"26100", "Legend"},
  {"26101", "Type"},

  // Reference for Bubbles
  {"26103", "Reference bubbles"},
  {"26104", "&Visible"},
  {"26105", "Maximum &size"},
  // Buttons
  {"26108", "&Moveable"},
  {"26109", "S&how on demand"},

  /** Propertysheet for LabelListBox
  */
  {"26000", "Data Labels"},
  {"26001", "Data labels"},
  {"26002", "&None"},
  {"26003", "Show value"},
  {"26004", "Show percent"},
  {"26005", "Show label"},
  {"26009", "Show label and value"},
  {"26006", "Show label and percent"},
  {"26007", "Show bubble size"},
  {"26011", "Show label and bubble size"},
  {"26010", "&Show X and Y value"},

  /** Propertysheet for DataTable
  *
  */
  {"27500", "Data Table"},
  {"27501", "Show &data table"},
  {"27502", "Show legend &keys"},

  /** Format - Properties - Chart area - Other
  */
  {"28100", "Options"},
  {"28101", "&Autoscale objects"},
  {"28103", "&Visible Rows:"},
  {"28308", "&User tables"},

  /** ChartDialog - ChartTypePage
  */
  // string under ChartType
  {"27100", "Chart Type"},

  {"27101", "&Chart type:"},

  // string under Chart schedule
  {"27103", "Chart &subtype :"},

  {"27105", "&Assign to all datarows"},
  };

  /**
   * ListResourceBundle calls this method when the bundle first needs its entries, for example on
   * the first getString or getKeys, and builds its own key-to-value map from the rows. Each row
   * must be a two-element pair with the String key first. A null key or value makes that
   * map-building step throw NullPointerException. If two rows share a key, the later row replaces
   * the earlier one. Asking for a key that is neither in these rows nor in a parent bundle throws
   * MissingResourceException.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the static array itself rather than a new one, so every call and every instance of
    // this bundle hands out the same rows. That works because ListResourceBundle reads the array
    // only to fill its own lookup map, and all later lookups go through that map.
    return contents;
  }
}
