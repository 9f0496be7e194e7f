/*
 * Holds the numeric ids that the chart's user interface code uses for chart types, formatting
 * commands, tooltips, option lists, messages, dialogs and the controls on each dialog page, and
 * gives a few constructors that hand an id and a format, flag set or text to ICUIItem. Each
 * constant is a public static final int or String set to a literal, so Java compiles its value
 * into every class that reads it, and changing a number means rebuilding those classes too. Most
 * page blocks start at a round base such as 26200 for LINE_SHEET_ID and number their controls
 * upward inside that hundred. Several blocks borrow numbers from another block or share a value
 * with another name, and the comments below point these out. The two-boolean constructor packs its
 * flags into the int its superclass receives, and the other constructors pass their arguments
 * through unchanged.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICUIItem;

/**
 * represents an interactive user interface control of the Chart,
 * interactive items cover specific dialogs and all dialog elements.
 */
public class CHTGuiItem extends ICUIItem
{
	/** controls */
	public static final int CHARTTYPE_COLUMN_IDS        = 23050;
	/**
	 * The chart-type ids go up by one per type, from CHARTTYPE_COLUMN_IDS at 23050 to
	 * CHARTTYPE_MULTICOLOR_IDS at 23070, which makes 21 consecutive values. For example
	 * CHARTTYPE_XY_IDS is 23050 + 5 = 23055. No constant in this class uses 23071, so a type added
	 * after MULTICOLOR could take it without a clash.
	 */
	public static final int CHARTTYPE_BAR_IDS           = 23051;
	public static final int CHARTTYPE_LINE_IDS          = 23052;
	public static final int CHARTTYPE_PROFILE_IDS       = 23053;
	public static final int CHARTTYPE_PIE_IDS           = 23054;
	/**
	 * CHARTTYPE_PIETILED_IDS breaks the 23050–23070 run. Its value 22237 sits between
	 * FONTCELL_SHEET_ID at 22236 and ERR_INVALID_NUMBERFORMAT_IDS at 22239. Any code that walks
	 * chart types by adding to 23050 never reaches it.
	 */
	public static final int CHARTTYPE_PIETILED_IDS      = 22237;
	public static final int CHARTTYPE_XY_IDS            = 23055;
	public static final int CHARTTYPE_AREA_IDS          = 23056;
	public static final int CHARTTYPE_DOUGHNUT_IDS      = 23057;
	public static final int CHARTTYPE_RADAR_IDS         = 23058;
	public static final int CHARTTYPE_BUBBLE_IDS        = 23059;
	public static final int CHARTTYPE_STOCK_IDS         = 23060;
	public static final int CHARTTYPE_SURFACE_IDS       = 23061;
	public static final int CHARTTYPE_CYLINDER_IDS      = 23062;
	public static final int CHARTTYPE_CONE_IDS          = 23063;
	public static final int CHARTTYPE_PYRAMID_IDS       = 23064;
	public static final int CHARTTYPE_MILESTONE_IDS     = 23065;
	public static final int CHARTTYPE_STEP_IDS          = 23066;
	public static final int CHARTTYPE_HISTO_IDS         = 23067;
	public static final int CHARTTYPE_SPEEDOMETER_IDS   = 23068;
	public static final int CHARTTYPE_QUADRANT_IDS      = 23069;
	public static final int CHARTTYPE_MULTICOLOR_IDS    = 23070;
	/**
	 * The FMT_ values are scattered between 22000 and 23031 and do not follow declaration order.
	 * Each often lies next to its dialog constant, as FMT_AXIS_IDS 22032 does with AXIS_DLG_IDS
	 * 22033. The offset is not fixed, though: FMT_DROPLINES_IDS 22039 has DROPLINES_DLG_IDS 22038
	 * below it, and FMT_AXISTITLE_IDS 23030 is two away from AXISTITLE_DLG_IDS 23032. No single
	 * arithmetic step turns one into the other.
	 */
	public static final int FMT_AXIS_IDS                = 22032;
	public static final int FMT_RADARLABEL_IDS          = 22160;
	public static final int FMT_AXISVALUERANGE_IDS      = 22076;
	public static final int FMT_AXISVALUERANGETITLE_IDS = 22105;
	public static final int FMT_AXISTITLE_IDS           = 23030;
	public static final int FMT_GRID_IDS                = 22036;
	public static final int FMT_SERIES_IDS              = 22007;
	/**
	 * FMT_SERIESSUB_IDS and SERIES_DLG_IDS hold the same int, 22009. A Java switch over these ids
	 * can therefore carry only one case label for the two names, and a lookup keyed by value
	 * returns the same entry for both.
	 */
	public static final int FMT_SERIESSUB_IDS           = 22009;
	public static final int FMT_POINT_IDS               = 22025;
	public static final int FMT_LABEL_IDS               = 22027;
	public static final int FMT_LABELPOINT_IDS          = 22029;
	public static final int FMT_POINTERLABELS_IDS       = 22221;
	public static final int FMT_POINTERLABEL_IDS        = 22209;
	public static final int FMT_DROPLINES_IDS           = 22039;
	public static final int FMT_HIGHLOWLINES_IDS        = 22057;
	public static final int FMT_SERIESLINES_IDS         = 22041;
	public static final int FMT_UPBARS_IDS              = 22061;
	public static final int FMT_DOWNBARS_IDS            = 22063;
	public static final int FMT_UPAREAS_IDS             = 22099;
	public static final int FMT_DOWNAREAS_IDS           = 22200;
	public static final int FMT_ERRORBAR_IDS            = 22050;
	public static final int FMT_TRENDLINE_IDS           = 22125;
	public static final int FMT_TRENDLINELABEL_IDS      = 22127;
	public static final int FMT_DISTRIBUTION_IDS        = 22176;
	public static final int FMT_DISTRIBUTIONLABEL_IDS   = 22196;
	public static final int FMT_PLOTAREA_IDS            = 22093;
	public static final int FMT_FLOOR_IDS               = 22139;
	public static final int FMT_WALLS_IDS               = 22141;
	public static final int FMT_CHARTAREA_IDS           = 22000;
	public static final int FMT_CHARTTITLE_IDS          = 23031;
	public static final int FMT_LEGEND_IDS              = 22046;
	public static final int FMT_LEGENDKEY_IDS           = 22044;
	public static final int FMT_LEGENDINDEX_IDS         = 22045;
	public static final int FMT_DATATABLE_IDS           = 22167;
	public static final int FMT_SIGNAL_IDS              = 22207;
	public static final int FMT_USERTABLE_IDS           = 22211;
	public static final int FMT_USERTABLECOLUMN_IDS     = 22216;
	public static final int FMT_USERTABLECELL_IDS       = 22219;
	public static final int FMT_3DVIEW_IDS              = 22131;
	/**
	 * The three ADD_ ids are 22199, 22124 and 22175. Each lies just below the FMT_ id of the same
	 * suffix: FMT_TRENDLINE_IDS is 22125 and FMT_DISTRIBUTION_IDS is 22176.
	 * FMT_AXISVALUERANGE_IDS, however, is 22076, far from 22199.
	 */
	public static final int ADD_AXISVALUERANGE_IDS      = 22199;
	public static final int ADD_TRENDLINE_IDS           = 22124;
	public static final int ADD_DISTRIBUTION_IDS        = 22175;
	public static final int FMT_PRINT_IDS               = 22177;
	public static final int FMT_PRINTPREVIEW_IDS        = 22178;
	public static final int FMT_CHARTOPTIONS_IDS        = 22003;
	public static final int FMT_CHARTTYPE_IDS           = 22001;
	public static final int FMT_CHARTCOPY_IDS           = 22142;
	public static final int FMT_DELETE_IDS              = 22008;
	public static final int FMT_UNDO_IDS                = 22011;
	/**
	 * FMT_UNDO_IDS is 22011, but the undo-detail, version and build ids are in the 15000s: MOVE
	 * 15002, RESIZE 15004, VERSION 15005, BUILD 15006 and NOTAVAILABLE 15007. NOTAVAILABLE is
	 * declared first yet has the highest value. No constant here uses 15000, 15001 or 15003.
	 */
	public static final int FMT_UNDO_NOTAVAILABLE_IDS   = 15007;
	public static final int FMT_UNDO_MOVE_IDS           = 15002;
	public static final int FMT_UNDO_RESIZE_IDS         = 15004;
	public static final int FMT_CHART_VERSION_IDS       = 15005;
	public static final int FMT_CHART_BUILD_IDS         = 15006;

	/** tooltips */
	public static final int TT_AXIS_X_IDS               = 22107;
	/**
	 * TT_AXIS_X_IDS, TT_AXIS_Y_IDS and TT_AXIS_Z_IDS are 22107, 22108 and 22109, so the Z tooltip
	 * is the X one plus 2. TT_GRID_IDS follows at 22110. The tooltip ids declared after that are
	 * not in value order: TT_SERIES_IDS is 22120 while TT_DOWNBARS_IDS, declared later, is 22114.
	 */
	public static final int TT_AXIS_Y_IDS               = 22108;
	public static final int TT_AXIS_Z_IDS               = 22109;
	public static final int TT_AXISVALUERANGE_IDS       = 22113;
	public static final int TT_AXISVALUERANGETITLE_IDS  = 22112;
	public static final int TT_RADARLABEL_IDS           = 22159;
	public static final int TT_GRID_IDS                 = 22110;
	public static final int TT_SERIES_IDS               = 22120;
	public static final int TT_LABEL_IDS                = 22122;
	public static final int TT_DROPLINES_IDS            = 22119;
	public static final int TT_SERIESLINES_IDS          = 22118;
	public static final int TT_HIGHLOWLINES_IDS         = 22116;
	public static final int TT_ERRORBARS_IDS            = 22117;
	public static final int TT_UPBARS_IDS               = 22115;
	public static final int TT_DOWNBARS_IDS             = 22114;
	/**
	 * TT_UPAREAS_IDS and TT_DOWNAREAS_IDS (22202 and 22203) fall in the 22200s beside
	 * FMT_DOWNAREAS_IDS 22200 and DOWNAREAS_DLG_IDS 22201. The other bar and line tooltips stay in
	 * 22114–22120.
	 */
	public static final int TT_UPAREAS_IDS              = 22202;
	public static final int TT_DOWNAREAS_IDS            = 22203;
	public static final int TT_TRENDLINE_IDS            = 22129;
	public static final int TT_DISTRIBUTION_IDS         = 22192;
	public static final int TT_DISTRIBUTIONLABEL_IDS    = 22193;
	public static final int TT_DATATABLE_IDS            = 22168;

	/** scaleType */
	public static final int SCALE_LIN_IDS               = 22088;
	/**
	 * The three scale types are consecutive in declaration order, with LIN at 22088, LOG at 22089
	 * and TIME at 22090. CHART_NONE_IDS at 22091 comes directly after TIME, so no fourth scale
	 * type can take the next number.
	 */
	public static final int SCALE_LOG_IDS               = 22089;
	public static final int SCALE_TIME_IDS              = 22090;

