/*
 * Builds and lists the text formats a caller can pick: fixed formats at indexes 0 to 43 and 250,
 * user patterns stored in formatsCustom from index 44 on, and a separate family of date formats
 * addressed by a date category and an index. loadUIStrings must run first, because every fixed
 * format takes its pattern text from the localized item lists it fills, and so does every list.
 * Before that, create and createDate return null, and the list methods would dereference a null
 * list. Three numberings exist: the format index used by create, the position in getFormatListAll,
 * and the position inside one category's list. getIndexByFormatString and getCategoryFormatIndex
 * translate between them. The check* helpers return the format handed to them when it is not null,
 * and otherwise construct one from the looked-up pattern text.
 */
package com.briviVex.text.format;

import com.briviVex.gui.ICUIItemList;
import com.briviVex.util.ICVectorObject;
import com.briviVex.util.ICVectorString;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Each instance owns its locale, its loaded string lists, its preview value and its own custom
 * format list, so two instances can number their custom formats differently. The public constants
 * and the private static format slots are shared by all instances.
 */
public class ICTextFormatFactory
{
  // Categories.
  public final static int CATEGORY_STANDARD    = 0x0000;
  /**
   * Category flags each occupy a single bit, from 0x0001 to 0x0100 plus 0x4000, so several can be
   * OR-ed into one int. getCategoryIndex keeps only the low twelve bits and maps one remaining bit
   * to its slot in getCategoryList. Zero means the standard, all-formats slot.
   */
  public final static int CATEGORY_NUMBER      = 0x0001;
  public final static int CATEGORY_CURRENCY    = 0x0002;
  public final static int CATEGORY_PERCENT     = 0x0004;
  public final static int CATEGORY_SCIENCE     = 0x0008;
  public final static int CATEGORY_FRACTION    = 0x0010;
  public final static int CATEGORY_DATE        = 0x0020;
  public final static int CATEGORY_TIME        = 0x0040;
  public final static int CATEGORY_TEXT        = 0x0080;
  public final static int CATEGORY_BOOKS       = 0x0100;
  /**
   * This bit lies outside the 0x0FFF mask applied in getCategoryIndex. It can therefore be
   * combined with a lower category bit without changing the category slot that method picks.
   */
  public final static int CATEGORY_CUSTOM      = 0x4000;

  // Format indexes.
  public static final int STANDARD  = 0;
  /**
   * 255 is not a case label in create(int), so that index takes the custom-range lookup there like
   * any index of 44 or more: create(255) reads custom slot 211.
   */
  public static final int CUSTOM    = 255;

  // Format indexes for Number format.
  public static final int NUMBER_LEADING0           = 1;
  public static final int NUMBER_LEADING0_PT00      = 2;
  public static final int NUMBER_THOUSAND0          = 3;
  public static final int NUMBER_THOUSAND0_PT00     = 4;
  public static final int NUMBER_THOUSAND0_SIZECURR = 5;
  public static final int NUMBER_THOUSAND0_REDSIZECURR = 6;
  public static final int NUMBER_THOUSAND0_PT00_REDSIZECURR = 7;
  /**
   * The FIRST/LAST pair spans the group's contiguous indexes, and COUNT is derived from them: 7 -
   * 1 + 1 = 7 number formats. Every group below follows the same pattern, and the groups run back
   * to back from 1 to 43. Inserting a format therefore means renumbering every later group and
   * every switch table that spells these indexes out.
   */
  public static final int NUMBER_FIRST = NUMBER_LEADING0;
  public static final int NUMBER_LAST  = NUMBER_THOUSAND0_PT00_REDSIZECURR;
  public static final int NUMBER_FORMAT_COUNT = NUMBER_LAST-NUMBER_FIRST+1;

  // Format indexes for Currency format.
  public static final int CURRENCY_THOUSAND0_CURR      = 8;
  public static final int CURRENCY_THOUSAND0_REDCURR   = 9;
  public static final int CURRENCY_THOUSAND0_PT00CURR  = 10;
  public static final int CURRENCY_THOUSAND0_PT00REDCURR = 11;
  public static final int CURRENCY_FIRST = CURRENCY_THOUSAND0_CURR;
  public static final int CURRENCY_LAST  = CURRENCY_THOUSAND0_PT00REDCURR;
  /**
   * 11 - 8 + 1 gives four currency formats, which are also the four fixed entries of
   * getFormatListCurrency.
   */
  public static final int CURRENCY_FORMAT_COUNT = CURRENCY_LAST-CURRENCY_FIRST+1;

  // Format indexes for Percent format.
  public static final int PERCENT_LEADING0  = 12;
  public static final int PERCENT_LEADING0_PT00 = 13;
  public static final int PERCENT_FIRST = PERCENT_LEADING0;
  public static final int PERCENT_LAST  = PERCENT_LEADING0_PT00;
  public static final int PERCENT_FORMAT_COUNT = PERCENT_LAST-PERCENT_FIRST+1;

  // Format indexes for Science format.
  public static final int SCIENCE_EXP0_PT00   = 14;
  public static final int SCIENCE_EXP_HUNDREDS   = 15;
  public static final int SCIENCE_FIRST = SCIENCE_EXP0_PT00;
  public static final int SCIENCE_LAST  = SCIENCE_EXP_HUNDREDS;
  public static final int SCIENCE_FORMAT_COUNT = SCIENCE_LAST-SCIENCE_FIRST+1;

  // Format indexes for Fraction format.
  public static final int FRACT_1 = 16;
  public static final int FRACT_2 = 17;
  public static final int FRACT_FIRST = FRACT_1;
  public static final int FRACT_LAST  = FRACT_2;
  public static final int FRACT_FORMAT_COUNT = FRACT_LAST-FRACT_FIRST+1;

  // Format indexes for Date format.
  public static final int DATE_DDMMYYYY = 18;
  public static final int DATE_DDMMYY   = 19;
  public static final int DATE_DDMM     = 20;
  public static final int DATE_MMYY     = 21;
  public static final int DATE_DDMMMYYYY = 22;
  public static final int DATE_DDMMMYY  = 23;
  public static final int DATE_DDMMM    = 24;
  public static final int DATE_MMMYY    = 25;
  public static final int DATE_DDMMMMYYYY = 26;
  public static final int DATE_DDMMMMYY   = 27;
  public static final int DATE_DDMMMM    = 28;
  public static final int DATE_MMMMYY    = 29;
  public static final int DATE_FIRST = DATE_DDMMYYYY;
  public static final int DATE_LAST  = DATE_MMMMYY;
  /**
   * 29 - 18 + 1 gives 12 plain date formats. The date list shown to users adds the two date/time
   * formats after them, for 14 fixed entries.
   */
  public static final int DATE_FORMAT_COUNT = DATE_LAST-DATE_FIRST+1;

  // Format indexes for Date/Time format.
  public static final int DATETIME_DDMMYYYYHHMM   = 30;
  public static final int DATETIME_DDMMYYYYHHMMSS = 31;
  public static final int DATETIME_FIRST = DATETIME_DDMMYYYYHHMM;
  public static final int DATETIME_LAST = DATETIME_DDMMYYYYHHMMSS;
  /**
   * The two date/time formats sit in both the date list and the time list. This is why both list
   * builders and getCategoryFormatIndex add DATETIME_FORMAT_COUNT to the date and time counts.
   */
  public static final int DATETIME_FORMAT_COUNT = DATETIME_LAST-DATETIME_FIRST+1;

  // Format indexes for Time format.
  public static final int TIME_HMMAMPM = 32;
  public static final int TIME_HMMSSAMPM = 33;
  public static final int TIME_HHMM = 34;
  public static final int TIME_HHMMSS = 35;
  public static final int TIME_MMSS = 36;
  public static final int TIME_MMSSPT0 = 37;
  public static final int TIME_MULTIHMMSS = 38;
  public static final int TIME_FIRST = TIME_HMMAMPM;
  public static final int TIME_LAST  = TIME_MULTIHMMSS;
  /**
   * 38 - 32 + 1 gives seven time formats. With the date/time pair, the time list has nine fixed
   * entries before any custom one.
   */
  public static final int TIME_FORMAT_COUNT = TIME_LAST-TIME_FIRST+1;

  // Format indexes for Text format.
  public static final int TEXT_1 = 39;
  public static final int TEXT_FIRST = TEXT_1;
  public static final int TEXT_LAST = TEXT_1;
  /**
   * TEXT_FIRST and TEXT_LAST are the same index, so the count is 1.
   */
  public static final int TEXT_FORMAT_COUNT = TEXT_LAST-TEXT_FIRST+1;

  // Format indexes for Book format.
  public static final int BOOK_THOUSAND0_CENTERCURR         = 40;
  public static final int BOOK_THOUSAND0_CENTERSIZECURR     = 41;
  public static final int BOOK_THOUSAND0_PT00_CENTERCURR    = 42;
  public static final int BOOK_THOUSAND0_PT00_CENTERSIZECURR = 43;
  public static final int BOOK_FIRST = BOOK_THOUSAND0_CENTERCURR;
  public static final int BOOK_LAST = BOOK_THOUSAND0_PT00_CENTERSIZECURR;
  public static final int BOOK_FORMAT_COUNT = BOOK_LAST-BOOK_FIRST+1;

  // Default & custom formats
  public static final int FORMATS_DEFAULT = BOOK_FIRST+BOOK_FORMAT_COUNT;
  /**
   * Kept equal to FORMATS_DEFAULT. create(int), getCategoryFormatIndex and the custom-format
   * creators subtract it to turn a format index back into a slot of formatsCustom, or add it to go
   * the other way.
   */
  public static final int FORMATS_CUSTOM  = FORMATS_DEFAULT;

  /**
   * This fixed index lies outside the 0..43 block. create(int) has its own case for it, so
   * create(250) returns a science format rather than custom slot 206. It has no entry in the
   * default format list, so getIndexByFormatString never returns it.
   */
  public final static int SCIENCE_EQUATION_EX = 250;

  // Category names ids
  public final static int CATEGORY_ALL_IDS          = 22600;
  /**
   * These are keys into uiItems for the eleven category names. getCategoryList reads them in the
   * order All, Custom, Number, Books, Date, Time, Percent, Fraction, Science, Text, Currency,
   * which is not the numeric order of the keys.
   */
  public final static int CATEGORY_CUSTOM_IDS       = 22601;
  public final static int CATEGORY_NUMBER_IDS       = 22602;
  public final static int CATEGORY_BOOKS_IDS        = 22603;
  public final static int CATEGORY_DATE_IDS         = 22604;
  public final static int CATEGORY_TIME_IDS         = 22605;
  public final static int CATEGORY_PERCENT_IDS      = 22606;
  public final static int CATEGORY_FRACTION_IDS     = 22607;
  public final static int CATEGORY_SCIENCE_IDS      = 22608;
  public final static int CATEGORY_TEXT_IDS         = 22609;
  public final static int CATEGORY_CURRENCY_IDS     = 22610;