	/** Axis Scale-Crossing-Types */
	public static final int SCALE_CRS_AUTO_IDS          = 23040;
	/**
	 * The crossing types run 23040 through 23043 in the order AUTO, MIN, MAX, CUST.
	 * TREND_AVERAGE_IDS at 23038 is the nearest used value below, and 23039 is free.
	 */
	public static final int SCALE_CRS_MIN_IDS           = 23041;
	public static final int SCALE_CRS_MAX_IDS           = 23042;
	public static final int SCALE_CRS_CUST_IDS          = 23043;

	/** categories of numberformats */
	public static final int NFMT_ALL_IDS                = 22600;
	/**
	 * The eleven number-format categories occupy 22600 through 22610 with no gaps, from ALL at
	 * 22600 to CURRENCY at 22610. No other constant in this class uses a value in the 22600s.
	 */
	public static final int NFMT_USER_IDS               = 22601;
	public static final int NFMT_NUMBER_IDS             = 22602;
	public static final int NFMT_BOOK_IDS               = 22603;
	public static final int NFMT_DATE_IDS               = 22604;
	public static final int NFMT_TIME_IDS               = 22605;
	public static final int NFMT_PERCENT_IDS            = 22606;
	public static final int NFMT_FRACTION_IDS           = 22607;
	public static final int NFMT_SCIENTIFIC_IDS         = 22608;
	public static final int NFMT_TEXT_IDS               = 22609;
	public static final int NFMT_CURRENCY_IDS           = 22610;

	/** chart types */
	public static final int CHART_NONE_IDS              = 22091;

	/** **** tabulators *********************************************************************************************** */

	/** preview of font style in font-sheet */
	public static final int FONT_PREVIEW_IDS            = 20108;

	/** Statistics */
	public static final int NORMAL_DISTRIBUTION_IDS     = 22231;

	/** time base types and dateformats */
	public static final int TB_TYPE_YEAR_IDS            = 4257;
	/**
	 * The time-base types YEAR through WORKTIME are nine consecutive values, 4257 to 4265. YEAR
	 * starts directly after DATENAME56_IDS at 4256, so the day-name numbering cannot grow past 56
	 * without running into these.
	 */
	public static final int TB_TYPE_QRT_IDS             = 4258;
	public static final int TB_TYPE_MONTH_IDS           = 4259;
	public static final int TB_TYPE_WEEK_IDS            = 4260;
	public static final int TB_TYPE_DAY_IDS             = 4261;
	public static final int TB_TYPE_HOUR_IDS            = 4262;
	public static final int TB_TYPE_MINUTE_IDS          = 4263;
	public static final int TB_TYPE_SECOND_IDS          = 4264;
	public static final int TB_TYPE_WORKTIME_IDS        = 4265;

	/**
	 * TB_QUARTER_IDS and TB_WEEK_IDS stand apart at 4270 and 4271. No constant in the class uses
	 * 4266–4269, which lie between them and TB_TYPE_WORKTIME_IDS.
	 */
	public static final int TB_QUARTER_IDS              = 4270;
	public static final int TB_WEEK_IDS                 = 4271;

	/** dateformats for single date-tags */
	public static final int DATEFORMAT_IDS              = 4000;
	/**
	 * Each date-format id equals 4000 plus the number in its name. DATEFORMAT_IDS is the zero
	 * entry at 4000, and DATEFORMAT17_IDS is 4000 + 17 = 4017.
	 */
	public static final int DATEFORMAT1_IDS             = 4001;
	public static final int DATEFORMAT2_IDS             = 4002;
	public static final int DATEFORMAT3_IDS             = 4003;
	public static final int DATEFORMAT4_IDS             = 4004;
	public static final int DATEFORMAT5_IDS             = 4005;
	public static final int DATEFORMAT6_IDS             = 4006;
	public static final int DATEFORMAT7_IDS             = 4007;
	public static final int DATEFORMAT8_IDS             = 4008;
	public static final int DATEFORMAT9_IDS             = 4009;
	public static final int DATEFORMAT10_IDS            = 4010;
	public static final int DATEFORMAT11_IDS            = 4011;
	public static final int DATEFORMAT12_IDS            = 4012;
	public static final int DATEFORMAT13_IDS            = 4013;
	public static final int DATEFORMAT14_IDS            = 4014;
	public static final int DATEFORMAT15_IDS            = 4015;
	public static final int DATEFORMAT16_IDS            = 4016;
	public static final int DATEFORMAT17_IDS            = 4017;
	public static final int DATEFORMAT18_IDS            = 4018;
	public static final int DATEFORMAT19_IDS            = 4019;
	public static final int DATEFORMAT20_IDS            = 4020;
	public static final int DATEFORMAT21_IDS            = 4021;
	public static final int DATEFORMAT22_IDS            = 4022;
	public static final int DATEFORMAT23_IDS            = 4023;
	public static final int DATEFORMAT24_IDS            = 4024;
	public static final int DATEFORMAT25_IDS            = 4025;
	public static final int DATEFORMAT26_IDS            = 4026;
	public static final int DATEFORMAT27_IDS            = 4027;
	public static final int DATEFORMAT28_IDS            = 4028;
	public static final int DATEFORMAT29_IDS            = 4029;
	public static final int DATEFORMAT30_IDS            = 4030;
	public static final int DATEFORMAT31_IDS            = 4031;
	public static final int DATEFORMAT32_IDS            = 4032;
	public static final int DATEFORMAT33_IDS            = 4033;
	public static final int DATEFORMAT34_IDS            = 4034;
	public static final int DATEFORMAT35_IDS            = 4035;
	public static final int DATEFORMAT36_IDS            = 4036;
	public static final int DATEFORMAT37_IDS            = 4037;
	public static final int DATEFORMAT38_IDS            = 4038;
	public static final int DATEFORMAT39_IDS            = 4039;
	public static final int DATEFORMAT40_IDS            = 4040;

	/**
	 * The run continues without a break to DATEFORMAT59_IDS at 4059. Together with the zero entry,
	 * the block holds 60 consecutive values, 4000–4059.
	 */
	public static final int DATEFORMAT41_IDS            = 4041;
	public static final int DATEFORMAT42_IDS            = 4042;
	public static final int DATEFORMAT43_IDS            = 4043;
	public static final int DATEFORMAT44_IDS            = 4044;
	public static final int DATEFORMAT45_IDS            = 4045;
	public static final int DATEFORMAT46_IDS            = 4046;
	public static final int DATEFORMAT47_IDS            = 4047;
	public static final int DATEFORMAT48_IDS            = 4048;
	public static final int DATEFORMAT49_IDS            = 4049;
	public static final int DATEFORMAT50_IDS            = 4050;
	public static final int DATEFORMAT51_IDS            = 4051;
	public static final int DATEFORMAT52_IDS            = 4052;
	public static final int DATEFORMAT53_IDS            = 4053;
	public static final int DATEFORMAT54_IDS            = 4054;
	public static final int DATEFORMAT55_IDS            = 4055;
	public static final int DATEFORMAT56_IDS            = 4056;
	public static final int DATEFORMAT57_IDS            = 4057;
	public static final int DATEFORMAT58_IDS            = 4058;
	public static final int DATEFORMAT59_IDS            = 4059;

	/**
	 * NUM_DATEFORMATS_IDS is 4099. That lies outside the 4000–4059 run and is not 60, the number
	 * of DATEFORMAT constants above. Bounds for stepping through the formats cannot be read from
	 * this value.
	 */
	public static final int NUM_DATEFORMATS_IDS         = 4099;

	/** month and day-names */
	public static final int DATENAME_IDS                = 4200;
	/**
	 * Each date-name id equals 4200 plus its number, so DATENAME12_IDS is 4212. The zero entry
	 * DATENAME_IDS is 4200 and the last, DATENAME56_IDS, is 4256. That makes 57 values, and 4257
	 * already belongs to TB_TYPE_YEAR_IDS.
	 */
	public static final int DATENAME1_IDS               = 4201;
	public static final int DATENAME2_IDS               = 4202;
	public static final int DATENAME3_IDS               = 4203;
	public static final int DATENAME4_IDS               = 4204;
	public static final int DATENAME5_IDS               = 4205;
	public static final int DATENAME6_IDS               = 4206;
	public static final int DATENAME7_IDS               = 4207;
	public static final int DATENAME8_IDS               = 4208;
	public static final int DATENAME9_IDS               = 4209;
	public static final int DATENAME10_IDS              = 4210;
	public static final int DATENAME11_IDS              = 4211;
	public static final int DATENAME12_IDS              = 4212;
	public static final int DATENAME13_IDS              = 4213;
	public static final int DATENAME14_IDS              = 4214;
	public static final int DATENAME15_IDS              = 4215;
	public static final int DATENAME16_IDS              = 4216;
	public static final int DATENAME17_IDS              = 4217;
	public static final int DATENAME18_IDS              = 4218;
	public static final int DATENAME19_IDS              = 4219;
	public static final int DATENAME20_IDS              = 4220;
	public static final int DATENAME21_IDS              = 4221;
	public static final int DATENAME22_IDS              = 4222;
	public static final int DATENAME23_IDS              = 4223;
	public static final int DATENAME24_IDS              = 4224;
	public static final int DATENAME25_IDS              = 4225;
	public static final int DATENAME26_IDS              = 4226;
	public static final int DATENAME27_IDS              = 4227;
	public static final int DATENAME28_IDS              = 4228;
	public static final int DATENAME29_IDS              = 4229;
	public static final int DATENAME30_IDS              = 4230;
	public static final int DATENAME31_IDS              = 4231;
	public static final int DATENAME32_IDS              = 4232;
	public static final int DATENAME33_IDS              = 4233;
	public static final int DATENAME34_IDS              = 4234;
	public static final int DATENAME35_IDS              = 4235;
	public static final int DATENAME36_IDS              = 4236;
	public static final int DATENAME37_IDS              = 4237;
	public static final int DATENAME38_IDS              = 4238;
	public static final int DATENAME39_IDS              = 4239;
	public static final int DATENAME40_IDS              = 4240;
	public static final int DATENAME41_IDS              = 4241;
	public static final int DATENAME42_IDS              = 4242;
	public static final int DATENAME43_IDS              = 4243;
	public static final int DATENAME44_IDS              = 4244;
	public static final int DATENAME45_IDS              = 4245;
	public static final int DATENAME46_IDS              = 4246;
	public static final int DATENAME47_IDS              = 4247;
	public static final int DATENAME48_IDS              = 4248;
	public static final int DATENAME49_IDS              = 4249;
	public static final int DATENAME50_IDS              = 4250;
	public static final int DATENAME51_IDS              = 4251;
	public static final int DATENAME52_IDS              = 4252;
	public static final int DATENAME53_IDS              = 4253;
	public static final int DATENAME54_IDS              = 4254;
	public static final int DATENAME55_IDS              = 4255;
	public static final int DATENAME56_IDS              = 4256;