  // Format names ids
  public final static int FORMAT_STANDARD_IDS          = 200000;
  /**
   * These are keys into uiItems whose text is each fixed format's pattern. From 200100 on they
   * follow format-index order: for indexes 1 to 43 the key is 200099 plus the index, so
   * DATE_DDMMYYYY, index 18, pairs with 200117. The standard pattern sits apart at 200000.
   */
  public final static int FORMAT_CUSTOM_IDS            = 200001;
  public final static int NUMBER_Z_IDS                 = 200100;
  public final static int NUMBER_Z_PTZZ_IDS            = 200101;
  public final static int NUMBER_THZ_IDS               = 200102;
  public final static int NUMBER_THZ_PTZZ_IDS          = 200103;
  public final static int NUMBER_THZ_SZCRR_IDS         = 200104;
  public final static int NUMBER_THZ_RDSZCRR_IDS       = 200105;
  public final static int NUMBER_THZ_PTZZ_RDSZCRR_IDS  = 200106;
  public final static int CURRENCY_THZ_CRR_IDS         = 200107;
  public final static int CURRENCY_THZ_RDCRR_IDS       = 200108;
  public final static int CURRENCY_THZ_PTZZ_CRR_IDS    = 200109;
  public final static int CURRENCY_THZ_PTZZ_RDCRR_IDS  = 200110;
  public final static int PERCENT_Z_IDS                = 200111;
  public final static int PERCENT_Z_PTZZ_IDS           = 200112;
  public final static int SCIENCE_EXPZ_PTZZ_IDS        = 200113;
  public final static int SCIENCE_EXP_HUNDREDS_IDS     = 200114;
  public final static int FRACT_1_IDS                  = 200115;
  public final static int FRACT_2_IDS                  = 200116;
  public final static int DATE_DDMMYYYY_IDS            = 200117;
  public final static int DATE_DDMMYY_IDS              = 200118;
  public final static int DATE_DDMM_IDS                = 200119;
  public final static int DATE_MMYY_IDS                = 200120;
  public final static int DATE_DDMMMYYYY_IDS           = 200121;
  public final static int DATE_DDMMMYY_IDS             = 200122;
  public final static int DATE_DDMMM_IDS               = 200123;
  public final static int DATE_MMMYY_IDS               = 200124;
  public final static int DATE_DDMMMMYYYY_IDS          = 200125;
  public final static int DATE_DDMMMMYY_IDS            = 200126;
  public final static int DATE_DDMMMM_IDS              = 200127;
  public final static int DATE_MMMMYY_IDS              = 200128;
  public final static int DATETIME_DDMMYYYYHHMM_IDS    = 200129;
  public final static int DATETIME_DDMMYYYYHHMMSS_IDS  = 200130;
  public final static int TIME_HMMAMPM_IDS             = 200131;
  public final static int TIME_HMMSSAMPM_IDS           = 200132;
  public final static int TIME_HHMM_IDS                = 200133;
  public final static int TIME_HHMMSS_IDS              = 200134;
  public final static int TIME_MMSS_IDS                = 200135;
  public final static int TIME_MMSSPT0_IDS             = 200136;
  public final static int TIME_MULTIHMMSS_IDS          = 200137;
  public final static int TEXT_1_IDS                   = 200138;
  public final static int BOOK_THZ_CNCRR_IDS           = 200139;
  public final static int BOOK_THZ_CNSZCRR_IDS         = 200140;
  public final static int BOOK_THZ_PTZZ_CNCRR_IDS      = 200141;
  public final static int BOOK_THZ_PTZZ_CNSZCRR_IDS    = 200142;

  // Category symbols
  public final static int CAT_YEAR_IDS                = 4257;
  /**
   * These are keys into uiItemsDate for the nine date category names, which
   * getDateFormatCategoryList returns in this order.
   */
  public final static int CAT_QUARTER_IDS             = 4258;
  public final static int CAT_MONTH_IDS               = 4259;
  public final static int CAT_WEEK_IDS                = 4260;
  public final static int CAT_DAY_IDS                 = 4261;
  public final static int CAT_HOUR_IDS                = 4262;
  public final static int CAT_MINUTE_IDS              = 4263;
  public final static int CAT_SECOND_IDS              = 4264;
  public final static int CAT_WORKTIME_IDS            = 4265;

  // Format names for date format
  public final static int FMT_YEAR1_IDS          = 4000;
  /**
   * These are keys into uiItemsDate for the date format choices. Their numbers are not in list
   * order: the quarter, extra week, day and seconds entries sit at 4050 and above. Each
   * getDateFormatCategory*List method therefore names them one by one instead of counting up.
   */
  public final static int FMT_YEAR2_IDS          = 4001;
  public final static int FMT_QUARTER1_IDS       = 4053;
  public final static int FMT_QUARTER2_IDS       = 4054;
  public final static int FMT_QUARTER3_IDS       = 4055;
  public final static int FMT_QUARTER4_IDS       = 4056;
  public final static int FMT_MONTH1_IDS         = 4002;
  public final static int FMT_MONTH2_IDS         = 4003;
  public final static int FMT_MONTH3_IDS         = 4004;
  public final static int FMT_MONTH4_IDS         = 4005;
  public final static int FMT_MONTH5_IDS         = 4006;
  public final static int FMT_MONTH6_IDS         = 4007;
  public final static int FMT_MONTH14_IDS        = 4097;
  public final static int FMT_WEEK1_IDS          = 4008;
  public final static int FMT_WEEK2_IDS          = 4009;
  public final static int FMT_WEEK3_IDS          = 4010;
  public final static int FMT_WEEK4_IDS          = 4011;
  public final static int FMT_WEEK5_IDS          = 4012;
  public final static int FMT_WEEK6_IDS          = 4013;
  public final static int FMT_WEEK7_IDS          = 4014;
  public final static int FMT_WEEK8_IDS          = 4015;
  public final static int FMT_WEEK9_IDS          = 4016;
  public final static int FMT_WEEK10_IDS         = 4017;
  public final static int FMT_WEEK11_IDS         = 4018;
  public final static int FMT_WEEK12_IDS         = 4019;
  public final static int FMT_WEEK13_IDS         = 4059;
  public final static int FMT_WEEK14_IDS         = 4098;
  public final static int FMT_DAY1_IDS           = 4020;
  public final static int FMT_DAY2_IDS           = 4021;
  public final static int FMT_DAY3_IDS           = 4022;
  public final static int FMT_DAY4_IDS           = 4023;
  public final static int FMT_DAY5_IDS           = 4024;
  public final static int FMT_DAY6_IDS           = 4025;
  public final static int FMT_DAY7_IDS           = 4026;
  public final static int FMT_DAY8_IDS           = 4027;
  public final static int FMT_DAY9_IDS           = 4028;
  public final static int FMT_DAY10_IDS          = 4029;
  public final static int FMT_DAY11_IDS          = 4030;
  public final static int FMT_DAY12_IDS          = 4031;
  public final static int FMT_DAY13_IDS          = 4032;
  public final static int FMT_DAY14_IDS          = 4033;
  public final static int FMT_DAY15_IDS          = 4034;
  public final static int FMT_DAY16_IDS          = 4035;
  public final static int FMT_DAY17_IDS          = 4036;
  public final static int FMT_DAY18_IDS          = 4050;
  public final static int FMT_DAY19_IDS          = 4051;
  public final static int FMT_DAY20_IDS          = 4096;
  public final static int FMT_HOUR1_IDS          = 4037;
  public final static int FMT_HOUR2_IDS          = 4038;
  public final static int FMT_HOUR3_IDS          = 4039;
  public final static int FMT_HOUR4_IDS          = 4040;
  public final static int FMT_HOUR5_IDS          = 4041;
  public final static int FMT_HOUR6_IDS          = 4042;
  public final static int FMT_HOUR7_IDS          = 4043;
  public final static int FMT_HOUR8_IDS          = 4044;
  public final static int FMT_HOUR9_IDS          = 4045;
  public final static int FMT_HOUR10_IDS         = 4046;
  public final static int FMT_HOUR11_IDS         = 4047;
  public final static int FMT_HOUR12_IDS         = 4048;
  public final static int FMT_HOUR13_IDS         = 4049;
  public final static int FMT_SEC12_IDS          = 4052;
  public final static int FMT_SEC13_IDS          = 4057;
  public final static int FMT_SEC14_IDS          = 4058;

  // Format symbols
  public final static int SYM_QRT_IDS            = 4270;
  public final static int SYM_MONTH1_IDS         = 4200;
  public final static int SYM_MONTH2_IDS         = 4201;
  public final static int SYM_MONTH3_IDS         = 4202;
  public final static int SYM_MONTH4_IDS         = 4203;
  public final static int SYM_MONTH5_IDS         = 4204;
  public final static int SYM_MONTH6_IDS         = 4205;
  public final static int SYM_MONTH7_IDS         = 4206;
  public final static int SYM_MONTH8_IDS         = 4207;
  public final static int SYM_MONTH9_IDS         = 4208;
  public final static int SYM_MONTH10_IDS        = 4209;
  public final static int SYM_MONTH11_IDS        = 4210;
  public final static int SYM_MONTH12_IDS        = 4211;
  public final static int SYM_MONTH1_SH_IDS      = 4212;
  public final static int SYM_MONTH2_SH_IDS      = 4213;
  public final static int SYM_MONTH3_SH_IDS      = 4214;
  public final static int SYM_MONTH4_SH_IDS      = 4215;
  public final static int SYM_MONTH5_SH_IDS      = 4216;
  public final static int SYM_MONTH6_SH_IDS      = 4217;
  public final static int SYM_MONTH7_SH_IDS      = 4218;
  public final static int SYM_MONTH8_SH_IDS      = 4219;
  public final static int SYM_MONTH9_SH_IDS      = 4220;
  public final static int SYM_MONTH10_SH_IDS     = 4221;
  public final static int SYM_MONTH11_SH_IDS     = 4222;
  public final static int SYM_MONTH12_SH_IDS     = 4223;
  public final static int SYM_MONTH1_VSH_IDS      = 4224;
  public final static int SYM_MONTH2_VSH_IDS      = 4225;
  public final static int SYM_MONTH3_VSH_IDS      = 4226;
  public final static int SYM_MONTH4_VSH_IDS      = 4227;
  public final static int SYM_MONTH5_VSH_IDS      = 4228;
  public final static int SYM_MONTH6_VSH_IDS      = 4229;
  public final static int SYM_MONTH7_VSH_IDS      = 4230;
  public final static int SYM_MONTH8_VSH_IDS      = 4231;
  public final static int SYM_MONTH9_VSH_IDS      = 4232;
  public final static int SYM_MONTH10_VSH_IDS     = 4233;
  public final static int SYM_MONTH11_VSH_IDS     = 4234;
  public final static int SYM_MONTH12_VSH_IDS     = 4235;
  public final static int SYM_WEEKDAY1_IDS       = 12000;
  public final static int SYM_WEEKDAY2_IDS       = 12001;
  public final static int SYM_WEEKDAY3_IDS       = 12002;
  public final static int SYM_WEEKDAY4_IDS       = 12003;
  public final static int SYM_WEEKDAY5_IDS       = 12004;
  public final static int SYM_WEEKDAY6_IDS       = 12005;
  public final static int SYM_WEEKDAY7_IDS       = 12006;
  public final static int SYM_WEEKDAY8_IDS       = 12007;
  public final static int SYM_WEEKDAY9_IDS       = 12008;
  public final static int SYM_WEEKDAY10_IDS      = 12009;
  public final static int SYM_WEEKDAY11_IDS      = 12010;
  public final static int SYM_WEEKDAY12_IDS      = 12011;
  public final static int SYM_WEEKDAY21_IDS      = 4236;
  public final static int SYM_WEEKDAY22_IDS      = 4237;
  public final static int SYM_WEEKDAY23_IDS      = 4238;
  public final static int SYM_WEEKDAY24_IDS      = 4239;
  public final static int SYM_WEEKDAY25_IDS      = 4240;
  public final static int SYM_WEEKDAY26_IDS      = 4241;
  public final static int SYM_WEEKDAY27_IDS      = 4242;
  public final static int SYM_WEEKDAY1_SH_IDS    = 4243;
  public final static int SYM_WEEKDAY2_SH_IDS    = 4244;
  public final static int SYM_WEEKDAY3_SH_IDS    = 4245;
  public final static int SYM_WEEKDAY4_SH_IDS    = 4246;
  public final static int SYM_WEEKDAY5_SH_IDS    = 4247;
  public final static int SYM_WEEKDAY6_SH_IDS    = 4248;
  public final static int SYM_WEEKDAY7_SH_IDS    = 4249;
  public final static int SYM_WEEKDAY1_VSH_IDS    = 4250;
  public final static int SYM_WEEKDAY2_VSH_IDS    = 4251;
  public final static int SYM_WEEKDAY3_VSH_IDS    = 4252;
  public final static int SYM_WEEKDAY4_VSH_IDS    = 4253;
  public final static int SYM_WEEKDAY5_VSH_IDS    = 4254;
  public final static int SYM_WEEKDAY6_VSH_IDS    = 4255;
  public final static int SYM_WEEKDAY7_VSH_IDS    = 4256;
  public final static int SYM_WEEK_IDS            = 4271;

  // Calendar weeks.
  public final static int SYM_CWEEK_IDS           = 210000;