	/**
	 * These twelve ids are consecutive, 12000 through 12011, in declaration order. They are the
	 * only constants in the class in the 12000s.
	 */
	public static final int MONTAG_IDS                  = 12000;
	public static final int DIENSTAG_IDS                = 12001;
	public static final int MITTWOCH_IDS                = 12002;
	public static final int DONNERSTAG_IDS              = 12003;
	public static final int FREITAG_IDS                 = 12004;
	public static final int SONNABEND_IDS               = 12005;
	public static final int SONNTAG_IDS                 = 12006;
	public static final int WOCHENTAGE_IDS              = 12007;
	public static final int WOCHENENDE_IDS              = 12008;
	public static final int FEIERTAG_IDS                = 12009;
	public static final int URLB_IDS                    = 12010;
	public static final int AUSF_IDS                    = 12011;

	/**
	 * The three SEROPT line options are not in declaration order: SERIESLINES is 22012, DROPLINES
	 * 22015 and HIGHLOWLINES 22016. Other SEROPT values sit between them, such as
	 * SEROPT_VARYPT_IDS at 22013 and SEROPT_SECONDSIZE_IDS at 22014.
	 */
	public static final int SEROPT_DROPLINES_IDS          = 22015;
	public static final int SEROPT_SERIESLINES_IDS        = 22012;
	public static final int SEROPT_HIGHLOWLINES_IDS       = 22016;

	/**
	 * Most series-option ids fall in 22010–22024. Several lie far outside that range:
	 * SEROPT_DISTANCE_IDS at 22086, SEROPT_NETLABEL_IDS at 22106, SEROPT_CHARTDEPTH_IDS at 22137,
	 * SEROPT_GAPDEPTH_IDS at 22143, SEROPT_HISTCLASSES_IDS at 22191, SEROPT_STEPUP_FRIST_IDS at
	 * 22227 and SEROPT_STEPS_IDS at 22229.
	 */
	public static final int SEROPT_UPDOWNBARS_IDS         = 22017;
	public static final int SEROPT_NEGBUBBLE_IDS          = 22022;
	public static final int SEROPT_VARYPT_IDS             = 22013;
	public static final int SEROPT_STEPS_IDS              = 22229;
	public static final int SEROPT_STEPUP_FRIST_IDS       = 22227;
	public static final int SEROPT_OVERLAP_IDS            = 22010;
	public static final int SEROPT_DOUGHNUTHOLE_IDS       = 22020;
	public static final int SEROPT_DISTANCE_IDS           = 22086;
	public static final int SEROPT_HISTCLASSES_IDS        = 22191;
	public static final int SEROPT_FITBUBBLETO_IDS        = 22023;
	public static final int SEROPT_FIRSTANGLE_IDS         = 22018;
	public static final int SEROPT_SECONDSIZE_IDS         = 22014;
	public static final int SEROPT_OFSTANDARD_IDS         = 22024;
	public static final int SEROPT_DEGREE_IDS             = 22019;
	public static final int SEROPT_NETLABEL_IDS           = 22106;
	public static final int SEROPT_CHARTDEPTH_IDS         = 22137;
	public static final int SEROPT_GAPDEPTH_IDS           = 22143;
	/**
	 * The five SPLITBY values are consecutive, 22065 to 22069, in declaration order: POSITION1,
	 * POSITION2, VALUE, PERCENT, CUSTOM. They sit just below the ERR_SELSTOCK ids that begin at
	 * 22070.
	 */
	public static final int SEROPT_SPLITBY_POSITION1_IDS  = 22065;
	public static final int SEROPT_SPLITBY_POSITION2_IDS  = 22066;
	public static final int SEROPT_SPLITBY_VALUE_IDS      = 22067;
	public static final int SEROPT_SPLITBY_PERCENT_IDS    = 22068;
	public static final int SEROPT_SPLITBY_CUSTOM_IDS     = 22069;
	/**
	 * The three DEVIDEBY ids, 24000 to 24002, are the only values in the 24000s in this class.
	 */
	public static final int SEROPT_DEVIDEBY_POSITION_IDS  = 24000;
	public static final int SEROPT_DEVIDEBY_VALUE_IDS     = 24001;
	public static final int SEROPT_DEVIDEBY_PERCENT_IDS   = 24002;

	/** Position */
	public static final int VALIGN_TOP_IDS              = 23000;
	/**
	 * The tens digit marks the axis of alignment, with vertical at 2300x and horizontal at 2301x.
	 * The units digit gives the place, so VALIGN_CENTER_IDS is 23001 and HALIGN_CENTER_IDS is
	 * 23010 + 1 = 23011.
	 */
	public static final int VALIGN_CENTER_IDS           = 23001;
	public static final int VALIGN_BOTTOM_IDS           = 23002;
	public static final int HALIGN_LEFT_IDS             = 23010;
	public static final int HALIGN_CENTER_IDS           = 23011;
	public static final int HALIGN_RIGHT_IDS            = 23012;

	/** label positions */
	public static final int LABELPOS_ABOVE_IDS              = 23020;
	/**
	 * The ten label positions fill 23020 through 23029. Their values follow the alphabetical order
	 * of their suffixes: ABOVE 23020, BELOW 23021, BESTFIT 23022, CENTER 23023, INBASE 23024,
	 * INEND 23025, LEFT 23026, MIXED 23027, OUTEND 23028, RIGHT 23029. Because 23030 is
	 * FMT_AXISTITLE_IDS, the block has no free number left.
	 */
	public static final int LABELPOS_BELOW_IDS              = 23021;
	public static final int LABELPOS_LEFT_IDS               = 23026;
	public static final int LABELPOS_RIGHT_IDS              = 23029;
	public static final int LABELPOS_CENTER_IDS             = 23023;
	public static final int LABELPOS_BESTFIT_IDS            = 23022;
	/** for statistic labels */
	public static final int LABELPOS_INBASE_IDS             = 23024;
	/**
	 * The four statistic positions are declared as their own group but are interleaved in value
	 * with the ordinary ones. For example, LABELPOS_LEFT_IDS at 23026 falls between INEND at 23025
	 * and MIXED at 23027.
	 */
	public static final int LABELPOS_INEND_IDS              = 23025;
	public static final int LABELPOS_OUTEND_IDS             = 23028;
	public static final int LABELPOS_MIXED_IDS              = 23027;

	/** trendline types */
	public static final int TREND_LINEAR_IDS                = 23034;
	/**
	 * The five trend types run 23034 through 23038. They follow CHARTTITLE_DLG_IDS at 23033, so
	 * the numbers 23030–23038 are all taken.
	 */
	public static final int TREND_LOGARITHMIC_IDS           = 23035;
	public static final int TREND_POTENTIAL_IDS             = 23036;
	public static final int TREND_EXPOTENTIAL_IDS           = 23037;
	public static final int TREND_AVERAGE_IDS               = 23038;


	/** error messages */
	public static final int ERR_SELTYPE_NOTPOSSIBLE_IDS = 22074;
	/**
	 * The first two NOTALLOWED messages are 22233 and 22234, while the third and fourth are 22180
	 * and 22181. Those two open a consecutive run up to 22190 that also holds the SELSTOCK
	 * messages (22182–22184), the 3D messages (22185–22187) and the 2D messages (22188–22190).
	 */
	public static final int ERR_SELTYPE_NOTALLOWED1_IDS = 22233;
	public static final int ERR_SELTYPE_NOTALLOWED2_IDS = 22234;
	public static final int ERR_SELTYPE_NOTALLOWED3_IDS = 22180;
	public static final int ERR_SELTYPE_NOTALLOWED4_IDS = 22181;
	public static final int ERR_SELSTOCK_NOTALLOWED1_IDS = 22182;
	public static final int ERR_SELSTOCK_NOTALLOWED2_IDS = 22183;
	public static final int ERR_SELSTOCK_NOTALLOWED3_IDS = 22184;
	/**
	 * The four stock-layout messages are declared in the order HLC, OHLC, VHLC, VOHLC, but their
	 * values go HLC 22070, VHLC 22071, OHLC 22072, VOHLC 22073. Value order and declaration order
	 * differ for the middle two.
	 */
	public static final int ERR_SELSTOCK_HLC_IDS        = 22070;
	public static final int ERR_SELSTOCK_OHLC_IDS       = 22072;
	public static final int ERR_SELSTOCK_VHLC_IDS       = 22071;
	public static final int ERR_SELSTOCK_VOHLC_IDS      = 22073;
	public static final int ERR_SEL3D1_IDS              = 22185;
	public static final int ERR_SEL3D2_IDS              = 22186;
	public static final int ERR_SEL3D3_IDS              = 22187;
	public static final int ERR_SEL2D1_IDS              = 22188;
	public static final int ERR_SEL2D2_IDS              = 22189;
	public static final int ERR_SEL2D3_IDS              = 22190;
	/**
	 * ERR_MAX_LARGER_MIN has no _IDS suffix, unlike its neighbours. Its value 22035 lies directly
	 * above ERR_INVALID_MIN_IDS at 22034.
	 */
	public static final int ERR_MAX_LARGER_MIN          = 22035;
	public static final int ERR_RANGE_INT_IDS           = 22085;
	public static final int ERR_INVALID_VALUE_IDS       = 22098;
	public static final int ERR_INVALID_MIN_IDS         = 22034;
	public static final int ERR_INVALID_NUMBERFORMAT_IDS  = 22239;

	/** **** dialogs ********************************************************************************************** */

	/** **** buttons ********************************************************************************************** */

	/** buttons for many dialogs, normally with "close". */
	public static final String  BUT_OK             = "buttonOK";
	/** buttons for many dialogs, normally with "close". */
	public static final int     BUT_OK_ID          = 1;
	/**
	 * The String button names and the int button ids are separate constants. Only naming ties
	 * BUT_CANCEL to BUT_CANCEL_ID = 2, in the same way BUT_OK ties to BUT_OK_ID = 1.
	 */
	public static final String  BUT_CANCEL         = "buttonCancel";
	public static final int     BUT_CANCEL_ID      = 2;

	/** buttons with mulitple labels */
	public static final int     BUT_YES_ID         = 3;
	/**
	 * The button ids 1 through 5 run without a gap across the OK/Cancel, Yes/No and OK-only
	 * groups. They lie far below every other int in this class, whose smallest other value is
	 * DATEFORMAT_IDS at 4000.
	 */
	public static final int     BUT_NO_ID          = 4;

	/** buttons with other string/text */
	public static final int     BUT_OKONLY_ID      = 5;


	/** axis formatting */
	public static final int AXIS_DLG_IDS            = 22033;
	/**
	 * Most dialog ids lie in the 22000s next to their FMT_ command. RADARLABEL_DLG_IDS at 22161 is
	 * one above FMT_RADARLABEL_IDS at 22160. AXISTITLE_DLG_IDS at 23032 is in the 23000s, two
	 * above FMT_AXISTITLE_IDS.
	 */
	public static final int RADARLABEL_DLG_IDS      = 22161;
	public static final int AXISTITLE_DLG_IDS       = 23032;
	public static final int VALUERANGE_DLG_IDS      = 22077;
	public static final int VALUERANGE_TITLE_DLG_IDS = 22104;
	/** Grid-dialog */
	public static final int GRIDLINES_DLG_IDS       = 22037;
	/** for main and sub series */
	public static final int SERIES_DLG_IDS          = 22009;
	/** for single points */
	public static final int POINT_DLG_IDS           = 22026;
	/** for all types of data labels */
	public static final int DATALABEL_DLG_IDS       = 22028;

	/**
	 * The plural pointer-label dialog is 22223 and the singular one 22222. Their FMT_ ids are far
	 * apart: FMT_POINTERLABELS_IDS is 22221 and FMT_POINTERLABEL_IDS is 22209.
	 */
	public static final int POINTERLABELS_DLG_IDS   = 22223;
	public static final int POINTERLABEL_DLG_IDS    = 22222;

	public static final int ERRORBAR_DLG_IDS        = 22051;
	public static final int DROPLINES_DLG_IDS       = 22038;
	public static final int SERIESLINES_DLG_IDS     = 22040;
	public static final int HILOLINES_DLG_IDS       = 22058;
	public static final int UPBARS_DLG_IDS          = 22062;
	public static final int DOWNBARS_DLG_IDS        = 22064;
	/**
	 * UPAREAS_DLG_IDS at 22145 and DOWNAREAS_DLG_IDS at 22201 are not adjacent, although
	 * UPBARS_DLG_IDS and DOWNBARS_DLG_IDS are (22062 and 22064).
	 */
	public static final int UPAREAS_DLG_IDS         = 22145;
	public static final int DOWNAREAS_DLG_IDS       = 22201;

	public static final int TRENDLINE_DLG_IDS       = 22126;
	public static final int TRENDLINELABEL_DLG_IDS  = 22128;

	public static final int STDDISTRIBUTION_DLG_IDS = 22194;
	public static final int STDDISTRIBUTIONLABEL_DLG_IDS = 22195;

	public static final int PLOTAREA_DLG_IDS        = 22004;
	public static final int FLOOR_DLG_IDS           = 22138;
	public static final int WALLS_DLG_IDS           = 22140;
	public static final int CHARTAREA_DLG_IDS       = 22078;
	public static final int CHARTTITLE_DLG_IDS      = 23033;

	/**
	 * LEGEND_DLG_IDS at 20154 is the only dialog id outside the 22000s and 23000s.
	 * LEGENDKEY_DLG_IDS and LEGENDENTRY_DLG_IDS are consecutive at 22042 and 22043.
	 */
	public static final int LEGEND_DLG_IDS          = 20154;
	public static final int LEGENDKEY_DLG_IDS       = 22042;
	public static final int LEGENDENTRY_DLG_IDS     = 22043;

	public static final int DATATABLE_DLG_IDS       = 22166;

	public static final int SIGNAL_DLG_IDS          = 22208;

	/**
	 * Each user-table dialog is one above its FMT_ command: 22211 to 22212, 22216 to 22217 and
	 * 22219 to 22220.
	 */
	public static final int USERTABLE_DLG_IDS       = 22212;
	public static final int USERTABLECOLUMN_DLG_IDS = 22217;
	public static final int USERTABLECELL_DLG_IDS   = 22220;

	/** chart options dialog */
	public static final int CHARTOPTIONS_DLG_IDS    = 22006;

	/** **** pages of axis formatting dialogs **** */

	public static final int LINE_SHEET_ID                = 26200;
	/**
	 * The LINE page numbers its controls from 26201 and holds LINE_CHK_SMOOTH_ID at 26208.
	 * POINTER_CMB_HEAD_ID carries the same 26208, so code that tells controls apart by id sees
	 * these two as one.
	 */
	public static final int LINE_GRP_ID                  = 26201;
	public static final int LINE_RAD_AUTOMATIC_ID        = 26202;
	public static final int LINE_RAD_CUSTOM_ID           = 26203;
	public static final int LINE_TXT_STYLE_ID            = 26204;
	public static final int LINE_CMB_STYLE_ID            = 26205;
	public static final int LINE_TXT_COLOR_ID            = 26206;
	public static final int LINE_CMB_COLOR_ID            = 26207;
	/**
	 * The weight controls 26227 and 26228 come after the marker and pointer ids of this hundred.
	 * AXISLINE_TXT_WEIGHT_ID and AXISLINE_SPN_WEIGHT_ID hold the same two values.
	 */
	public static final int LINE_TXT_WEIGHT_ID           = 26227;
	public static final int LINE_SPN_WEIGHT_ID           = 26228;
	public static final int LINE_CHK_SMOOTH_ID           = 26208;
	public static final int LINE_GRP_PREVIEW_ID          = 26222;
	/**
	 * The marker controls have no sheet id of their own. They continue the LINE hundred from 26209
	 * to 26221, followed by LINE_GRP_PREVIEW_ID at 26222.
	 */
	public static final int MARKER_GRP_ID	           	 = 26209;
  	public static final int MARKER_RAD_AUTOMATIC_ID	     = 26210;
  	public static final int MARKER_RAD_NONE_ID	         = 26211;
  	public static final int MARKER_RAD_CUSTOM_ID	     = 26212;
  	public static final int MARKER_TXT_STYLE_ID	         = 26213;
  	public static final int MARKER_CMB_STYLE_ID	         = 26214;
  	public static final int MARKER_TXT_FOREGROUND_ID     = 26215;
  	public static final int MARKER_CMB_FOREGROUND_ID     = 26216;
  	public static final int MARKER_TXT_BACKGROUND_ID     = 26217;
  	public static final int MARKER_CMB_BACKGROUND_ID     = 26218;
  	public static final int MARKER_TXT_SIZE_ID	         = 26219;
  	public static final int MARKER_EDT_SIZE_ID	         = 26220;
  	public static final int MARKER_SPN_SIZE_ID	         = 26221;
  	/**
  	 * POINTER_SHEET_ID is 28400, but only the label controls (28401–28403) sit in that hundred.
  	 * The head and size controls use 26223–26226 in the LINE hundred.
  	 */
  	public static final int POINTER_SHEET_ID	         = 28400;
  	public static final int POINTER_TXT_HEAD_ID     	 = 26223;
	public static final int POINTER_CMB_HEAD_ID          = 26208;
  	public static final int POINTER_TXT_SIZE_ID	         = 26226;
  	public static final int POINTER_SPN_SIZE_ID	         = 26224;
  	public static final int POINTER_GRP_LABEL_ID         = 28401;
  	public static final int POINTER_CHK_LABEL_ID         = 28402;
  	public static final int POINTER_EDT_LABEL_ID         = 28403;


	/**
	 * AXISLINE_SHEET_ID at 25500 is followed by the line-style controls 25501–25507. The preview
	 * AXISLINE_GRP_PREVIEW_ID comes last at 25523, after the tick groups.
	 */
	public static final int AXISLINE_SHEET_ID	         = 25500;
	public static final int AXISLINE_GRP_ID	             = 25501;
  	public static final int AXISLINE_RAD_AUTO_ID         = 25502;
  	public static final int AXISLINE_RAD_CUSTOM_ID       = 25503;
  	public static final int AXISLINE_TXT_STYLE_ID        = 25504;
  	public static final int AXISLINE_CMB_STYLE_ID        = 25505;
  	public static final int AXISLINE_TXT_COLOR_ID        = 25506;
  	public static final int AXISLINE_CMB_COLOR_ID        = 25507;
	/**
	 * Both weight ids equal the LINE page ones, LINE_TXT_WEIGHT_ID at 26227 and LINE_SPN_WEIGHT_ID
	 * at 26228. A lookup by value cannot say which page a weight control belongs to.
	 */
	public static final int AXISLINE_TXT_WEIGHT_ID       = 26227;
	public static final int AXISLINE_SPN_WEIGHT_ID       = 26228;
  	public static final int AXISLINE_GRP_PREVIEW_ID      = 25523;
  	/**
  	 * Each tick group is five consecutive values: the group, then NONE, INSIDE, OUTSIDE and CROSS.
  	 * The minor group is the major group plus 5, so MINORTICK_RAD_CROSS_ID is 25512 + 5 = 25517.
  	 */
  	public static final int MAJORTICK_GRP_ID    	     = 25508;
  	public static final int MAJORTICK_RAD_NONE_ID        = 25509;
  	public static final int MAJORTICK_RAD_INSIDE_ID      = 25510;
  	public static final int MAJORTICK_RAD_OUTSIDE_ID     = 25511;
  	public static final int MAJORTICK_RAD_CROSS_ID       = 25512;
  	public static final int MINORTICK_GRP_ID    	     = 25513;
  	public static final int MINORTICK_RAD_NONE_ID        = 25514;
  	public static final int MINORTICK_RAD_INSIDE_ID      = 25515;
  	public static final int MINORTICK_RAD_OUTSIDE_ID     = 25516;
  	public static final int MINORTICK_RAD_CROSS_ID       = 25517;
  	/**
  	 * The tick-label group follows at 25518–25522 with NONE, LOW, HIGH and NEAR. That leaves 25523
  	 * for AXISLINE_GRP_PREVIEW_ID.
  	 */
  	public static final int TICKLABEL_GRP_ID    	     = 25518;
  	public static final int TICKLABEL_RAD_NONE_ID        = 25519;
  	public static final int TICKLABEL_RAD_LOW_ID         = 25520;
  	public static final int TICKLABEL_RAD_HIGH_ID        = 25521;
  	public static final int TICKLABEL_RAD_NEAR_ID        = 25522;
  	/**
  	 * The GRIDLINE page repeats the axis-line layout 400 higher for offsets 0 to 7. For example,
  	 * GRIDLINE_CMB_COLOR_ID is 25507 + 400 = 25907. Its preview is 25908, not 25923.
  	 */
  	public static final int GRIDLINE_SHEET_ID	         = 25900;
  	public static final int GRIDLINE_GRP_ID	             = 25901;
  	public static final int GRIDLINE_RAD_AUTO_ID         = 25902;
  	public static final int GRIDLINE_RAD_CUSTOM_ID       = 25903;
  	public static final int GRIDLINE_TXT_STYLE_ID        = 25904;
  	public static final int GRIDLINE_CMB_STYLE_ID        = 25905;
  	public static final int GRIDLINE_TXT_COLOR_ID        = 25906;
  	public static final int GRIDLINE_CMB_COLOR_ID        = 25907;
  	public static final int GRIDLINE_GRP_PREVIEW_ID      = 25908;
  	/**
  	 * The two ERRORBAR end controls, 25909 and 25910, sit in the GRIDLINE hundred rather than near
  	 * ERRORBAR_SHEET_ID at 25700.
  	 */
  	public static final int ERRORBAR_GRP_END_ID          = 25909;
  	public static final int ERRORBAR_SEL_END_ID          = 25910;