  // Formats.
  private static ICFormatNumber   FMT_STD   = null;
  /**
   * These are per-format slots handed to the check* helpers by create and createDate. A helper
   * returns a non-null slot as it is and builds a new format when the slot is null. Being static,
   * the slots are shared by every factory instance regardless of its locale.
   */
  private static ICFormatNumber   FMT_NMB_L0  = null;
  private static ICFormatNumber   FMT_NMB_L0PT0  = null;
  private static ICFormatNumber   FMT_NMB_TH0 = null;
  private static ICFormatNumber   FMT_NMB_TH0PT0 = null;
  private static ICFormatNumber   FMT_NMB_TH0_SC = null;
  private static ICFormatNumber   FMT_NMB_TH0_RSC = null;
  private static ICFormatNumber   FMT_NMB_TH0PT0_RSC = null;
  private static ICFormatCurrency FMT_CUR_TH0_C = null;
  private static ICFormatCurrency FMT_CUR_TH0_RC = null;
  private static ICFormatCurrency FMT_CUR_TH0PT0_C = null;
  private static ICFormatCurrency FMT_CUR_TH0PT0_RC =null;
  private static ICFormatPercent  FMT_PRC_L0 = null;
  private static ICFormatPercent  FMT_PRC_L0PT0 = null;
  private static ICFormatScience  FMT_SCE_EX0PT00 = null;
  private static ICFormatScience  FMT_SCE_EX_H = null;
  private static ICFormatScience  FMT_SCE_EQ_EX = null;
  private static ICFormatFraction FMT_FRC_1 = null;
  private static ICFormatFraction FMT_FRC_2 = null;
  private static ICFormatText     FMT_TXT_1 = null;
  private static ICFormatBook     FMT_BOK_TH0_CEC = null;
  private static ICFormatBook     FMT_BOK_TH0_CESC = null;
  private static ICFormatBook     FMT_BOK_TH0PT0_CEC = null;
  private static ICFormatBook     FMT_BOK_TH0PT0_CESC = null;
  private static ICFormatDate  FMT_DATE_YEAR_1 = null;
  private static ICFormatDate  FMT_DATE_YEAR_2 = null;
  private static ICFormatDate  FMT_DATE_QUARTER_1 = null;
  private static ICFormatDate  FMT_DATE_QUARTER_2 = null;
  private static ICFormatDate  FMT_DATE_QUARTER_3 = null;
  private static ICFormatDate  FMT_DATE_QUARTER_4 = null;
  private static ICFormatDate  FMT_DATE_MONTH_1 = null;
  private static ICFormatDate  FMT_DATE_MONTH_2 = null;
  private static ICFormatDate  FMT_DATE_MONTH_3 = null;
  private static ICFormatDate  FMT_DATE_MONTH_4 = null;
  private static ICFormatDate  FMT_DATE_MONTH_5 = null;
  private static ICFormatDate  FMT_DATE_MONTH_6 = null;
  private static ICFormatDate  FMT_DATE_MONTH_7 = null;
  private static ICFormatDate  FMT_DATE_MONTH_8 = null;
  private static ICFormatDate  FMT_DATE_MONTH_9 = null;
  private static ICFormatDate  FMT_DATE_MONTH_10 = null;
  private static ICFormatDate  FMT_DATE_MONTH_11 = null;
  private static ICFormatDate  FMT_DATE_MONTH_12 = null;
  private static ICFormatDate  FMT_DATE_MONTH_13 = null;
  private static ICFormatDate  FMT_DATE_MONTH_14 = null;
  private static ICFormatDate  FMT_DATE_WEEK_1 = null;
  private static ICFormatDate  FMT_DATE_WEEK_2 = null;
  private static ICFormatDate  FMT_DATE_WEEK_3 = null;
  private static ICFormatDate  FMT_DATE_WEEK_4 = null;
  private static ICFormatDate  FMT_DATE_WEEK_5 = null;
  private static ICFormatDate  FMT_DATE_WEEK_6 = null;
  private static ICFormatDate  FMT_DATE_WEEK_7 = null;
  private static ICFormatDate  FMT_DATE_WEEK_8 = null;
  private static ICFormatDate  FMT_DATE_WEEK_9 = null;
  private static ICFormatDate  FMT_DATE_WEEK_10 = null;
  private static ICFormatDate  FMT_DATE_WEEK_11 = null;
  private static ICFormatDate  FMT_DATE_WEEK_12 = null;
  private static ICFormatDate  FMT_DATE_WEEK_13 = null;
  private static ICFormatDate  FMT_DATE_WEEK_14 = null;
  private static ICFormatDate  FMT_DATE_DAY_1 = null;
  private static ICFormatDate  FMT_DATE_DAY_2 = null;
  private static ICFormatDate  FMT_DATE_DAY_3 = null;
  private static ICFormatDate  FMT_DATE_DAY_4 = null;
  private static ICFormatDate  FMT_DATE_DAY_5 = null;
  private static ICFormatDate  FMT_DATE_DAY_6 = null;
  private static ICFormatDate  FMT_DATE_DAY_7 = null;
  private static ICFormatDate  FMT_DATE_DAY_8 = null;
  private static ICFormatDate  FMT_DATE_DAY_9 = null;
  private static ICFormatDate  FMT_DATE_DAY_10 = null;
  private static ICFormatDate  FMT_DATE_DAY_11 = null;
  private static ICFormatDate  FMT_DATE_DAY_12 = null;
  private static ICFormatDate  FMT_DATE_DAY_13 = null;
  private static ICFormatDate  FMT_DATE_DAY_14 = null;
  private static ICFormatDate  FMT_DATE_DAY_15 = null;
  private static ICFormatDate  FMT_DATE_DAY_16 = null;
  private static ICFormatDate  FMT_DATE_DAY_17 = null;
  private static ICFormatDate  FMT_DATE_DAY_18 = null;
  private static ICFormatDate  FMT_DATE_DAY_19 = null;
  private static ICFormatDate  FMT_DATE_DAY_20 = null;
  private static ICFormatDate  FMT_DATE_DAY_21 = null;
  private static ICFormatDate  FMT_DATE_DAY_22 = null;
  private static ICFormatDate  FMT_DATE_HMS_1 = null;
  private static ICFormatDate  FMT_DATE_HMS_2 = null;
  private static ICFormatDate  FMT_DATE_HMS_3 = null;
  private static ICFormatDate  FMT_DATE_HMS_4 = null;
  private static ICFormatDate  FMT_DATE_HMS_5 = null;
  private static ICFormatDate  FMT_DATE_HMS_6 = null;
  private static ICFormatDate  FMT_DATE_HMS_7 = null;
  private static ICFormatDate  FMT_DATE_HMS_8 = null;
  private static ICFormatDate  FMT_DATE_HMS_9 = null;
  private static ICFormatDate  FMT_DATE_HMS_10 = null;
  private static ICFormatDate  FMT_DATE_HMS_11 = null;
  private static ICFormatDate  FMT_DATE_HMS_12 = null;
  private static ICFormatDate  FMT_DATE_HMS_13 = null;
  private static ICFormatDate  FMT_DATE_HMS_14 = null;
  private static ICFormatDate  FMT_DATE_HMS_15 = null;
  private static ICFormatDate  FMT_DATE_HMS_16 = null;
  private static ICFormatDate  FMT_DATE_HMS_17 = null;
  private static ICFormatDate  FMT_DATE_HMS_18 = null;
  private static ICFormatDate  FMT_DATE_HMS_19 = null;
  private static ICFormatDate  FMT_DATE_HMS_20 = null;

  // Variables.
  protected ICUIItemList      uiItems = null;
  /**
   * uiItems holds the format and category strings, and uiItemsDate holds the date category and
   * date format strings. Both stay null until loadUIStrings runs. create and createDate treat a
   * null uiItems as the sign that loading has not happened and return null.
   */
  protected ICUIItemList      uiItemsDate = null;
  /**
   * User-defined formats in creation order. Slot k corresponds to format index FORMATS_CUSTOM + k
   * and to position 44 + k in getFormatListAll. In this class entries are only appended, by
   * create(String, int).
   */
  protected ICVectorObject   formatsCustom = null;

  /**
   * Math.random yields a value in [0, 1), so each new factory starts with a preview value in [0,
   * 100) until setPreviewValue replaces it.
   */
  protected double previewValue = Math.random() * 100;
  /**
   * Read by loadUIStrings to pick the resource bundles. It is set by the constructor and
   * setLocale.
   */
  protected Locale locale = null;

  /**
   * The factory starts with an empty custom list and the given locale but no strings.
   * loadUIStrings has to be called before create, createDate or any list method gives results.
   */
  public ICTextFormatFactory(Locale locale)
  {
    formatsCustom = new ICVectorObject();
    this.locale = locale;
  }

  /**
   * Returns the value stored last, or the random start value if none was set.
   */
  public double getPreviewValue()
  {
    return previewValue;
  }

  public void setPreviewValue(double previewValue)
  {
    this.previewValue = previewValue;
  }

  public Locale getLocale()
  {
    return locale;
  }

  /**
   * Only stores the locale. The string lists loaded earlier keep the old language until
   * loadUIStrings is called again.
   */
  public void setLocale(Locale locale)
  {
    this.locale = locale;
  }

  /**
   * Returns null until loadUIStrings has run; the same holds for getUIStringsDate.
   */
  public ICUIItemList getUIStrings()
  {
    return uiItems;
  }
  
  public ICUIItemList getUIStringsDate()
  {
    return uiItemsDate;
  }
  
  /**
   * Replaces both string lists with lists built from the format bundle and the date bundle for the
   * current locale. ResourceBundle.getBundle throws MissingResourceException when no bundle of
   * that name is found, and NullPointerException when locale is null. If the first lookup throws,
   * neither field changes. If the second throws, uiItems already holds the new list while
   * uiItemsDate keeps the old one.
   */
  public void loadUIStrings()
  {
    uiItems = new ICUIItemList(ResourceBundle.getBundle("com.briviVex.text.format.ICTextFormatText", locale));
    uiItemsDate = new ICUIItemList(ResourceBundle.getBundle("com.briviVex.text.format.ICFormatDateText", locale));
  }