	/**
	 * The FILL radio buttons are not declared in value order. PATTERN is 26504 and GRADIENT 26505,
	 * even though GRADIENT is declared first. IMAGE is far above the others at 26526.
	 */
	public static final int FILL_SHEET_ID	                 	 = 26500;
	public static final int FILL_GRP_ID	                 	 = 26501;
  	public static final int FILL_RAD_AUTOMATIC_ID        	 = 26502;
  	public static final int FILL_RAD_COLOR_ID            	 = 26503;
  	public static final int FILL_RAD_GRADIENT_ID         	 = 26505;
  	public static final int FILL_RAD_PATTERN_ID          	 = 26504;
  	public static final int FILL_RAD_TEXTURE_ID          	 = 26506;
 	public static final int FILL_RAD_IMAGE_ID          	     = 26526;
  	/**
  	 * The three option rows pair a label and a combo, with the combo always the label plus 1:
  	 * 26507/26508, 26509/26510 and 26511/26512.
  	 */
  	public static final int FILL_TXT_OPTION1_ID          	 = 26507;
  	public static final int FILL_CMB_OPTION1_ID          	 = 26508;
  	public static final int FILL_TXT_OPTION2_ID          	 = 26509;
  	public static final int FILL_CMB_OPTION2_ID          	 = 26510;
  	public static final int FILL_TXT_OPTION3_ID          	 = 26511;
  	public static final int FILL_CMB_OPTION3_ID          	 = 26512;
  	/**
  	 * FILL_BUT_SELIMAGE_ID is 26527, one above FILL_RAD_IMAGE_ID. The transparency label (26525)
  	 * is numbered above its spinner (26524), which is the reverse of the label-before-control
  	 * order used elsewhere.
  	 */
  	public static final int FILL_BUT_SELIMAGE_ID             = 26527;
	public static final int FILL_CHK_3DEFFECT_ID         	 = 26513;
  	public static final int FILL_GRP_PREVIEW_ID          	 = 26522;
	public static final int FILL_CHK_TRANSPARENT_ID          = 26523;
	public static final int FILL_TXT_TRANSPARENT_ID          = 26525;
	public static final int FILL_SPN_TRANSPARENCY_ID         = 26524;
  	/**
  	 * The border controls share the FILL hundred at 26514–26520. They follow the same order as the
  	 * axis-line group: group, automatic, custom, then style and color label/combo pairs. 26521 is
  	 * not used here.
  	 */
  	public static final int BORDER_GRP_ID                	 = 26514;
  	public static final int BORDER_RAD_AUTOMATIC_ID      	 = 26515;
  	public static final int BORDER_RAD_CUSTOM_ID         	 = 26516;
  	public static final int BORDER_TXT_STYLE_ID          	 = 26517;
  	public static final int BORDER_CMB_STYLE_ID          	 = 26518;
  	public static final int BORDER_TXT_COLOR_ID          	 = 26519;
  	public static final int BORDER_CMB_COLOR_ID          	 = 26520;

	/**
	 * The AREA_ ids are spread over 20026–20034, with AREA_TEXTURE_IDS at 22121 and
	 * AREA_IMAGESTYLE_IDS at 22206. PATTERN (20032) is numbered below GRADIENT (20034).
	 */
	public static final int	AREA_COLOR_IDS                   = 20026;
	public static final int	AREA_FORE_IDS                    = 20027;
	public static final int	AREA_BACK_IDS                    = 20028;
	public static final int	AREA_GRADIENT_IDS                = 20034;
	public static final int	AREA_PATTERN_IDS                 = 20032;
	public static final int	AREA_TEXTURE_IDS                 = 22121;
	public static final int	AREA_IMAGESTYLE_IDS              = 22206;
	/**
	 * FONT_SHEET_ID at 18000 owns the 18001–18012 controls. FONTTITLE_SHEET_ID and
	 * FONTCELL_SHEET_ID are in the 22000s at 22235 and 22236, away from the font controls.
	 */
	public static final int	FONT_SHEET_ID                    = 18000;
	public static final int	FONTTITLE_SHEET_ID               = 22235;
	public static final int	FONTCELL_SHEET_ID                = 22236;
	/**
	 * The font rows pair an odd label id with an even combo id one higher, from NAME at
	 * 18001/18002 to COLOR at 18007/18008. The style group, the checkboxes and the preview follow
	 * at 18009–18012.
	 */
	public static final int FONT_TXT_NAME_ID                 = 18001;
	public static final int FONT_CMB_NAME_ID                 = 18002;
	public static final int FONT_TXT_STYLE_ID                = 18003;
	public static final int FONT_CMB_STYLE_ID                = 18004;
	public static final int FONT_TXT_SIZE_ID                 = 18005;
	public static final int FONT_CMB_SIZE_ID                 = 18006;
	public static final int FONT_TXT_COLOR_ID                = 18007;
	public static final int FONT_CMB_COLOR_ID                = 18008;
	public static final int FONT_GRP_STYLE_ID                = 18009;
	public static final int FONT_CHK_STRIKEOUT_ID            = 18010;
	public static final int FONT_CHK_UNDERLINE_ID            = 18011;
	public static final int FONT_GRP_PREVIEW_ID              = 18012;
	/**
	 * The NUMBER page preview ids, 26305 and 26306, are numbered below the edit-format pair 26307
	 * and 26308, even though they are declared after it.
	 */
	public static final int NUMBER_SHEET_ID                  = 26300;
	public static final int NUMBER_TXT_CATEGORIES_ID         = 26301;
	public static final int NUMBER_LST_CATEGORIES_ID         = 26302;
	public static final int NUMBER_TXT_FORMAT_ID             = 26303;
	public static final int NUMBER_LST_FORMAT_ID             = 26304;
	public static final int NUMBER_TXT_EDITFORMAT_ID         = 26307;
	public static final int NUMBER_EDT_EDITFORMAT_ID         = 26308;
	public static final int NUMBER_GRP_PREVIEW_ID            = 26305;
	public static final int NUMBER_TXT_PREVIEW_ID            = 26306;
	/**
	 * AXESGRP_SHEET_ID is 25600 and its group and primary/secondary radios are the consecutive
	 * values 25601–25603.
	 */
	public static final int AXESGRP_SHEET_ID                 = 25600;
  	public static final int AXESGRP_GRP_USE_ID               = 25601;
  	public static final int AXESGRP_RAD_PRI_ID               = 25602;
  	public static final int AXESGRP_RAD_SEC_ID               = 25603;


  	/**
  	 * The ALIGN page group and selector, 25208 and 25209, come after the text-alignment controls
  	 * 25201–25207 in value.
  	 */
  	public static final int ALIGN_SHEET_ID                   = 25200;
  	public static final int ALIGN_GRP_ID                   = 25208;
  	public static final int ALIGN_SELECT_ID                  = 25209;
  	/**
  	 * Each alignment row is a label followed by its combo one higher: 25202/25203, 25204/25205 and
  	 * 25206/25207.
  	 */
  	public static final int ALIGN_TEXT_GRP_ID                = 25201;
  	public static final int ALIGN_TXT_HORIZONTAL_ID          = 25202;
  	public static final int ALIGN_CMB_HORIZONTAL_ID          = 25203;
  	public static final int ALIGN_TXT_VERTICAL_ID            = 25204;
  	public static final int ALIGN_CMB_VERTICAL_ID            = 25205;
  	public static final int ALIGN_TXT_POSITION_ID            = 25206;
  	public static final int ALIGN_CMB_POSITION_ID            = 25207;



  	/**
  	 * AXISALIGN keeps the group-then-selector order of ALIGN_GRP_ID and ALIGN_SELECT_ID, but at
  	 * 25401 and 25402.
  	 */
  	public static final int AXISALIGN_SHEET_ID               = 25400;
  	public static final int AXISALIGN_GRP_ID                 = 25401;
  	public static final int AXISALIGN_SELECT_ID              = 25402;

	/**
	 * Two sheet ids, 26700 and 26701, share one set of category-scale controls from 26702 to
	 * 26718. The values 26711 and 26717 are not used.
	 */
	public static final int	SCALE_CAT_SHEET_ID               = 26700;
	public static final int	SCALE_CAT3D_SHEET_ID             = 26701;
	public static final int SCALE_CAT_TXT_CAT_ID             = 26702;
	public static final int SCALE_CAT_TXT_CROSSES_ID         = 26703;
	public static final int SCALE_CAT_EDT_CROSSES_ID         = 26704;
	public static final int SCALE_CAT_TXT_TLSPACING_ID       = 26705;
	public static final int SCALE_CAT_EDT_TLSPACING_ID       = 26706;
	public static final int SCALE_CAT_TXT_TMSPACING_ID       = 26707;
	public static final int SCALE_CAT_EDT_TMSPACING_ID       = 26708;
	public static final int SCALE_CAT_CHK_AXISBETWEEN_ID     = 26709;
	public static final int SCALE_CAT_CHK_REVERSE_ID         = 26710;
	public static final int SCALE_CAT_CHK_COUNT_AUTO_ID      = 26712;
	public static final int SCALE_CAT_TXT_COUNT_ID           = 26713;
	public static final int SCALE_CAT_EDT_COUNT_ID           = 26714;
	public static final int SCALE_CAT_TXT_STARTAT_ID         = 26715;
	public static final int SCALE_CAT_EDT_STARTAT_ID         = 26716;
	public static final int SCALE_CAT_CMB_CROSSES_ID         = 26718;

	/**
	 * The 3D series scale page numbers its controls 26801–26806, with a label/edit pair for each
	 * spacing and a reverse checkbox last.
	 */
	public static final int	SCALE_SER3D_SHEET_ID             = 26800;
	public static final int SCALE_SER3D_TXT_CAT_ID           = 26801;
	public static final int SCALE_SER3D_TXT_TLSPACING_ID     = 26802;
	public static final int SCALE_SER3D_EDT_TLSPACING_ID     = 26803;
	public static final int SCALE_SER3D_TXT_TMSPACING_ID     = 26804;
	public static final int SCALE_SER3D_EDT_TMSPACING_ID     = 26805;
	public static final int SCALE_SER3D_CHK_REVERSE_ID       = 26806;