  /**
   * Maps a format index to a format object. Indexes 0 to 43 and 250 come from the fixed table
   * below. Other indexes of 44 or more read formatsCustom at index - 44. A negative index returns
   * null.
   */
  public ICTextFormat create(int index) 
  {
    // Check if localized strings are loaded.
    if (uiItems == null)
      return null;

    // Number, currency, percent, science, fraction, text and book cases pass three things to a
    // helper: the slot, the index (as the categoryFormat constructor argument) and the uiItems key
    // of the pattern. For example, index 3 builds a number format from the text under
    // NUMBER_THZ_IDS.
    switch (index)
    {
    case STANDARD:
      return checkNumber(FMT_STD,index,FORMAT_STANDARD_IDS);

    case NUMBER_LEADING0:
      return checkNumber(FMT_NMB_L0,index,NUMBER_Z_IDS);

    case NUMBER_LEADING0_PT00:
      return checkNumber(FMT_NMB_L0PT0,index,NUMBER_Z_PTZZ_IDS);

    case NUMBER_THOUSAND0:
      return checkNumber(FMT_NMB_TH0,index,NUMBER_THZ_IDS);

    case NUMBER_THOUSAND0_PT00:
      return checkNumber(FMT_NMB_TH0PT0,index,NUMBER_THZ_PTZZ_IDS);

    case NUMBER_THOUSAND0_SIZECURR:
      return checkNumber(FMT_NMB_TH0_SC,index,NUMBER_THZ_SZCRR_IDS);

    case NUMBER_THOUSAND0_REDSIZECURR:
      return checkNumber(FMT_NMB_TH0_RSC,index,NUMBER_THZ_RDSZCRR_IDS);

    case NUMBER_THOUSAND0_PT00_REDSIZECURR:
      return checkNumber(FMT_NMB_TH0PT0_RSC,index,NUMBER_THZ_PTZZ_RDSZCRR_IDS);

    // The four currency indexes, 8 to 11, go through checkCurrency. Their pattern keys are 200107
    // to 200110, which follows the 200099 + index rule.
    case CURRENCY_THOUSAND0_CURR:
      return checkCurrency(FMT_CUR_TH0_C,index,CURRENCY_THZ_CRR_IDS);

    case CURRENCY_THOUSAND0_REDCURR:
      return checkCurrency(FMT_CUR_TH0_RC,index,CURRENCY_THZ_RDCRR_IDS);

    case CURRENCY_THOUSAND0_PT00CURR:
      return checkCurrency(FMT_CUR_TH0PT0_C,index,CURRENCY_THZ_PTZZ_CRR_IDS);

    case CURRENCY_THOUSAND0_PT00REDCURR:
      return checkCurrency(FMT_CUR_TH0PT0_RC,index,CURRENCY_THZ_PTZZ_RDCRR_IDS);

    case PERCENT_LEADING0:
      return checkPercent(FMT_PRC_L0,index,PERCENT_Z_IDS);

    case PERCENT_LEADING0_PT00:
      return checkPercent(FMT_PRC_L0PT0,index,PERCENT_Z_PTZZ_IDS);

    case SCIENCE_EXP0_PT00:
      return checkScience(FMT_SCE_EX0PT00,index,SCIENCE_EXPZ_PTZZ_IDS);

    case SCIENCE_EXP_HUNDREDS:
      return checkScience(FMT_SCE_EX_H,index,SCIENCE_EXP_HUNDREDS_IDS);

    case FRACT_1:
      return checkFraction(FMT_FRC_1,index,FRACT_1_IDS);

    case FRACT_2:
      return checkFraction(FMT_FRC_2,index,FRACT_2_IDS);

    // Date and time cases also give a date category and index naming the matching createDate
    // entry. Here category 4, index 7 is the FMT_DATE_DAY_8 slot, the same slot passed first. The
    // helper builds the format from that pair when the slot is null. It then overwrites the
    // pattern with the text under DATE_DDMMYYYY_IDS and sets categoryFormat to 18.
    case DATE_DDMMYYYY:
      return checkDate(FMT_DATE_DAY_8,index,DATE_DDMMYYYY_IDS,4,7);

    case DATE_DDMMYY:
      return checkDate(FMT_DATE_DAY_11,index,DATE_DDMMYY_IDS,4,10);

    case DATE_DDMM:
      return checkDate(FMT_DATE_DAY_19,index,DATE_DDMM_IDS,4,18);

    case DATE_MMYY:
      // Month-based patterns use date category 2 with the slot's zero-based position in the month
      // table: FMT_DATE_MONTH_7 pairs with index 6, and FMT_DATE_MONTH_13 below with index 12.
      return checkDate(FMT_DATE_MONTH_7,index,DATE_MMYY_IDS,2,6);

    case DATE_DDMMMYYYY:
      return checkDate(FMT_DATE_MONTH_8,index,DATE_DDMMMYYYY_IDS,2,7);

    case DATE_DDMMMYY:
      return checkDate(FMT_DATE_MONTH_9,index,DATE_DDMMMYY_IDS,2,8);

    case DATE_DDMMM:
      return checkDate(FMT_DATE_DAY_20,index,DATE_DDMMM_IDS,4,19);

    case DATE_MMMYY:
      return checkDate(FMT_DATE_MONTH_10,index,DATE_MMMYY_IDS,2,9);

    case DATE_DDMMMMYYYY:
      return checkDate(FMT_DATE_MONTH_11,index,DATE_DDMMMMYYYY_IDS,2,10);

    case DATE_DDMMMMYY:
      return checkDate(FMT_DATE_MONTH_12,index,DATE_DDMMMMYY_IDS,2,11);

    case DATE_DDMMMM:
      return checkDate(FMT_DATE_DAY_21,index,DATE_DDMMMM_IDS,4,20);

    case DATE_MMMMYY:
      return checkDate(FMT_DATE_MONTH_13,index,DATE_MMMMYY_IDS,2,12);

    case DATETIME_DDMMYYYYHHMM:
      // Date/time and time patterns use category 6. createDate serves that category from the same
      // HMS table as categories 5 and 7, and FMT_DATE_HMS_17 is index 16 there.
      return checkDate(FMT_DATE_HMS_17,index,DATETIME_DDMMYYYYHHMM_IDS,6,16);

    case DATETIME_DDMMYYYYHHMMSS:
      return checkDate(FMT_DATE_HMS_18,index,DATETIME_DDMMYYYYHHMMSS_IDS,6,17);

    case TIME_HMMAMPM:
      return checkDate(FMT_DATE_HMS_19,index,TIME_HMMAMPM_IDS,6,18);

    case TIME_HMMSSAMPM:
      return checkDate(FMT_DATE_HMS_20,index,TIME_HMMSSAMPM_IDS,6,19);

    case TIME_HHMM:
      return checkDate(FMT_DATE_HMS_12,index,TIME_HHMM_IDS,6,11);

    case TIME_HHMMSS:
      return checkDate(FMT_DATE_HMS_13,index,TIME_HHMMSS_IDS,6,12);

    case TIME_MMSS:
      return checkDate(FMT_DATE_HMS_15,index,TIME_MMSS_IDS,6,14);

    // This case shares slot, category and index with TIME_MMSS. Only the pattern text and the
    // categoryFormat written by the helper tell the two apart: 37 here, 36 there.
    case TIME_MMSSPT0:
      return checkDate(FMT_DATE_HMS_15,index,TIME_MMSSPT0_IDS,6,14);

    case TIME_MULTIHMMSS:
      // This case shares slot and pair with TIME_HHMMSS. It differs only in the pattern text under
      // TIME_MULTIHMMSS_IDS and in categoryFormat 38 instead of 35.
      return checkDate(FMT_DATE_HMS_13,index,TIME_MULTIHMMSS_IDS,6,12);

    case TEXT_1:
      return checkText(FMT_TXT_1,index,TEXT_1_IDS);

    case BOOK_THOUSAND0_CENTERCURR:
      return checkBook(FMT_BOK_TH0_CEC,index,BOOK_THZ_CNCRR_IDS);

    case BOOK_THOUSAND0_CENTERSIZECURR:
      return checkBook(FMT_BOK_TH0_CESC,index,BOOK_THZ_CNSZCRR_IDS);

    case BOOK_THOUSAND0_PT00_CENTERCURR:
      return checkBook(FMT_BOK_TH0PT0_CEC,index,BOOK_THZ_PTZZ_CNCRR_IDS);

    case BOOK_THOUSAND0_PT00_CENTERSIZECURR:
      return checkBook(FMT_BOK_TH0PT0_CESC,index,BOOK_THZ_PTZZ_CNSZCRR_IDS);

    // The switch matches this case before the default branch, so index 250 never reaches the
    // custom lookup. The same number 250 also goes in as the uiItems key of the pattern.
    case SCIENCE_EQUATION_EX:
      return checkScience(FMT_SCE_EQ_EX,index,SCIENCE_EQUATION_EX);

    default:
      // Custom formats: index 44 reads slot 0 and index 46 reads slot 2. Indexes 0 to 43 are all
      // handled above, so only negative indexes fall through to the break and the final null.
      if (index >= FORMATS_CUSTOM)
        return (ICTextFormat)formatsCustom.getAt(index-FORMATS_CUSTOM);
      break;
    }
    return null;
  }

  /**
   * Wraps pattern in a format object of the category's class, appends it to formatsCustom and
   * returns it. The date and time categories both build ICFormatDate. Any category value not
   * listed, including CATEGORY_STANDARD, CATEGORY_CUSTOM and a value with several bits set, takes
   * the default branch and builds a number format.
   */
  public ICTextFormat create(String pattern, int category) 
  {
    // Computed before the add, so it equals 44 plus the number of custom formats already present.
    // With two stored, the new format becomes index 46.
    int newIndex = FORMATS_DEFAULT+formatsCustom.getSize();

    switch (category) {
    default:
    case CATEGORY_NUMBER:
      formatsCustom.add(new ICFormatNumber(this,pattern,newIndex));
      break;

    case CATEGORY_CURRENCY:
      formatsCustom.add(new ICFormatCurrency(this,pattern,newIndex));
      break;

    case CATEGORY_PERCENT:
      formatsCustom.add(new ICFormatPercent(this,pattern,newIndex));
      break;

    case CATEGORY_SCIENCE:
      formatsCustom.add(new ICFormatScience(this,pattern,newIndex));
      break;

    case CATEGORY_FRACTION:
      formatsCustom.add(new ICFormatFraction(this,pattern,newIndex));
      break;

    case CATEGORY_DATE:
      formatsCustom.add(new ICFormatDate(this,pattern,newIndex));
      break;

    case CATEGORY_TIME:
      formatsCustom.add(new ICFormatDate(this,pattern,newIndex));
      break;

    case CATEGORY_TEXT:
      formatsCustom.add(new ICFormatText(this,pattern,newIndex));
      break;

    case CATEGORY_BOOKS:
      formatsCustom.add(new ICFormatBook(this,pattern,newIndex));
      break;
    }

    // newIndex - FORMATS_CUSTOM equals the list size before the add, which is the slot the new
    // entry was appended to.
    return (ICTextFormat)formatsCustom.getAt(newIndex-FORMATS_CUSTOM);
  }

  /**
   * Builds the same object create(String, int) would, with the index the next stored custom format
   * would receive, but does not add it to formatsCustom. A later create(String, int) therefore
   * hands that same index to another format, and create(int) with that index returns the stored
   * one, not this temporary object.
   */
  public ICTextFormat createTemporary(String pattern, int category) 
  {
    int newIndex = FORMATS_DEFAULT+formatsCustom.getSize();

    switch (category) {
    default:
    case CATEGORY_NUMBER:
      return new ICFormatNumber(this,pattern,newIndex);

    case CATEGORY_CURRENCY:
      return new ICFormatCurrency(this,pattern,newIndex);

    case CATEGORY_PERCENT:
      return new ICFormatPercent(this,pattern,newIndex);

    case CATEGORY_SCIENCE:
      return new ICFormatScience(this,pattern,newIndex);

    case CATEGORY_FRACTION:
      return new ICFormatFraction(this,pattern,newIndex);

    case CATEGORY_DATE:
      return new ICFormatDate(this,pattern,newIndex);

    case CATEGORY_TIME:
      return new ICFormatDate(this,pattern,newIndex);

    case CATEGORY_TEXT:
      return new ICFormatText(this,pattern,newIndex);

    case CATEGORY_BOOKS:
      return new ICFormatBook(this,pattern,newIndex);
    }
  }