	/**
	 * The value-scale page runs from 26900 to 26942. Values 26905, 26916, 26923, 26932, 26934 and
	 * 26940 are skipped, each falling next to an edit, spinner or combo id.
	 */
	public static final int	SCALE_VAL_SHEET_ID               = 26900;
	public static final int SCALE_VAL_TXT_VAL_ID             = 26901;
	public static final int SCALE_VAL_TXT_TYPE_ID            = 26902;
	public static final int SCALE_VAL_CMB_TYPE_ID            = 26903;
	public static final int SCALE_VAL_TXT_DISTANCE_ID        = 26904;
	public static final int SCALE_VAL_SPN_DISTANCE_ID        = 26906;
	public static final int SCALE_VAL_TXT_AUTO_ID            = 26907;
	/**
	 * Minimum and maximum each use three consecutive ids: the auto checkbox, the number edit and
	 * the date edit. Maximum starts 3 above minimum, so SCALE_VAL_DAT_MAX_ID is 26910 + 3 = 26913.
	 */
	public static final int SCALE_VAL_CHK_MIN_AUTO_ID        = 26908;
	public static final int SCALE_VAL_EDT_MIN_ID             = 26909;
	public static final int SCALE_VAL_DAT_MIN_ID             = 26910;
	public static final int SCALE_VAL_CHK_MAX_AUTO_ID        = 26911;
	public static final int SCALE_VAL_EDT_MAX_ID             = 26912;
	public static final int SCALE_VAL_DAT_MAX_ID             = 26913;
	/**
	 * Every minor-unit control is its major counterpart plus 7. For example,
	 * SCALE_VAL_CMB_MINOR_FORMAT_ID is 26920 + 7 = 26927, and SCALE_VAL_SPN_MINOR_ID is 26917 + 7
	 * = 26924.
	 */
	public static final int SCALE_VAL_CHK_MAJOR_AUTO_ID      = 26914;
	public static final int SCALE_VAL_EDT_MAJOR_ID           = 26915;
	public static final int SCALE_VAL_SPN_MAJOR_ID           = 26917;
	public static final int SCALE_VAL_CMB_MAJOR_ID           = 26918;
	public static final int SCALE_VAL_TXT_MAJOR_FORMAT_ID    = 26919;
	public static final int SCALE_VAL_CMB_MAJOR_FORMAT_ID    = 26920;
	public static final int SCALE_VAL_CHK_MINOR_AUTO_ID      = 26921;
	public static final int SCALE_VAL_EDT_MINOR_ID           = 26922;
	public static final int SCALE_VAL_SPN_MINOR_ID           = 26924;
	public static final int SCALE_VAL_CMB_MINOR_ID           = 26925;
	public static final int SCALE_VAL_TXT_MINOR_FORMAT_ID    = 26926;
	public static final int SCALE_VAL_CMB_MINOR_FORMAT_ID    = 26927;
	/**
	 * The crossing controls repeat the checkbox/edit/date triple at 26928–26930.
	 */
	public static final int SCALE_VAL_CHK_CROSSES_AUTO_ID    = 26928;
	public static final int SCALE_VAL_EDT_CROSSES_ID         = 26929;
	public static final int SCALE_VAL_DAT_CROSSES_ID         = 26930;
	public static final int SCALE_VAL_CHK_REVERSE_ID         = 26931;
	public static final int SCALE_VAL_CHK_DAYWIDTH_ID        = 26933;
	public static final int SCALE_VAL_SPN_DAYWIDTH_ID        = 26935;
	public static final int SCALE_VAL_TXT_STARTAT_ID         = 26936;
	public static final int SCALE_VAL_DAT_STARTAT_ID         = 26937;
	public static final int SCALE_VAL_CHK_NOWLINE_ID         = 26938;
	public static final int SCALE_VAL_CHK_COMPLETEUNIT_ID    = 26939;
	/**
	 * SCALE_VAL_CMB_CROSSES_ID at 26941 is numbered below its label SCALE_VAL_TXT_CROSSES_ID at
	 * 26942. That is the reverse of the label-first order used on this page.
	 */
	public static final int SCALE_VAL_CMB_CROSSES_ID         = 26941;
	public static final int SCALE_VAL_TXT_CROSSES_ID         = 26942;

	/**
	 * The minimum, maximum and optional blocks each take seven ids in the same order, so each
	 * block is the previous one plus 7. For example, VALUERANGE_EDT_OPT_DAT_ID is 27307 + 14 =
	 * 27321.
	 */
	public static final int VALUERANGE_SHEET_ID              = 27300;
	public static final int VALUERANGE_GRP_MIN_ID            = 27301;
	public static final int VALUERANGE_TXT_MIN_ID            = 27302;
	public static final int VALUERANGE_EDT_MIN_ID            = 27303;
  	public static final int VALUERANGE_RAD_MIN_INVISIBLE_ID  = 27304;
  	public static final int VALUERANGE_RAD_MIN_VALUE_ID      = 27305;
	public static final int VALUERANGE_EDT_MIN_VALUE_ID      = 27306;
	public static final int VALUERANGE_EDT_MIN_DAT_ID        = 27307;
  	public static final int VALUERANGE_GRP_MAX_ID            = 27308;
	public static final int VALUERANGE_TXT_MAX_ID            = 27309;
	public static final int VALUERANGE_EDT_MAX_ID            = 27310;
  	public static final int VALUERANGE_RAD_MAX_INVISIBLE_ID  = 27311;
  	public static final int VALUERANGE_RAD_MAX_VALUE_ID      = 27312;
	public static final int VALUERANGE_EDT_MAX_VALUE_ID      = 27313;
	public static final int VALUERANGE_EDT_MAX_DAT_ID        = 27314;
  	public static final int VALUERANGE_GRP_OPT_ID            = 27315;
	public static final int VALUERANGE_TXT_OPT_ID            = 27316;
	public static final int VALUERANGE_EDT_OPT_ID            = 27317;
  	public static final int VALUERANGE_RAD_OPT_INVISIBLE_ID  = 27318;
  	public static final int VALUERANGE_RAD_OPT_VALUE_ID      = 27319;
	public static final int VALUERANGE_EDT_OPT_VALUE_ID      = 27320;
	public static final int VALUERANGE_EDT_OPT_DAT_ID        = 27321;
  	/**
  	 * The auto radios break the per-block order. Minimum is 27323 and maximum 27322, so the
  	 * maximum one is numbered lower, and optional is 27324.
  	 */
  	public static final int VALUERANGE_RAD_MIN_AUTO_ID       = 27323;
  	public static final int VALUERANGE_RAD_MAX_AUTO_ID       = 27322;
  	public static final int VALUERANGE_RAD_OPT_AUTO_ID       = 27324;
	/**
	 * The three position labels follow at 27325–27327 in minimum, maximum, optional order.
	 */
	public static final int VALUERANGE_TXT_MIN_POS_ID        = 27325;
	public static final int VALUERANGE_TXT_MAX_POS_ID        = 27326;
	public static final int VALUERANGE_TXT_OPT_POS_ID        = 27327;



/* ###   series formatting dialogs ### */

	public static final int ERRORBAR_SHEET_ID               = 25700;
	/**
	 * ERRORBAR_SHEET_ID is 25700. The X and Y sheet ids carry the _IDS suffix and are 22048 and
	 * 22049 in the 22000s.
	 */
	public static final int ERRORBARX_SHEET_IDS				= 22048;
	public static final int ERRORBARY_SHEET_IDS				= 22049;
  	public static final int ERRORBAR_GRP_STYLE_ID           = 25701;
	public static final int ERRORBAR_SEL_STYLE_ID			= 25702;
  	public static final int ERRORBAR_GRP_VALUE_ID		    = 25703;
  	/**
  	 * The five value-mode radios are consecutive in declaration order, from CONSTANT at 25704 to
  	 * CUSTOM at 25708.
  	 */
  	public static final int ERRORBAR_RAD_CONSTANT_ID        = 25704;
  	public static final int ERRORBAR_RAD_PERCENT_ID         = 25705;
  	public static final int ERRORBAR_RAD_STDDEV_ID          = 25706;
  	public static final int ERRORBAR_RAD_STDERR_ID          = 25707;
  	public static final int ERRORBAR_RAD_CUSTOM_ID          = 25708;
	/**
	 * The value edits do not sit at a fixed offset from their radios. CONSTANT is 25709, PERCENT
	 * 25710 with its label at 25711, STDDEV 25712, and the custom plus and minus label/edit pairs
	 * are 25713–25716.
	 */
	public static final int ERRORBAR_EDT_CONSTANT_ID        = 25709;
	public static final int ERRORBAR_EDT_PERCENT_ID         = 25710;
	public static final int ERRORBAR_TXT_PERCENT_ID         = 25711;
	public static final int ERRORBAR_EDT_STDDEV_ID          = 25712;
	public static final int ERRORBAR_TXT_CUSTOM_PLUS_ID     = 25713;
	public static final int ERRORBAR_EDT_CUSTOM_PLUS_ID     = 25714;
	public static final int ERRORBAR_TXT_CUSTOM_MINUS_ID    = 25715;
	public static final int ERRORBAR_EDT_CUSTOM_MINUS_ID    = 25716;


	/**
	 * On the trendline page each spinner is its label plus 2, with the id between them unused:
	 * FORE 26607/26609, BACK 26610/26612 and PERIODS 26613/26615.
	 */
	public static final int TRENDLINE_SHEET_ID              = 26600;
  	public static final int TRENDLINE_GRP_STYLE_ID			= 26601;
	public static final int TRENDLINE_SEL_STYLE_ID			= 26602;
	public static final int TRENDLINE_TXT_NAME_ID			= 26603;
	public static final int TRENDLINE_EDT_NAME_ID			= 26604;
	public static final int TRENDLINE_CHK_NAME_AUTO_ID		= 26605;
	public static final int TRENDLINE_GRP_TREND_ID			= 26606;
	public static final int TRENDLINE_TXT_FORE_ID			= 26607;
	public static final int TRENDLINE_SPN_FORE_ID			= 26609;
	public static final int TRENDLINE_TXT_BACK_ID			= 26610;
	public static final int TRENDLINE_SPN_BACK_ID			= 26612;
	public static final int TRENDLINE_TXT_PERIODS_ID		= 26613;
	public static final int TRENDLINE_SPN_PERIODS_ID		= 26615;
	public static final int TRENDLINE_CHK_SHOW_EQ_ID		= 26616;


	/**
	 * The distribution page uses nine consecutive ids, 27600–27608. Name, mean and standard
	 * deviation each take a label/edit pair, and a show-name checkbox comes last.
	 */
	public static final int	DISTRIBUTION_SHEET_ID             = 27600;
	public static final int DISTRIBUTION_TXT_NAME_ID		  = 27601;
	public static final int DISTRIBUTION_EDT_NAME_ID		  = 27602;
	public static final int DISTRIBUTION_CHK_NAME_AUTO_ID 	  = 27603;
	public static final int DISTRIBUTION_TXT_MEAN_ID		  = 27604;
	public static final int DISTRIBUTION_EDT_MEAN_ID		  = 27605;
	public static final int DISTRIBUTION_TXT_STDDEV_ID		  = 27606;
	public static final int DISTRIBUTION_EDT_STDDEV_ID		  = 27607;
	public static final int DISTRIBUTION_CHK_SHOW_NAME_ID	  = 27608;

	/**
	 * X and Y each take a label, number-edit and date-edit triple, with Y being X plus 3 (for
	 * example VALUE_DAT_Y_ID is 27203 + 3 = 27206). The radius row has a label and an edit only.
	 */
	public static final int VALUE_SHEET_ID                  = 27200;
  	public static final int VALUE_TXT_X_ID		            = 27201;
  	public static final int VALUE_EDT_X_ID		            = 27202;
	public static final int VALUE_DAT_X_ID		            = 27203;
  	public static final int VALUE_TXT_Y_ID		            = 27204;
  	public static final int VALUE_EDT_Y_ID		            = 27205;
	public static final int VALUE_DAT_Y_ID		            = 27206;
  	public static final int VALUE_TXT_RADIUS_ID             = 27207;
  	public static final int VALUE_EDT_RADIUS_ID             = 27208;


	/**
	 * Each series value-range row has its edit one above its label: 27801/27802, 27804/27805 and
	 * 27807/27808. 27803 and 27806 are skipped.
	 */
	public static final int SERVALUERANGE_SHEET_ID          = 27800;
  	public static final int SERVALUERANGE_TXT_FROM_ID       = 27801;
  	public static final int SERVALUERANGE_EDT_FROM_ID       = 27802;
  	public static final int SERVALUERANGE_TXT_TO_ID         = 27804;
  	public static final int SERVALUERANGE_EDT_TO_ID         = 27805;
	public static final int SERVALUERANGE_TXT_COLOR_ID      = 27807;
	public static final int SERVALUERANGE_CMB_COLOR_ID      = 27808;



	/**
	 * SERVALUERANGES_SHEET_ID at 27027 and its controls up to 27034 interleave with SERIESOPT.
	 * SERIESOPT_CHK_OPT5_ID is 27026, and OPT6 and OPT7 are 27032 and 27033. The two list-range
	 * ids, 22204 and 22205, are in the 22000s.
	 */
	public static final int SERVALUERANGES_SHEET_ID         = 27027;
  	public static final int SERVALUERANGES_CHK_AUTO_ID	    = 27034;
	public static final int SERVALUERANGES_LST_RANGES_ID    = 27028;
	public static final int SERVALUERANGES_BUT_ADD_ID	    = 27029;
	public static final int SERVALUERANGES_BUT_EDIT_ID	    = 27030;
	public static final int SERVALUERANGES_BUT_REMOVE_ID    = 27031;
	public static final int SERVALUERANGES_LST_RANGE_FROM_ID= 22204;
	public static final int SERVALUERANGES_LST_RANGE_TO_ID  = 22205;

	/**
	 * Option n takes four ids starting at 27001 + 4 × (n − 1): label, edit, spinner or combo, and
	 * a second label. Option 3 therefore gives 27009, 27010, 27011 and 27012. Option 4 has a combo
	 * (27015) where the others have a spinner.
	 */
	public static final int SERIESOPT_SHEET_ID              = 27000;
  	public static final int SERIESOPT_TXT_OPT1_ID           = 27001;
  	public static final int SERIESOPT_EDT_OPT1_ID           = 27002;
  	public static final int SERIESOPT_SPN_OPT1_ID           = 27003;
  	public static final int SERIESOPT_TXT_OPT1B_ID          = 27004;
  	public static final int SERIESOPT_TXT_OPT2_ID           = 27005;
  	public static final int SERIESOPT_EDT_OPT2_ID           = 27006;
  	public static final int SERIESOPT_SPN_OPT2_ID           = 27007;
  	public static final int SERIESOPT_TXT_OPT2B_ID          = 27008;
  	public static final int SERIESOPT_TXT_OPT3_ID           = 27009;
  	public static final int SERIESOPT_EDT_OPT3_ID           = 27010;
  	public static final int SERIESOPT_SPN_OPT3_ID           = 27011;
  	public static final int SERIESOPT_TXT_OPT3B_ID          = 27012;
  	public static final int SERIESOPT_TXT_OPT4_ID           = 27013;
  	public static final int SERIESOPT_EDT_OPT4_ID           = 27014;
  	public static final int SERIESOPT_CMB_OPT4_ID           = 27015;
  	public static final int SERIESOPT_TXT_OPT4B_ID          = 27016;
	/**
	 * Checkboxes 1–4 are consecutive at 27017–27020. 27021 to 27025 are not used in this class.
	 * Checkbox 5 is 27026, and 6 and 7 are 27032 and 27033 around the SERVALUERANGES ids.
	 */
	public static final int SERIESOPT_CHK_OPT1_ID           = 27017;
  	public static final int SERIESOPT_CHK_OPT2_ID           = 27018;
  	public static final int SERIESOPT_CHK_OPT3_ID           = 27019;
  	public static final int SERIESOPT_CHK_OPT4_ID           = 27020;
	public static final int SERIESOPT_CHK_OPT5_ID           = 27026;
	public static final int SERIESOPT_CHK_OPT6_ID           = 27032;
	public static final int SERIESOPT_CHK_OPT7_ID           = 27033;



	/**
	 * The series-shape page is three consecutive ids: the sheet at 26400, the label and the
	 * selector.
	 */
	public static final int SERIESSHAPE_SHEET_ID            = 26400;
  	public static final int SERIESSHAPE_TXT_SHAPE_ID        = 26401;
	public static final int SERIESSHAPE_SEL_SHAPE_ID        = 26402;


	/**
	 * Each centre axis takes a label, number edit and date edit. The Y axis is the X axis plus 3,
	 * so QUADRANT_DATE_YAXIS_ID is 27704 + 3 = 27707.
	 */
	public static final int QUADRANT_SHEET_ID               = 27700;
  	public static final int QUADRANT_GRP_CENTER_ID          = 27701;
	public static final int QUADRANT_TXT_XAXIS_ID           = 27702;
	public static final int QUADRANT_EDT_XAXIS_ID           = 27703;
	public static final int QUADRANT_DATE_XAXIS_ID          = 27704;
	public static final int QUADRANT_TXT_YAXIS_ID           = 27705;
	public static final int QUADRANT_EDT_YAXIS_ID           = 27706;
	public static final int QUADRANT_DATE_YAXIS_ID          = 27707;
	/**
	 * The four quadrant colour rows run in the order top-left, top-right, bottom-left,
	 * bottom-right, each with a label and a combo one higher (27709–27716). 27717 and 27718 are
	 * unused before the visibility checkbox at 27719.
	 */
	public static final int QUADRANT_GRP_COLOR_ID           = 27708;
	public static final int QUADRANT_TXT_TOPLEFT_ID         = 27709;
	public static final int QUADRANT_CMB_TOPLEFT_ID         = 27710;
	public static final int QUADRANT_TXT_TOPRIGHT_ID        = 27711;
	public static final int QUADRANT_CMB_TOPRIGHT_ID        = 27712;
	public static final int QUADRANT_TXT_BOTTOMLEFT_ID      = 27713;
	public static final int QUADRANT_CMB_BOTTOMLEFT_ID      = 27714;
	public static final int QUADRANT_TXT_BOTTOMRIGHT_ID     = 27715;
	public static final int QUADRANT_CMB_BOTTOMRIGHT_ID     = 27716;
	public static final int QUADRANT_CHK_VISIBLE_ID         = 27719;


	/**
	 * The chart-title options page is three consecutive ids starting at 28600.
	 */
	public static final int CHARTTITLEOPTIONS_SHEET_ID      = 28600;
  	public static final int CHARTTITLEOPTIONS_GRP_POS_ID    = 28601;
	public static final int CHARTTITLEOPTIONS_SEL_POS_ID    = 28602;


	/**
	 * The user-table title controls are declared first but numbered 27906–27908, above the column
	 * and row controls at 27901–27904. 27905 and 27909 are skipped before the position group at
	 * 27910–27913.
	 */
	public static final int USERTABLE_SHEET_ID              = 27900;
	public static final int USERTABLE_TXT_TITLE_ID          = 27906;
	public static final int USERTABLE_EDT_TITLE_ID          = 27907;
	public static final int USERTABLE_CHK_VISIBLE_ID        = 27908;
  	public static final int USERTABLE_TXT_COLUMNS_ID        = 27901;
  	public static final int USERTABLE_SPN_COLUMNS_ID        = 27902;
  	public static final int USERTABLE_TXT_ROWS_ID           = 27903;
	public static final int USERTABLE_CMB_ROWS_ID           = 27904;
  	public static final int USERTABLE_GRP_POSITION_ID       = 27910;
  	public static final int USERTABLE_CHK_CUSTOM_ID         = 27911;
  	public static final int USERTABLE_CHK_AUTO_ID           = 27912;
	public static final int USERTABLE_CHK_OBJECTMOVE_ID     = 27913;


  	/**
  	 * The table-column page runs 28000–28012 and skips 28006, which lies between the width spinner
  	 * and the auto checkbox.
  	 */
  	public static final int USERTABLE_COLUMN_SHEET_ID  		= 28000;
  	public static final int USERTABLE_COLUMN_TXT_TITLE_ID   = 28001;
	public static final int USERTABLE_COLUMN_EDT_TITLE_ID   = 28002;
	public static final int USERTABLE_COLUMN_CHK_VISIBLE_ID = 28003;
  	public static final int USERTABLE_COLUMN_TXT_WIDTH_ID   = 28004;
  	public static final int USERTABLE_COLUMN_SPN_WIDTH_ID   = 28005;
	public static final int USERTABLE_COLUMN_CHK_AUTO_ID    = 28007;
  	public static final int USERTABLE_COLUMN_TXT_ALIGN_ID   = 28008;
  	public static final int USERTABLE_COLUMN_CMB_ALIGN_ID   = 28009;
  	public static final int USERTABLE_COLUMN_TXT_TYPE_ID    = 28010;
  	public static final int USERTABLE_COLUMN_CMB_TYPE_ID    = 28011;
	public static final int USERTABLE_COLUMN_CHK_EDITDATA_ID= 28012;

	/**
	 * The two column-type ids are 23090 and 23091 in the 23000s, above the chart-type run that
	 * ends at 23070.
	 */
	public static final int COLUMN_TYPE_DATA_IDS        	= 23090;
	public static final int COLUMN_TYPE_LEGENDKEY_IDS   	= 23091;

  	/**
  	 * The table-cell page uses 28300–28306 without 28304. CHART_GRP_USERTABLES_ID, which belongs
  	 * to the CHART page, is also in this hundred at 28308.
  	 */
  	public static final int USERTABLE_CELL_SHEET_ID        = 28300;
  	public static final int USERTABLE_CELL_GRP_LEGENDKEY_ID= 28301;
	public static final int USERTABLE_CELL_TXT_SERIES_ID   = 28302;
	public static final int USERTABLE_CELL_SPN_SERIES_ID   = 28303;
	public static final int USERTABLE_CELL_CHK_POINT_ID    = 28305;
	public static final int USERTABLE_CELL_SPN_POINT_ID    = 28306;

  	/**
  	 * The signal page holds four consecutive ids: the sheet, a position group and the two corner
  	 * checkboxes.
  	 */
  	public static final int SIGNAL_SHEET_ID                = 28500;
  	public static final int SIGNAL_GRP_POSITION_ID         = 28501;
  	public static final int SIGNAL_CHK_TOPLEFT_ID          = 28502;
  	public static final int SIGNAL_CHK_TOPRIGHT_ID         = 28503;


/* ### format chart- and plot-area dialog pages ### */