  /**
   * Returns the date format at a (category, index) pair. Categories 0 to 4 have their own tables
   * of 2, 4, 14, 14 and 22 entries, and categories 5, 6 and 7 share one table of 20. A pair
   * outside these tables, or a call before loadUIStrings, returns null. Unlike create(int), no
   * pattern text is written here, so the result is whatever the slot or the ICFormatDate
   * constructor provides.
   */
  public ICFormatDate createDate(int category, int index) 
  {
    // Check if localized strings are loaded.
    if (uiItems == null)
      return null;

    // Each inner switch ends in a break. An index missing from it therefore falls to the final
    // return null instead of running into the next category.
    switch (category) {
    case 0:
      switch (index) {
      case 0:
        return checkDate(FMT_DATE_YEAR_1,category,index);
      case 1:
        return checkDate(FMT_DATE_YEAR_2,category,index);
      }
      break;

    case 1:
      switch (index) {
      case 0:
        return checkDate(FMT_DATE_QUARTER_1,category,index);
      case 1:
        return checkDate(FMT_DATE_QUARTER_2,category,index);
      case 2:
        return checkDate(FMT_DATE_QUARTER_3,category,index);
      case 3:
        return checkDate(FMT_DATE_QUARTER_4,category,index);
      }
      break;

    case 2:
      switch (index) {
      case 0:
        return checkDate(FMT_DATE_MONTH_1,category,index);
      case 1:
        return checkDate(FMT_DATE_MONTH_2,category,index);
      case 2:
        return checkDate(FMT_DATE_MONTH_3,category,index);
      case 3:
        return checkDate(FMT_DATE_MONTH_4,category,index);
      case 4:
        return checkDate(FMT_DATE_MONTH_5,category,index);
      case 5:
        return checkDate(FMT_DATE_MONTH_6,category,index);
      case 6:
        return checkDate(FMT_DATE_MONTH_7,category,index);
      case 7:
        return checkDate(FMT_DATE_MONTH_8,category,index);
      case 8:
        return checkDate(FMT_DATE_MONTH_9,category,index);
      case 9:
        return checkDate(FMT_DATE_MONTH_10,category,index);
      case 10:
        return checkDate(FMT_DATE_MONTH_11,category,index);
      case 11:
        return checkDate(FMT_DATE_MONTH_12,category,index);
      case 12:
        return checkDate(FMT_DATE_MONTH_13,category,index);
      case 13:
        return checkDate(FMT_DATE_MONTH_14,category,index);
      }
      break;

    case 3:
      switch (index) {
      case 0:
        return checkDate(FMT_DATE_WEEK_1,category,index);
      case 1:
        return checkDate(FMT_DATE_WEEK_2,category,index);
      case 2:
        return checkDate(FMT_DATE_WEEK_3,category,index);
      case 3:
        return checkDate(FMT_DATE_WEEK_4,category,index);
      case 4:
        return checkDate(FMT_DATE_WEEK_5,category,index);
      case 5:
        return checkDate(FMT_DATE_WEEK_6,category,index);
      case 6:
        return checkDate(FMT_DATE_WEEK_7,category,index);
      case 7:
        return checkDate(FMT_DATE_WEEK_8,category,index);
      case 8:
        return checkDate(FMT_DATE_WEEK_9,category,index);
      case 9:
        return checkDate(FMT_DATE_WEEK_10,category,index);
      case 10:
        return checkDate(FMT_DATE_WEEK_11,category,index);
      case 11:
        return checkDate(FMT_DATE_WEEK_12,category,index);
      case 12:
        return checkDate(FMT_DATE_WEEK_13,category,index);
      case 13:
        return checkDate(FMT_DATE_WEEK_14,category,index);
      }
      break;

    case 4:
      switch (index) {
      case 0:
        return checkDate(FMT_DATE_DAY_1,category,index);
      case 1:
        return checkDate(FMT_DATE_DAY_2,category,index);
      case 2:
        return checkDate(FMT_DATE_DAY_3,category,index);
      case 3:
        return checkDate(FMT_DATE_DAY_4,category,index);
      case 4:
        return checkDate(FMT_DATE_DAY_5,category,index);
      case 5:
        return checkDate(FMT_DATE_DAY_6,category,index);
      case 6:
        return checkDate(FMT_DATE_DAY_7,category,index);
      case 7:
        return checkDate(FMT_DATE_DAY_8,category,index);
      case 8:
        return checkDate(FMT_DATE_DAY_9,category,index);
      case 9:
        return checkDate(FMT_DATE_DAY_10,category,index);
      case 10:
        return checkDate(FMT_DATE_DAY_11,category,index);
      case 11:
        return checkDate(FMT_DATE_DAY_12,category,index);
      case 12:
        return checkDate(FMT_DATE_DAY_13,category,index);
      case 13:
        return checkDate(FMT_DATE_DAY_14,category,index);
      case 14:
        return checkDate(FMT_DATE_DAY_15,category,index);
      case 15:
        return checkDate(FMT_DATE_DAY_16,category,index);
      case 16:
        return checkDate(FMT_DATE_DAY_17,category,index);
      case 17:
        return checkDate(FMT_DATE_DAY_18,category,index);
      case 18:
        return checkDate(FMT_DATE_DAY_19,category,index);
      case 19:
        return checkDate(FMT_DATE_DAY_20,category,index);
      case 20:
        return checkDate(FMT_DATE_DAY_21,category,index);
      case 21:
        return checkDate(FMT_DATE_DAY_22,category,index);
      }
      break;

    // Three categories share the HMS table. The requested category value is still passed to the
    // helper, so a newly built format receives 5, 6 or 7 as asked. When the slot is non-null, the
    // same object comes back for all three.
    case 5:
    case 6:
    case 7:
      switch (index) {
      case 0:
        return checkDate(FMT_DATE_HMS_1,category,index);
      case 1:
        return checkDate(FMT_DATE_HMS_2,category,index);
      case 2:
        return checkDate(FMT_DATE_HMS_3,category,index);
      case 3:
        return checkDate(FMT_DATE_HMS_4,category,index);
      case 4:
        return checkDate(FMT_DATE_HMS_5,category,index);
      case 5:
        return checkDate(FMT_DATE_HMS_6,category,index);
      case 6:
        return checkDate(FMT_DATE_HMS_7,category,index);
      case 7:
        return checkDate(FMT_DATE_HMS_8,category,index);
      case 8:
        return checkDate(FMT_DATE_HMS_9,category,index);
      case 9:
        return checkDate(FMT_DATE_HMS_10,category,index);
      case 10:
        return checkDate(FMT_DATE_HMS_11,category,index);
      case 11:
        return checkDate(FMT_DATE_HMS_12,category,index);
      case 12:
        return checkDate(FMT_DATE_HMS_13,category,index);
      case 13:
        return checkDate(FMT_DATE_HMS_14,category,index);
      case 14:
        return checkDate(FMT_DATE_HMS_15,category,index);
      case 15:
        return checkDate(FMT_DATE_HMS_16,category,index);
      case 16:
        return checkDate(FMT_DATE_HMS_17,category,index);
      case 17:
        return checkDate(FMT_DATE_HMS_18,category,index);
      case 18:
        return checkDate(FMT_DATE_HMS_19,category,index);
      case 19:
        return checkDate(FMT_DATE_HMS_20,category,index);
      }
      break;
    }

    return null;
  }

  /**
   * Builds a fresh array of the eleven localized category names, each a new String copy. The
   * positions match the values getCategoryIndex returns and the order getFormatListByCategory
   * tests against. With uiItems still null, the first get call throws NullPointerException.
   */
  public String[] getCategoryList() 
  {
    String[] names = new String[11];

    names[0] = new String(uiItems.get(CATEGORY_ALL_IDS).text);
    names[1] = new String(uiItems.get(CATEGORY_CUSTOM_IDS).text);
    names[2] = new String(uiItems.get(CATEGORY_NUMBER_IDS).text);
    names[3] = new String(uiItems.get(CATEGORY_BOOKS_IDS).text);
    names[4] = new String(uiItems.get(CATEGORY_DATE_IDS).text);
    names[5] = new String(uiItems.get(CATEGORY_TIME_IDS).text);
    names[6] = new String(uiItems.get(CATEGORY_PERCENT_IDS).text);
    names[7] = new String(uiItems.get(CATEGORY_FRACTION_IDS).text);
    names[8] = new String(uiItems.get(CATEGORY_SCIENCE_IDS).text);
    names[9] = new String(uiItems.get(CATEGORY_TEXT_IDS).text);
    names[10] = new String(uiItems.get(CATEGORY_CURRENCY_IDS).text);

    return names;
  }

  /**
   * Finds format in the full display list and turns its list position into a format index. After
   * the currency formats, list order differs from index order. Positions 12-15 are the book
   * formats (indexes 40-43), 16-21 percent, science and fraction (12-17), 22-33 the dates (18-29),
   * 34-41 time and text (32-39), and 42-43 the date/time pair (30-31).
   */
  public int getIndexByFormatString(String format)
  {
    ICVectorString theFormat;
    String[] list;

    // The list is rebuilt from uiItems and formatsCustom on every call, so it reflects custom
    // formats added since the last call. A null format throws NullPointerException at the first
    // equals.
    theFormat = getFormatListAll();
    list = theFormat.toArray();

    // The first matching position wins. A custom pattern equal to a fixed pattern therefore
    // resolves to the fixed index, and two equal custom patterns resolve to the earlier slot.
    for (int i = 0; i < list.length; i++) {
      if (format.equals(list[i])) {
        switch (i) {
        // Positions of 44 or more are custom patterns. Their list position already equals their
        // format index, 44 + slot, so it is returned unchanged.
        default:
          // custom
          if (i >= FORMATS_DEFAULT)
            return i;
          break;
        case 0:
          return STANDARD;
        case 1:
          return NUMBER_LEADING0;
        case 2:
          return NUMBER_LEADING0_PT00;
        case 3:
          return NUMBER_THOUSAND0;
        case 4:
          return NUMBER_THOUSAND0_PT00;
        case 5:
          return NUMBER_THOUSAND0_SIZECURR;
        case 6:
          return NUMBER_THOUSAND0_REDSIZECURR;
        case 7:
          return NUMBER_THOUSAND0_PT00_REDSIZECURR;
        case 8:
          return CURRENCY_THOUSAND0_CURR;
        case 9:
          return CURRENCY_THOUSAND0_REDCURR;
        case 10:
          return CURRENCY_THOUSAND0_PT00CURR;
        case 11:
          return CURRENCY_THOUSAND0_PT00REDCURR;
        case 12:
          return BOOK_THOUSAND0_CENTERCURR;
        case 13:
          return BOOK_THOUSAND0_CENTERSIZECURR;
        case 14:
          return BOOK_THOUSAND0_PT00_CENTERCURR;
        case 15:
          return BOOK_THOUSAND0_PT00_CENTERSIZECURR;
        case 16:
          return PERCENT_LEADING0;
        case 17:
          return PERCENT_LEADING0_PT00;
        case 18:
          return SCIENCE_EXP0_PT00;
        case 19:
          return SCIENCE_EXP_HUNDREDS;
        case 20:
          return FRACT_1;
        case 21:
          return FRACT_2;
        case 22:
          return DATE_DDMMYYYY;
        case 23:
          return DATE_DDMMYY;
        case 24:
          return DATE_DDMM;
        case 25:
          return DATE_MMYY;
        case 26:
          return DATE_DDMMMYYYY;
        case 27:
          return DATE_DDMMMYY;
        case 28:
          return DATE_DDMMM;
        case 29:
          return DATE_MMMYY;
        case 30:
          return DATE_DDMMMMYYYY;
        case 31:
          return DATE_DDMMMMYY;
        case 32:
          return DATE_DDMMMM;
        case 33:
          return DATE_MMMMYY;
        case 34:
          return TIME_HMMAMPM;
        case 35:
          return TIME_HMMSSAMPM;
        case 36:
          return TIME_HHMM;
        case 37:
          return TIME_HHMMSS;
        case 38:
          return TIME_MMSS;
        case 39:
          return TIME_MMSSPT0;
        case 40:
          return TIME_MULTIHMMSS;
        case 41:
          return TEXT_1;
        case 42:
          return DATETIME_DDMMYYYYHHMM;
        case 43:
          return DATETIME_DDMMYYYYHHMMSS;
        }
      }
    }

    // This is also the result for a string that matches no pattern, including an empty one.
    return STANDARD;
  }
  
  /**
   * Masks off the bits above 0x0FFF and maps exactly one remaining category bit to its position in
   * getCategoryList. Zero, several bits, or an unlisted bit give 0. For example, 0x4002 masks to
   * 0x0002 and returns 10, the currency slot.
   */
  public int getCategoryIndex(int flags)
  {
    switch(flags&0x0FFF) {
    default:
    case CATEGORY_STANDARD:
      return 0;

    case CATEGORY_CUSTOM:
      return 1;

    case CATEGORY_NUMBER:
      return 2;

    case CATEGORY_BOOKS:
      return 3;

    case CATEGORY_DATE:
      return 4;

    case CATEGORY_TIME:
      return 5;

    case CATEGORY_PERCENT:
      return 6;

    case CATEGORY_FRACTION:
      return 7;

    case CATEGORY_SCIENCE:
      return 8;

    case CATEGORY_TEXT:
      return 9;

    case CATEGORY_CURRENCY:
      return 10;
    }
  }
  