	public static final int VIEW3D_SHEET_ID                = 25100;
	/**
	 * The 3D view ids begin at 25100, but the labels are spaced out at 25103, 25107, 25111, 25113,
	 * 25114, 25115 and 25118. The default button is at 25119.
	 */
	public static final int VIEW3D_TXT_ELEVATION_ID        = 25103;
	public static final int VIEW3D_TXT_PERSPECTIVE_ID      = 25107;
	public static final int VIEW3D_TXT_ROTATION_ID         = 25111;
	public static final int VIEW3D_TXT_AUTOSCALING_ID      = 25113;
	public static final int VIEW3D_TXT_RIGHTANGLES_ID      = 25114;
	public static final int VIEW3D_TXT_HEIGHT_ID           = 25115;
	public static final int VIEW3D_TXT_HEIGHT2_ID          = 25118;
	public static final int VIEW3D_BUT_DEFAULT_ID          = 25119;

	/**
	 * The chart title and each axis title use a group id followed by its edit one higher, from
	 * 27401/27402 up to SEC_Y at 27409/27410. The labels follow in the same order at 27413–27417,
	 * after the two chart-title checkboxes at 27411 and 27412.
	 */
	public static final int TITLE_SHEET_ID                       = 27400;
	public static final int TITLE_GRP_CHARTTITLE_ID              = 27401;
	public static final int TITLE_TXT_CHARTTITLE_ID              = 27413;
	public static final int TITLE_EDT_CHARTTITLE_ID              = 27402;
	public static final int TITLE_CHK_CHARTTITLE_MOVE_ID         = 27411;
	public static final int TITLE_CHK_CHARTTITLE_EDT_ID          = 27412;
    public static final int TITLE_GRP_AXISTITLE_PRI_X_ID         = 27403;
    public static final int TITLE_TXT_AXISTITLE_PRI_X_ID         = 27414;
	public static final int TITLE_EDT_AXISTITLE_PRI_X_ID         = 27404;
    public static final int TITLE_GRP_AXISTITLE_PRI_Y_ID         = 27405;
    public static final int TITLE_TXT_AXISTITLE_PRI_Y_ID         = 27415;
	public static final int TITLE_EDT_AXISTITLE_PRI_Y_ID         = 27406;
    public static final int TITLE_GRP_AXISTITLE_SEC_X_ID         = 27407;
    public static final int TITLE_TXT_AXISTITLE_SEC_X_ID         = 27416;
	public static final int TITLE_EDT_AXISTITLE_SEC_X_ID         = 27408;
    public static final int TITLE_GRP_AXISTITLE_SEC_Y_ID         = 27409;
    public static final int TITLE_TXT_AXISTITLE_SEC_Y_ID         = 27417;
	public static final int TITLE_EDT_AXISTITLE_SEC_Y_ID         = 27410;

	/**
	 * Each axis-unit edit is its label plus 4 because all four labels (27418–27421) come before
	 * all four edits (27422–27425). For example, PRI_Y gives 27419 + 4 = 27423.
	 */
	public static final int TITLE_TXT_AXISUNIT_PRI_X_ID          = 27418;
	public static final int TITLE_EDT_AXISUNIT_PRI_X_ID          = 27422;
	public static final int TITLE_TXT_AXISUNIT_PRI_Y_ID          = 27419;
	public static final int TITLE_EDT_AXISUNIT_PRI_Y_ID          = 27423;
	public static final int TITLE_TXT_AXISUNIT_SEC_X_ID          = 27420;
	public static final int TITLE_EDT_AXISUNIT_SEC_X_ID          = 27424;
	public static final int TITLE_TXT_AXISUNIT_SEC_Y_ID          = 27421;
	public static final int TITLE_EDT_AXISUNIT_SEC_Y_ID          = 27425;


	/**
	 * The primary axes group has X, Y and Z checkboxes at 25302–25304. The secondary group at
	 * 25305 has only X and Y, at 25306 and 25307.
	 */
	public static final int AXES_SHEET_ID                  = 25300;
  	public static final int AXES_GRP_PRI_ID                = 25301;
  	public static final int AXES_CHK_PRI_X_ID              = 25302;
  	public static final int AXES_CHK_PRI_Y_ID              = 25303;
  	public static final int AXES_CHK_PRI_Z_ID              = 25304;
  	public static final int AXES_GRP_SEC_ID                = 25305;
  	public static final int AXES_CHK_SEC_X_ID              = 25306;
  	public static final int AXES_CHK_SEC_Y_ID              = 25307;

	/**
	 * Each of the five axes takes three consecutive ids — group, major, minor — starting at 25801
	 * + 3 × k. Here k counts PRI_X, PRI_Y, PRI_Z, SEC_X, SEC_Y from 0, so SEC_Y with k = 4 gives
	 * 25813, 25814 and 25815. The two labels follow at 25816 and 25817.
	 */
	public static final int GRID_SHEET_ID                  = 25800;
  	public static final int GRID_GRP_PRI_X_ID 			   = 25801;
  	public static final int GRID_CHK_PRI_X_MAJOR_ID		   = 25802;
  	public static final int GRID_CHK_PRI_X_MINOR_ID		   = 25803;
  	public static final int GRID_GRP_PRI_Y_ID 			   = 25804;
  	public static final int GRID_CHK_PRI_Y_MAJOR_ID		   = 25805;
  	public static final int GRID_CHK_PRI_Y_MINOR_ID		   = 25806;
  	public static final int GRID_GRP_PRI_Z_ID 			   = 25807;
  	public static final int GRID_CHK_PRI_Z_MAJOR_ID		   = 25808;
  	public static final int GRID_CHK_PRI_Z_MINOR_ID		   = 25809;
  	public static final int GRID_GRP_SEC_X_ID 			   = 25810;
  	public static final int GRID_CHK_SEC_X_MAJOR_ID		   = 25811;
  	public static final int GRID_CHK_SEC_X_MINOR_ID		   = 25812;
  	public static final int GRID_GRP_SEC_Y_ID 			   = 25813;
  	public static final int GRID_CHK_SEC_Y_MAJOR_ID		   = 25814;
  	public static final int GRID_CHK_SEC_Y_MINOR_ID		   = 25815;
    public static final int GRID_TXT_PRI_ID			       = 25816;
    public static final int GRID_TXT_SEC_ID			       = 25817;

	/**
	 * The legend page runs 26100–26109 and skips 26106, which lies between the bubble-size label
	 * and its spinner at 26107.
	 */
	public static final int LEGEND_SHEET_ID                = 26100;
	public static final int LEGEND_GRP_POSITION_ID         = 26101;
	public static final int LEGEND_SEL_POSITION_ID         = 26102;
  	public static final int LEGEND_GRP_BUBBLE_ID           = 26103;
  	public static final int LEGEND_CHK_SHOW_BUBBLES_ID     = 26104;
  	public static final int LEGEND_TXT_BUBBLE_SIZE_ID      = 26105;
  	public static final int LEGEND_SPN_BUBBLE_SIZE_ID      = 26107;
  	public static final int LEGEND_CHK_MOVEABLE_ID         = 26108;
  	public static final int LEGEND_CHK_SHOW_ONDEMAND_ID    = 26109;

	/**
	 * The chart-label radios are 26002–26007, then LABELVALUE at 26009, the XY checkbox at 26010
	 * and LABELBUBBLESIZE at 26011. 26008 is not used.
	 */
	public static final int CHARTLABEL_SHEET_ID            = 26000;
	public static final int CHARTLABEL_GRP_ID              = 26001;
	public static final int CHARTLABEL_RAD_NONE_ID         = 26002;
	public static final int CHARTLABEL_RAD_VALUE_ID        = 26003;
	public static final int CHARTLABEL_RAD_PERCENT_ID      = 26004;
	public static final int CHARTLABEL_RAD_LABEL_ID        = 26005;
	public static final int CHARTLABEL_RAD_LABELPERCENT_ID = 26006;
	public static final int CHARTLABEL_RAD_BUBBLESIZE_ID   = 26007;
	public static final int CHARTLABEL_RAD_LABELVALUE_ID   = 26009;
	public static final int CHARTLABEL_CHK_SHOW_XY_ID      = 26010;
	public static final int CHARTLABEL_RAD_LABELBUBBLESIZE_ID = 26011;

	/**
	 * The data-table page holds three consecutive ids: the sheet, the visibility checkbox and the
	 * legend-key checkbox.
	 */
	public static final int DATATABLE_SHEET_ID             = 27500;
	public static final int DATATABLE_CHK_VISIBLE_ID       = 27501;
	public static final int DATATABLE_CHK_SHOW_LGDKEY_ID   = 27502;


	/**
	 * The CHART page owns 28100 and 28101. Its visible-row label and spinner have no _ID suffix
	 * and sit at 28103 and 28104, while its user-table group is 28308 in the table-cell hundred.
	 */
	public static final int CHART_SHEET_ID                 = 28100;
  	public static final int CHART_CHK_AUTOSCALE_ID         = 28101;
  	public static final int CHART_GRP_USERTABLES_ID        = 28308;
	public static final int CHART_TXT_VISIBLE_ROWS         = 28103;
  	public static final int CHART_SPN_VISIBLE_ROWS         = 28104;

	/**
	 * The chart-type page uses six consecutive ids, 27100–27105. There is a group and list for the
	 * type, a group and selector for the subtype, and an all-series checkbox last.
	 */
	public static final int CHARTTYPE_SHEET_ID             = 27100;
  	public static final int CHARTTYPE_GRP_TYPE_ID          = 27101;
	public static final int CHARTTYPE_LST_TYPE_ID          = 27102;
	public static final int CHARTTYPE_GRP_SUBTYPE_ID       = 27103;
	public static final int CHARTTYPE_SEL_SUBTYPE_ID       = 27104;
	public static final int CHARTTYPE_CHK_ALL_SERIES_ID    = 27105;

	/**
	 * The no-argument constructor has an empty body, so Java calls ICUIItem's no-argument
	 * constructor implicitly. The class compiles only while that constructor exists and is
	 * accessible here.
	 */
	public CHTGuiItem  (){}
	/**
	 * initialize a chart-item without any localized string.
	 *
	 * @param id		the resource-id into the property-file
	 * @param button	if set than the button is enabled
	 * @param visible	if not visible than it is NOT displayed
	 */
	public CHTGuiItem(final int id, final boolean button, final boolean visible) {
		// flag 2 is set when button is false, flag 1 when visible is false
		super(id, ((button) ? 0 : 2) | ((visible) ? 0 : 1) );
	}

	/**
	 * This constructor passes any int straight to ICUIItem, including bits above the two that the
	 * boolean constructor can set. That constructor produces only 0 to 3: both flags true give 0,
	 * button false and visible true give 2 | 0 = 2, and both false give 2 | 1 = 3.
	 */
	public CHTGuiItem(final int id, final int format) {
		super(id, format);
	}
	/**
	 * This constructor hands the id and a label String to ICUIItem's two-argument String
	 * constructor with no format value. It is a different overload from the (int, int) one above.
	 */
	public CHTGuiItem(final int id,final String label) {
		super(id, label );
	}


	/**
	 * This constructor passes id, format and text to ICUIItem unchanged in that order, so format
	 * is not limited to the 0–3 range built by the boolean constructor.
	 */
	public CHTGuiItem(int id, int format, String text) {
		super(id, format, text);
	}
}