  /**
   * Converts a format index into its position within the list its category's getFormatList* method
   * builds, so a category view can select it. Fixed formats map by table. The date/time pair
   * returns 12 and 13, its positions in the date list. Standard returns 0. A negative index, or a
   * custom format whose category matches none of the listed ones, returns -1.
   */
  public int getCategoryFormatIndex(int index)  
  {
   switch(index) {
   default:
     break;

   case STANDARD:   
     return 0;
     
   case NUMBER_LEADING0:
     return 0;
     
   case NUMBER_LEADING0_PT00:
     return 1;
     
   case NUMBER_THOUSAND0:
     return 2;
     
   case NUMBER_THOUSAND0_PT00:
     return 3;
     
   case NUMBER_THOUSAND0_SIZECURR:
     return 4;
     
   case NUMBER_THOUSAND0_REDSIZECURR:
     return 5;
     
   case NUMBER_THOUSAND0_PT00_REDSIZECURR:
     return 6;
     
   case CURRENCY_THOUSAND0_CURR:
     return 0;
     
   case CURRENCY_THOUSAND0_REDCURR:
     return 1;
     
   case CURRENCY_THOUSAND0_PT00CURR:
     return 2;
     
   case CURRENCY_THOUSAND0_PT00REDCURR:
     return 3;
     
   case PERCENT_LEADING0:
     return 0;
     
   case PERCENT_LEADING0_PT00:
     return 1;
     
   case SCIENCE_EXP0_PT00:
     return 0;
     
   case SCIENCE_EXP_HUNDREDS:
     return 1;
     
   case FRACT_1:
     return 0;
     
   case FRACT_2:
     return 1;
     
   case DATE_DDMMYYYY:
     return 0;
     
   case DATE_DDMMYY:
     return 1;
     
   case DATE_DDMM:
     return 2;
     
   case DATE_MMYY:
     return 3;
     
   case DATE_DDMMMYYYY:
     return 4;
     
   case DATE_DDMMMYY:
     return 5;
     
   case DATE_DDMMM:
     return 6;
     
   case DATE_MMMYY:
     return 7;
     
   case DATE_DDMMMMYYYY:
     return 8;
     
   case DATE_DDMMMMYY:
     return 9;
     
   case DATE_DDMMMM:
     return 10;
     
   case DATE_MMMMYY:
     return 11;

   case DATETIME_DDMMYYYYHHMM:
     return 12;

   case DATETIME_DDMMYYYYHHMMSS:
     return 13;

   case TIME_HMMAMPM:
     return 0;
     
   case TIME_HMMSSAMPM:
     return 1;
     
   case TIME_HHMM:
     return 2;
     
   case TIME_HHMMSS:
     return 3;
     
   case TIME_MMSS:
     return 4;
     
   case TIME_MMSSPT0:
     return 5;
     
   case TIME_MULTIHMMSS:
     return 6;
     
   case TEXT_1:
     return 0;

   case BOOK_THOUSAND0_CENTERCURR:
     return 0;
     
   case BOOK_THOUSAND0_CENTERSIZECURR:
     return 1;
     
   case BOOK_THOUSAND0_PT00_CENTERCURR:
     return 2;
     
   case BOOK_THOUSAND0_PT00_CENTERSIZECURR:
     return 3;
   }
   
   // Custom: position after the default formats of the same category
   if (index >= FORMATS_CUSTOM) {
     // Counts the custom formats of the same category stored before this one and adds the
     // category's fixed count. This matches how the list builders append customs in storage order.
     // Example: a date custom in slot 3 with one earlier date custom gives 12 + 2 + 1 = 15, its
     // position in getFormatListDate.
     ICTextFormat f = (ICTextFormat)formatsCustom.getAt(index-FORMATS_CUSTOM);
     int count = 0;
     
     switch(f.getCategory()) {
     default:
       break;
       
     case CATEGORY_NUMBER:
       for (int i=0;i<index-FORMATS_CUSTOM;i++)
         if( ((ICTextFormat)formatsCustom.getAt(i)).getCategory() == CATEGORY_NUMBER)
           count++;
       // The number list holds 7 fixed entries first, so the first custom number format gets
       // position 7, the next 8.
       return NUMBER_FORMAT_COUNT+count;
       
     case CATEGORY_CURRENCY:
       for (int i=0;i<index-FORMATS_CUSTOM;i++)
         if( ((ICTextFormat)formatsCustom.getAt(i)).getCategory() == CATEGORY_CURRENCY)
           count++;
       return CURRENCY_FORMAT_COUNT+count;
       
     case CATEGORY_PERCENT:
       for (int i=0;i<index-FORMATS_CUSTOM;i++)
         if( ((ICTextFormat)formatsCustom.getAt(i)).getCategory() == CATEGORY_PERCENT)
           count++;
       return PERCENT_FORMAT_COUNT+count;
       
     case CATEGORY_SCIENCE:
       for (int i=0;i<index-FORMATS_CUSTOM;i++)
         if( ((ICTextFormat)formatsCustom.getAt(i)).getCategory() == CATEGORY_SCIENCE)
           count++;
       return SCIENCE_FORMAT_COUNT+count;
       
     case CATEGORY_FRACTION:
       for (int i=0;i<index-FORMATS_CUSTOM;i++)
         if( ((ICTextFormat)formatsCustom.getAt(i)).getCategory() == CATEGORY_FRACTION)
           count++;
       return FRACT_FORMAT_COUNT+count;
       
     case CATEGORY_DATE:
       for (int i=0;i<index-FORMATS_CUSTOM;i++)
         if( ((ICTextFormat)formatsCustom.getAt(i)).getCategory() == CATEGORY_DATE)
           count++;
       // Date lists hold the 12 dates and the 2 date/time formats before any custom entry, hence
       // both counts: the first custom date sits at 14.
       return DATE_FORMAT_COUNT+DATETIME_FORMAT_COUNT+count;
       
     case CATEGORY_TEXT:
       for (int i=0;i<index-FORMATS_CUSTOM;i++)
         if( ((ICTextFormat)formatsCustom.getAt(i)).getCategory() == CATEGORY_TEXT)
           count++;
       return TEXT_FORMAT_COUNT+count;
       
     case CATEGORY_TIME:
       for (int i=0;i<index-FORMATS_CUSTOM;i++)
         if( ((ICTextFormat)formatsCustom.getAt(i)).getCategory() == CATEGORY_TIME)
           count++;
       // Time lists likewise hold 7 time formats and the 2 date/time formats first, so the first
       // custom time format sits at 9.
       return TIME_FORMAT_COUNT+DATETIME_FORMAT_COUNT+count;
       
     case CATEGORY_BOOKS:
       for (int i=0;i<index-FORMATS_CUSTOM;i++)
         if( ((ICTextFormat)formatsCustom.getAt(i)).getCategory() == CATEGORY_BOOKS)
           count++;
       return BOOK_FORMAT_COUNT+count;
      } 
   }
   
   // -1 signals that the index has no position in any category list.
   return -1;
  }

  /**
   * Builds the 44 fixed patterns in display order rather than index order. Standard, number and
   * currency keep their index as position (0-11). Book, percent, science, fraction, date, time,
   * text and the date/time pair follow at 12-43. getIndexByFormatString decodes exactly this
   * order, so moving an entry here means changing its switch as well.
   */
  public ICVectorString getFormatListDefault() 
  {
    ICVectorString theFormat = new ICVectorString(FORMATS_DEFAULT);

    theFormat.setAt(STANDARD, new String(uiItems.get(FORMAT_STANDARD_IDS).text));
    theFormat.setAt(NUMBER_LEADING0, new String(uiItems.get(NUMBER_Z_IDS).text));
    theFormat.setAt(NUMBER_LEADING0_PT00, new String(uiItems.get(NUMBER_Z_PTZZ_IDS).text));
    theFormat.setAt(NUMBER_THOUSAND0, new String(uiItems.get(NUMBER_THZ_IDS).text));
    theFormat.setAt(NUMBER_THOUSAND0_PT00, new String(uiItems.get(NUMBER_THZ_PTZZ_IDS).text));
    theFormat.setAt(NUMBER_THOUSAND0_SIZECURR, new String(uiItems.get(NUMBER_THZ_SZCRR_IDS).text));
    theFormat.setAt(NUMBER_THOUSAND0_REDSIZECURR, new String(uiItems.get(NUMBER_THZ_RDSZCRR_IDS).text));
    theFormat.setAt(NUMBER_THOUSAND0_PT00_REDSIZECURR, new String(uiItems.get(NUMBER_THZ_PTZZ_RDSZCRR_IDS).text));
    theFormat.setAt(CURRENCY_THOUSAND0_CURR, new String(uiItems.get(CURRENCY_THZ_CRR_IDS).text));
    theFormat.setAt(CURRENCY_THOUSAND0_REDCURR, new String(uiItems.get(CURRENCY_THZ_RDCRR_IDS).text));
    theFormat.setAt(CURRENCY_THOUSAND0_PT00CURR, new String(uiItems.get(CURRENCY_THZ_PTZZ_CRR_IDS).text));
    theFormat.setAt(CURRENCY_THOUSAND0_PT00REDCURR, new String(uiItems.get(CURRENCY_THZ_PTZZ_RDCRR_IDS).text));
    // From here the positions are literal numbers because the format index of each entry differs
    // from its position. BOOK_THOUSAND0_CENTERCURR, index 40, sits at position 12.
    theFormat.setAt(12, new String(uiItems.get(BOOK_THZ_CNCRR_IDS).text));
    theFormat.setAt(13, new String(uiItems.get(BOOK_THZ_CNSZCRR_IDS).text));
    theFormat.setAt(14, new String(uiItems.get(BOOK_THZ_PTZZ_CNCRR_IDS).text));
    theFormat.setAt(15, new String(uiItems.get(BOOK_THZ_PTZZ_CNSZCRR_IDS).text));
    theFormat.setAt(16, new String(uiItems.get(PERCENT_Z_IDS).text));
    theFormat.setAt(17, new String(uiItems.get(PERCENT_Z_PTZZ_IDS).text));
    theFormat.setAt(18, new String(uiItems.get(SCIENCE_EXPZ_PTZZ_IDS).text));
    theFormat.setAt(19, new String(uiItems.get(SCIENCE_EXP_HUNDREDS_IDS).text));
    theFormat.setAt(20, new String(uiItems.get(FRACT_1_IDS).text));
    theFormat.setAt(21, new String(uiItems.get(FRACT_2_IDS).text));
    theFormat.setAt(22, new String(uiItems.get(DATE_DDMMYYYY_IDS).text));
    theFormat.setAt(23, new String(uiItems.get(DATE_DDMMYY_IDS).text));
    theFormat.setAt(24, new String(uiItems.get(DATE_DDMM_IDS).text));
    theFormat.setAt(25, new String(uiItems.get(DATE_MMYY_IDS).text));
    theFormat.setAt(26, new String(uiItems.get(DATE_DDMMMYYYY_IDS).text));
    theFormat.setAt(27, new String(uiItems.get(DATE_DDMMMYY_IDS).text));
    theFormat.setAt(28, new String(uiItems.get(DATE_DDMMM_IDS).text));
    theFormat.setAt(29, new String(uiItems.get(DATE_MMMYY_IDS).text));
    theFormat.setAt(30, new String(uiItems.get(DATE_DDMMMMYYYY_IDS).text));
    theFormat.setAt(31, new String(uiItems.get(DATE_DDMMMMYY_IDS).text));
    theFormat.setAt(32, new String(uiItems.get(DATE_DDMMMM_IDS).text));
    theFormat.setAt(33, new String(uiItems.get(DATE_MMMMYY_IDS).text));
    theFormat.setAt(34, new String(uiItems.get(TIME_HMMAMPM_IDS).text));
    theFormat.setAt(35, new String(uiItems.get(TIME_HMMSSAMPM_IDS).text));
    theFormat.setAt(36, new String(uiItems.get(TIME_HHMM_IDS).text));
    theFormat.setAt(37, new String(uiItems.get(TIME_HHMMSS_IDS).text));
    theFormat.setAt(38, new String(uiItems.get(TIME_MMSS_IDS).text));
    theFormat.setAt(39, new String(uiItems.get(TIME_MMSSPT0_IDS).text));
    theFormat.setAt(40, new String(uiItems.get(TIME_MULTIHMMSS_IDS).text));
    theFormat.setAt(41, new String(uiItems.get(TEXT_1_IDS).text));
    theFormat.setAt(42, new String(uiItems.get(DATETIME_DDMMYYYYHHMM_IDS).text));
    theFormat.setAt(43, new String(uiItems.get(DATETIME_DDMMYYYYHHMMSS_IDS).text));

    return theFormat;
  }

  /**
   * Appends every custom pattern after the 44 fixed ones, so custom slot k lands at position 44 +
   * k. That is the same number create(int) accepts for it, and getIndexByFormatString relies on
   * this equality.
   */
  public ICVectorString getFormatListAll() 
  {
    ICVectorString theFormat = getFormatListDefault();

    for (int i = 0; i < formatsCustom.getSize(); i++)
      theFormat.add(((ICTextFormat)formatsCustom.getAt(i)).getPattern());

    return theFormat;
  }

  /**
   * Seven fixed number patterns sit at positions 0-6 (format index p + 1), followed by every
   * custom format whose category is CATEGORY_NUMBER in storage order. getCategoryFormatIndex
   * computes positions in this same layout.
   */
  public ICVectorString getFormatListNumber() 
  {
    ICVectorString theFormat = new ICVectorString(NUMBER_FORMAT_COUNT);

    theFormat.setAt(0, new String(uiItems.get(NUMBER_Z_IDS).text));
    theFormat.setAt(1, new String(uiItems.get(NUMBER_Z_PTZZ_IDS).text));
    theFormat.setAt(2, new String(uiItems.get(NUMBER_THZ_IDS).text));
    theFormat.setAt(3, new String(uiItems.get(NUMBER_THZ_PTZZ_IDS).text));
    theFormat.setAt(4, new String(uiItems.get(NUMBER_THZ_SZCRR_IDS).text));
    theFormat.setAt(5, new String(uiItems.get(NUMBER_THZ_RDSZCRR_IDS).text));
    theFormat.setAt(6, new String(uiItems.get(NUMBER_THZ_PTZZ_RDSZCRR_IDS).text));

    for (int i = 0; i < formatsCustom.getSize(); i++)
      if ( ((ICTextFormat)formatsCustom.getAt(i)).getCategory() == CATEGORY_NUMBER)
        theFormat.add(((ICTextFormat)formatsCustom.getAt(i)).getPattern());

    return theFormat;
  }
  
  /**
   * Four fixed book patterns come first, so position p below 4 is format index 40 + p. Custom
   * CATEGORY_BOOKS formats follow in storage order.
   */
  public ICVectorString getFormatListBook() 
  {
    ICVectorString theFormat = new ICVectorString(BOOK_FORMAT_COUNT);

    theFormat.setAt(0, new String(uiItems.get(BOOK_THZ_CNCRR_IDS).text));
    theFormat.setAt(1, new String(uiItems.get(BOOK_THZ_CNSZCRR_IDS).text));
    theFormat.setAt(2, new String(uiItems.get(BOOK_THZ_PTZZ_CNCRR_IDS).text));
    theFormat.setAt(3, new String(uiItems.get(BOOK_THZ_PTZZ_CNSZCRR_IDS).text));

    for (int i = 0; i < formatsCustom.getSize(); i++)
      if ( ((ICTextFormat)formatsCustom.getAt(i)).getCategory() == CATEGORY_BOOKS)
        theFormat.add(((ICTextFormat)formatsCustom.getAt(i)).getPattern());

    return theFormat;
  }
  
  /**
   * Four fixed currency patterns come first, so position p below 4 is format index 8 + p. Custom
   * CATEGORY_CURRENCY formats follow in storage order.
   */
  public ICVectorString getFormatListCurrency() 
  {
    ICVectorString theFormat = new ICVectorString(CURRENCY_FORMAT_COUNT);

    theFormat.setAt(0, new String(uiItems.get(CURRENCY_THZ_CRR_IDS).text));
    theFormat.setAt(1, new String(uiItems.get(CURRENCY_THZ_RDCRR_IDS).text));
    theFormat.setAt(2, new String(uiItems.get(CURRENCY_THZ_PTZZ_CRR_IDS).text));
    theFormat.setAt(3, new String(uiItems.get(CURRENCY_THZ_PTZZ_RDCRR_IDS).text));

    for (int i = 0; i < formatsCustom.getSize(); i++)
      if ( ((ICTextFormat)formatsCustom.getAt(i)).getCategory() == CATEGORY_CURRENCY)
        theFormat.add(((ICTextFormat)formatsCustom.getAt(i)).getPattern());

    return theFormat;
  }
  
  /**
   * Two fixed percent patterns come first, so position p below 2 is format index 12 + p. Custom
   * CATEGORY_PERCENT formats follow.
   */
  public ICVectorString getFormatListPercent() 
  {
    ICVectorString theFormat = new ICVectorString(PERCENT_FORMAT_COUNT);

    theFormat.setAt(0, new String(uiItems.get(PERCENT_Z_IDS).text));
    theFormat.setAt(1, new String(uiItems.get(PERCENT_Z_PTZZ_IDS).text));

    for (int i = 0; i < formatsCustom.getSize(); i++)
      if ( ((ICTextFormat)formatsCustom.getAt(i)).getCategory() == CATEGORY_PERCENT)
        theFormat.add(((ICTextFormat)formatsCustom.getAt(i)).getPattern());

    return theFormat;
  }
  
  /**
   * Two fixed science patterns come first, so position p below 2 is format index 14 + p. Index 250
   * has no place in this list. Custom CATEGORY_SCIENCE formats follow.
   */
  public ICVectorString getFormatListScience() 
  {
    ICVectorString theFormat = new ICVectorString(SCIENCE_FORMAT_COUNT);

    theFormat.setAt(0, new String(uiItems.get(SCIENCE_EXPZ_PTZZ_IDS).text));
    theFormat.setAt(1, new String(uiItems.get(SCIENCE_EXP_HUNDREDS_IDS).text));

    for (int i = 0; i < formatsCustom.getSize(); i++)
      if ( ((ICTextFormat)formatsCustom.getAt(i)).getCategory() == CATEGORY_SCIENCE)
        theFormat.add(((ICTextFormat)formatsCustom.getAt(i)).getPattern());

    return theFormat;
  }
  
  /**
   * Two fixed fraction patterns come first, so position p below 2 is format index 16 + p. Custom
   * CATEGORY_FRACTION formats follow.
   */
  public ICVectorString getFormatListFraction() 
  {
    ICVectorString theFormat = new ICVectorString(FRACT_FORMAT_COUNT);

    theFormat.setAt(0, new String(uiItems.get(FRACT_1_IDS).text));
    theFormat.setAt(1, new String(uiItems.get(FRACT_2_IDS).text));

    for (int i = 0; i < formatsCustom.getSize(); i++)
      if ( ((ICTextFormat)formatsCustom.getAt(i)).getCategory() == CATEGORY_FRACTION)
        theFormat.add(((ICTextFormat)formatsCustom.getAt(i)).getPattern());

    return theFormat;
  }
  
  /**
   * Fourteen fixed entries come first: the 12 dates at 0-11 (format index 18 + p) and the
   * date/time pair at 12-13 (indexes 30 and 31). Custom formats whose category is exactly
   * CATEGORY_DATE follow. Custom CATEGORY_TIME formats appear only in the time list.
   */
  public ICVectorString getFormatListDate() 
  {
    ICVectorString theFormat = new ICVectorString(DATE_FORMAT_COUNT+
                                                DATETIME_FORMAT_COUNT);

    theFormat.setAt(0, new String(uiItems.get(DATE_DDMMYYYY_IDS).text));
    theFormat.setAt(1, new String(uiItems.get(DATE_DDMMYY_IDS).text));
    theFormat.setAt(2, new String(uiItems.get(DATE_DDMM_IDS).text));
    theFormat.setAt(3, new String(uiItems.get(DATE_MMYY_IDS).text));
    theFormat.setAt(4, new String(uiItems.get(DATE_DDMMMYYYY_IDS).text));
    theFormat.setAt(5, new String(uiItems.get(DATE_DDMMMYY_IDS).text));
    theFormat.setAt(6, new String(uiItems.get(DATE_DDMMM_IDS).text));
    theFormat.setAt(7, new String(uiItems.get(DATE_MMMYY_IDS).text));
    theFormat.setAt(8, new String(uiItems.get(DATE_DDMMMMYYYY_IDS).text));
    theFormat.setAt(9, new String(uiItems.get(DATE_DDMMMMYY_IDS).text));
    theFormat.setAt(10, new String(uiItems.get(DATE_DDMMMM_IDS).text));
    theFormat.setAt(11, new String(uiItems.get(DATE_MMMMYY_IDS).text));
    theFormat.setAt(12, new String(uiItems.get(DATETIME_DDMMYYYYHHMM_IDS).text));
    theFormat.setAt(13, new String(uiItems.get(DATETIME_DDMMYYYYHHMMSS_IDS).text));

    for (int i = 0; i < formatsCustom.getSize(); i++)
      if ( (((ICTextFormat)formatsCustom.getAt(i)).getCategory() == CATEGORY_DATE))
        theFormat.add(((ICTextFormat)formatsCustom.getAt(i)).getPattern());

    return theFormat;
  }
  
  /**
   * Nine fixed entries come first: the 7 time formats at 0-6 (format index 32 + p) and the
   * date/time pair at 7-8. Custom CATEGORY_TIME formats follow in storage order.
   */
  public ICVectorString getFormatListTime() 
  {
    ICVectorString theFormat = new ICVectorString(TIME_FORMAT_COUNT+
                                                DATETIME_FORMAT_COUNT);

    theFormat.setAt(0, new String(uiItems.get(TIME_HMMAMPM_IDS).text));
    theFormat.setAt(1, new String(uiItems.get(TIME_HMMSSAMPM_IDS).text));
    theFormat.setAt(2, new String(uiItems.get(TIME_HHMM_IDS).text));
    theFormat.setAt(3, new String(uiItems.get(TIME_HHMMSS_IDS).text));
    theFormat.setAt(4, new String(uiItems.get(TIME_MMSS_IDS).text));
    theFormat.setAt(5, new String(uiItems.get(TIME_MMSSPT0_IDS).text));
    theFormat.setAt(6, new String(uiItems.get(TIME_MULTIHMMSS_IDS).text));
    theFormat.setAt(7, new String(uiItems.get(DATETIME_DDMMYYYYHHMM_IDS).text));
    theFormat.setAt(8, new String(uiItems.get(DATETIME_DDMMYYYYHHMMSS_IDS).text));
    
    for (int i = 0; i < formatsCustom.getSize(); i++)
      if ( (((ICTextFormat)formatsCustom.getAt(i)).getCategory() == CATEGORY_TIME))
        theFormat.add(((ICTextFormat)formatsCustom.getAt(i)).getPattern());

    return theFormat;
  }

  /**
   * One fixed entry, format index 39, comes first, followed by custom CATEGORY_TEXT formats.
   */
  public ICVectorString getFormatListText() 
  {
    ICVectorString theFormat = new ICVectorString(TEXT_FORMAT_COUNT);

    theFormat.setAt(0, new String(uiItems.get(TEXT_1_IDS).text));

    for (int i = 0; i < formatsCustom.getSize(); i++)
      if ( (((ICTextFormat)formatsCustom.getAt(i)).getCategory() == CATEGORY_TEXT ))
        theFormat.add(((ICTextFormat)formatsCustom.getAt(i)).getPattern());
  
    return theFormat;
  }

  /**
   * Picks a list by comparing name with each localized category name from getCategoryList in turn,
   * so name must be the display text of a category in the loaded language, not a flag. The all
   * entry returns every pattern, the custom entry only custom patterns, and the rest the matching
   * per-category list. A name matching none gives null, and a null name throws
   * NullPointerException.
   */
  public String[] getFormatListByCategory(String name) 
  {
    String[] catIds = getCategoryList();
    String[] string = null;
    
    if (catIds != null) {
      if (name.equals(catIds[0]))
        string = getFormatListAll().toArray();
      else if ( (name.equals(catIds[1])))
      {
        // Custom patterns are read straight from formatsCustom, so position k here is custom slot
        // k, that is, format index 44 + k.
        string = new String[formatsCustom.getSize()];
        for(int i=0;i<formatsCustom.getSize();i++)
          string[i] = ((ICTextFormat)formatsCustom.getAt(i)).getPattern();
      }  
      else if ( (name.equals(catIds[2])))
        string = getFormatListNumber().toArray();
      else if ( (name.equals(catIds[3])))
        string = getFormatListBook().toArray();
      else if ( (name.equals(catIds[4])))
        string = getFormatListDate().toArray();
      else if ( (name.equals(catIds[5])))
        string = getFormatListTime().toArray();
      else if ( (name.equals(catIds[6])))
        string = getFormatListPercent().toArray();
      else if ( (name.equals(catIds[7])))
        string = getFormatListFraction().toArray();
      else if ( (name.equals(catIds[8])))
        string = getFormatListScience().toArray();
      else if ( (name.equals(catIds[9])))
        string = getFormatListText().toArray();
      else if ( (name.equals(catIds[10])))
        string = getFormatListCurrency().toArray();
    }
    
    return string;
  }

  /**
   * Returns nine localized date category names in the order year, quarter, month, week, day, hour,
   * minute, second, work time. Positions 0 to 7 are the category numbers createDate accepts, while
   * position 8 has no table there and createDate returns null for it. uiItemsDate must be loaded
   * first.
   */
  public String[] getDateFormatCategoryList()
  {
    return new String[] {uiItemsDate.get(CAT_YEAR_IDS).text,
                         uiItemsDate.get(CAT_QUARTER_IDS).text,
                         uiItemsDate.get(CAT_MONTH_IDS).text,
                         uiItemsDate.get(CAT_WEEK_IDS).text,
                         uiItemsDate.get(CAT_DAY_IDS).text,
                         uiItemsDate.get(CAT_HOUR_IDS).text,
                         uiItemsDate.get(CAT_MINUTE_IDS).text,
                         uiItemsDate.get(CAT_SECOND_IDS).text,
                         uiItemsDate.get(CAT_WORKTIME_IDS).text};
  }
  
  /**
   * Each entry passes through getDateFormatString, so only the text before the first ';' of each
   * resource string is returned; this holds for every date list below.
   */
  public String[] getDateFormatCategoryYearList()
  {
    return new String[] {getDateFormatString(FMT_YEAR1_IDS),
                         getDateFormatString(FMT_YEAR2_IDS)};
  }

  /**
   * Four quarter choices, read from the keys 4053 to 4056.
   */
  public String[] getDateFormatCategoryQuarterList()
  {
    return new String[] {getDateFormatString(FMT_QUARTER1_IDS),
                         getDateFormatString(FMT_QUARTER2_IDS),
                         getDateFormatString(FMT_QUARTER3_IDS),
                         getDateFormatString(FMT_QUARTER4_IDS)};
  }

  /**
   * Seven choices: the first six month keys, 4002 to 4007, and FMT_MONTH14_IDS at 4097.
   */
  public String[] getDateFormatCategoryMonthList()
  {
    return new String[] {getDateFormatString(FMT_MONTH1_IDS),
                         getDateFormatString(FMT_MONTH2_IDS),
                         getDateFormatString(FMT_MONTH3_IDS),
                         getDateFormatString(FMT_MONTH4_IDS),
                         getDateFormatString(FMT_MONTH5_IDS),
                         getDateFormatString(FMT_MONTH6_IDS),
                         getDateFormatString(FMT_MONTH14_IDS)};
  }
  
  /**
   * Fourteen week choices, as many entries as createDate's week table for category 3 holds.
   */
  public String[] getDateFormatCategoryWeekList()
  {
    return new String[] {getDateFormatString(FMT_WEEK1_IDS),
                         getDateFormatString(FMT_WEEK2_IDS),
                         getDateFormatString(FMT_WEEK3_IDS),
                         getDateFormatString(FMT_WEEK4_IDS),
                         getDateFormatString(FMT_WEEK5_IDS),
                         getDateFormatString(FMT_WEEK6_IDS),
                         getDateFormatString(FMT_WEEK7_IDS),
                         getDateFormatString(FMT_WEEK8_IDS),
                         getDateFormatString(FMT_WEEK9_IDS),
                         getDateFormatString(FMT_WEEK10_IDS),
                         getDateFormatString(FMT_WEEK11_IDS),
                         getDateFormatString(FMT_WEEK12_IDS),
                         getDateFormatString(FMT_WEEK13_IDS),
                         getDateFormatString(FMT_WEEK14_IDS)};
  }
  
  /**
   * Twenty day choices, FMT_DAY1_IDS to FMT_DAY20_IDS. The keys jump from 4036 to 4050 and then to
   * 4096 along the way.
   */
  public String[] getDateFormatCategoryDayList()
  {
    return new String[] {getDateFormatString(FMT_DAY1_IDS),
                         getDateFormatString(FMT_DAY2_IDS),
                         getDateFormatString(FMT_DAY3_IDS),
                         getDateFormatString(FMT_DAY4_IDS),
                         getDateFormatString(FMT_DAY5_IDS),
                         getDateFormatString(FMT_DAY6_IDS),
                         getDateFormatString(FMT_DAY7_IDS),
                         getDateFormatString(FMT_DAY8_IDS),
                         getDateFormatString(FMT_DAY9_IDS),
                         getDateFormatString(FMT_DAY10_IDS),
                         getDateFormatString(FMT_DAY11_IDS),
                         getDateFormatString(FMT_DAY12_IDS),
                         getDateFormatString(FMT_DAY13_IDS),
                         getDateFormatString(FMT_DAY14_IDS),
                         getDateFormatString(FMT_DAY15_IDS),
                         getDateFormatString(FMT_DAY16_IDS),
                         getDateFormatString(FMT_DAY17_IDS),
                         getDateFormatString(FMT_DAY18_IDS),
                         getDateFormatString(FMT_DAY19_IDS),
                         getDateFormatString(FMT_DAY20_IDS)};
  }

  /**
   * Thirteen hour choices from the consecutive keys 4037 to 4049.
   */
  public String[] getDateFormatCategoryHourList()
  {
    return new String[] {getDateFormatString(FMT_HOUR1_IDS),
                         getDateFormatString(FMT_HOUR2_IDS),
                         getDateFormatString(FMT_HOUR3_IDS),
                         getDateFormatString(FMT_HOUR4_IDS),
                         getDateFormatString(FMT_HOUR5_IDS),
                         getDateFormatString(FMT_HOUR6_IDS),
                         getDateFormatString(FMT_HOUR7_IDS),
                         getDateFormatString(FMT_HOUR8_IDS),
                         getDateFormatString(FMT_HOUR9_IDS),
                         getDateFormatString(FMT_HOUR10_IDS),
                         getDateFormatString(FMT_HOUR11_IDS),
                         getDateFormatString(FMT_HOUR12_IDS),
                         getDateFormatString(FMT_HOUR13_IDS)};
  }
  
  /**
   * Repeats the thirteen hour choices and adds the three seconds keys, for 16 entries in all.
   */
  public String[] getDateFormatCategoryMinSecList()
  {
    return new String[] {getDateFormatString(FMT_HOUR1_IDS),
                         getDateFormatString(FMT_HOUR2_IDS),
                         getDateFormatString(FMT_HOUR3_IDS),
                         getDateFormatString(FMT_HOUR4_IDS),
                         getDateFormatString(FMT_HOUR5_IDS),
                         getDateFormatString(FMT_HOUR6_IDS),
                         getDateFormatString(FMT_HOUR7_IDS),
                         getDateFormatString(FMT_HOUR8_IDS),
                         getDateFormatString(FMT_HOUR9_IDS),
                         getDateFormatString(FMT_HOUR10_IDS),
                         getDateFormatString(FMT_HOUR11_IDS),
                         getDateFormatString(FMT_HOUR12_IDS),
                         getDateFormatString(FMT_HOUR13_IDS),
                         getDateFormatString(FMT_SEC12_IDS),
                         getDateFormatString(FMT_SEC13_IDS),
                         getDateFormatString(FMT_SEC14_IDS)};
  }
  
  /**
   * Returns number unchanged when it is not null. Otherwise it builds a number format whose
   * pattern is the uiItems text under formatId, with categoryFormat as the third constructor
   * argument. create(int) uses this for indexes 0 to 7.
   */
  protected ICFormatNumber checkNumber(ICFormatNumber number, int categoryFormat, int formatId)
  {
    if (number == null)
      number = new ICFormatNumber(this,uiItems.get(formatId).text,categoryFormat);
    
    return number;
  }
        
  /**
   * Same scheme as checkNumber for currency formats; create(int) uses it for indexes 8 to 11 with
   * pattern keys 200107 to 200110.
   */
  protected ICFormatCurrency checkCurrency(ICFormatCurrency currency, int categoryFormat, int formatId)
  {
    if (currency == null)
      currency = new ICFormatCurrency(this,uiItems.get(formatId).text,categoryFormat);
    
    return currency;
  } 
  
  /**
   * Same scheme for percent formats; create(int) uses it for indexes 12 and 13.
   */
  protected ICFormatPercent checkPercent(ICFormatPercent percent, int categoryFormat, int formatId)
  {
    if (percent == null)
      percent = new ICFormatPercent(this,uiItems.get(formatId).text,categoryFormat);
    
    return percent;
  }
    
  /**
   * Same scheme for science formats; create(int) uses it for indexes 14 and 15 and for index 250,
   * where 250 is also the formatId.
   */
  protected ICFormatScience checkScience(ICFormatScience science, int categoryFormat, int formatId)
  {
    if (science == null)
      science = new ICFormatScience(this,uiItems.get(formatId).text,categoryFormat);
    
    return science;
  }
  
  /**
   * Same scheme for fraction formats; create(int) uses it for indexes 16 and 17.
   */
  protected ICFormatFraction checkFraction(ICFormatFraction fraction, int categoryFormat, int formatId)
  {
    if (fraction == null)
      fraction = new ICFormatFraction(this,uiItems.get(formatId).text,categoryFormat);
    
    return fraction;
  }
  
  /**
   * Same scheme for the text format; create(int) uses it only for index 39.
   */
  protected ICFormatText checkText(ICFormatText text, int categoryFormat, int formatId)
  {
    if (text == null)
      text = new ICFormatText(this,uiItems.get(formatId).text,categoryFormat);
    
    return text;
  }
  
  /**
   * Same scheme for book formats; create(int) uses it for indexes 40 to 43 with pattern keys
   * 200139 to 200142.
   */
  protected ICFormatBook checkBook(ICFormatBook book, int categoryFormat, int formatId)
  {
    if (book == null)
      book = new ICFormatBook(this,uiItems.get(formatId).text,categoryFormat);
    
    return book;
  } 
  
  /**
   * Used by create(int) for date and time indexes. When date is null, it builds the format from
   * the (category, index) pair through the three-argument overload. It then always overwrites the
   * format's pattern with the uiItems text under formatId and its categoryFormat with the create
   * index. A non-null date passed in is therefore changed in place.
   */
  protected ICFormatDate checkDate(ICFormatDate date, int categoryFormat, int formatId,
                                   int category, int index)
  {
    // Create the date format from its category and index if none is given.
    if (date == null)
      date = checkDate(date,category,index);
    
    // Set value
    date.format = uiItems.get(formatId).text;
    // This lets two create indexes that share one date pair, such as TIME_MMSS and TIME_MMSSPT0,
    // carry different categoryFormat values. If the same object is passed for both, the later
    // call's values replace the earlier ones.
    date.categoryFormat = categoryFormat;
    
    return date;
  }
  
  /**
   * Returns date unchanged if it is not null, otherwise a new ICFormatDate built from the date
   * category and index. createDate calls this directly, and the five-argument overload calls it
   * with a null date.
   */
  protected ICFormatDate checkDate(ICFormatDate date, int category, int index)
  {
    if (date == null)
      date = new ICFormatDate(this,category,index);
    
    return date;
  }
  
   /**
    * Returns the part of the uiItemsDate text under id that comes before the first ';', or the
    * whole text when it has none. "A;B" gives "A", ";B" gives an empty string, and "A" stays "A".
    */
   protected String getDateFormatString(int id)
  {
    String text = uiItemsDate.get(id).text;
    int indexOf = text.indexOf(";");
    
    if (indexOf >= 0)
      return text.substring(0,indexOf);
    
    return text;
  }
}
