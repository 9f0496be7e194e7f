/*
 * Decides whether a chart may switch to a requested chart type, and builds the warning dialog text
 * when it may not. checkChartType first reads flags from the chart's two axes groups: orientation,
 * stacking, and which type families each group already holds. It then picks a result code from the
 * requested type and those flags. Along the way it may move the chosen series to another axes
 * group and change axis visibility, gridlines and tick marks. Every path that returns 0 has first
 * filled the message box through one of the small box builders, which pull their texts from the
 * dialog item list by numeric id. A separate switch maps date unit format codes 0 to 59 onto
 * smaller per-group indices.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.dialog.ICMessageBox;

/**
 * Holds only static members. It implements CHTConstant, so the CT_ chart type and tick mark
 * constants can be used here without qualification.
 */
public class ChartUtilities implements CHTConstant
{
	/**
	 * Public, static and non-final, so other code can change each flag at run time; only the first
	 * two start as true.
	 */
	public static boolean DEBUG_INTERFACE_CALL = true ;
	public static boolean DEBUG_CHTEVENTS = true ;
	public static boolean DEBUG_GUIITEMS = false ;
	public static boolean DEBUG_DATASHEET = false ;
	public static boolean DEBUG_EXCHANGE_AREA = false ;
	public static boolean DEBUG_EXCHANGE_AXESGROUP = false ;
	public static boolean DEBUG_EXCHANGE_AXIS = false ;
	public static boolean DEBUG_EXCHANGE_CHART = false ;
	public static boolean DEBUG_EXCHANGE_DATALABEL = false ;
	public static boolean DEBUG_EXCHANGE_DATATABLE = false ;
	public static boolean DEBUG_EXCHANGE_LEGEND = false ;
	public static boolean DEBUG_EXCHANGE_PLOT = false ;
	public static boolean DEBUG_EXCHANGE_POINT = false ;
	public static boolean DEBUG_EXCHANGE_SERIES = false ;
	public static boolean DEBUG_EXCHANGE_TITLE = false ;
	public static boolean DEBUG_EXCHANGE_TRENDLINE = false ;
	public static boolean DEBUG_EXCHANGE_VALUERANGE = false ;


	/**
	 * Private so the class cannot be instantiated; every method is reached statically.
	 */
	private ChartUtilities()
	{
	}

	// Checks whether the chart may switch to the given chart type; fills the message box when it may not.
	static int checkChartType(
		ICShapeChart chart,
		ICUIItemList dialogItems,
		ChartMessageBox box,
		boolean isCacaoMode,
		int chartType,
		int series) {
		// Expects axesGroups to hold at least two entries, with index 0 as the main group and
		// index 1 as the secondary group.
		CHTAxesGroup mainAxesGroup = chart.axesGroups[0];
		CHTAxesGroup secondaryAxesGroup = chart.axesGroups[1];
		// All group flags are read here, before any series is moved to another group, so the later
		// branches decide on the chart as it was on entry.
		boolean isVerticalMainGroup = mainAxesGroup.hasVerticalChartType() ;
		boolean isVerticalSecondaryGroup = secondaryAxesGroup.hasVerticalChartType() ;
		boolean isHorizontalMainGroup = mainAxesGroup.hasHorizontalChartType() ;
		boolean isHorizontalSecondaryGroup = secondaryAxesGroup.hasHorizontalChartType() ;
		boolean isMainStackedType = mainAxesGroup.hasStacked() ;
		boolean isSecondaryStackedType = secondaryAxesGroup.hasStacked() ;
		boolean isMainStacked100Type = mainAxesGroup.hasStacked100() ;
		boolean isSecondaryStacked100Type = secondaryAxesGroup.hasStacked100() ;
		// chart types 40-41 or 70-71
		boolean mainType40Or70 =
			mainAxesGroup.hasChartTypeOf(CT_PIE, CT_PIE_EXPLODED)
			|| mainAxesGroup.hasChartTypeOf(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED);
		// Same test as mainType40Or70, applied to the secondary group.
		boolean secondaryType40Or70 =
			secondaryAxesGroup.hasChartTypeOf(CT_PIE, CT_PIE_EXPLODED)
			|| secondaryAxesGroup.hasChartTypeOf(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED);

		// True when the main group holds a type within the bounds given by the two radar
		// constants; the secondary variant below checks the other group.
		boolean mainType80To82 = mainAxesGroup.hasChartTypeOf(CT_RADAR, CT_RADAR_FILLED) ;
		boolean secondaryType80To82 = secondaryAxesGroup.hasChartTypeOf(CT_RADAR, CT_RADAR_FILLED) ;

		// The speedometer and multicolor flags of both groups later block most 2D combinations.
		// Pie, doughnut, stock and the speedometer case itself leave out some of these checks.
		boolean mainType180To183 = mainAxesGroup.hasChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER) ;
		boolean secondaryType180To183 = secondaryAxesGroup.hasChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER) ;
		boolean mainType200To203 = mainAxesGroup.hasChartTypeOf(CT_MULTICOLOR_COLUMN_ALL, CT_MULTICOLOR_BAR_LAST) ;
		boolean secondaryType200To203 = secondaryAxesGroup.hasChartTypeOf(CT_MULTICOLOR_COLUMN_ALL, CT_MULTICOLOR_BAR_LAST) ;
		// Only the main group decides whether the chart currently counts as 3D; the secondary
		// group is not consulted.
		boolean is3DChartType = mainAxesGroup.has3DChartType() ;

		// Sets the default button texts before any branch runs; the box builders called later may
		// overwrite the same button slots.
		box.setButtonText(dialogItems.get(5).text, 4) ;
		box.setButtonText(dialogItems.get(2).text, 8) ;

		// In this mode every case returns inside the switch, so the general checks below are never
		// reached.
		if (isCacaoMode)
		{
			// Only the stock types can fail here. Every other type returns 2, at most after
			// adjusting the visibility of the main group's third axis.
			switch (chartType)
			{
				// these types need a fixed number of series
				case CT_STOCK_HLC :
					// Example: CT_STOCK_HLC with 3 series returns 1, while 4 series fill the stock
					// warning and return 0. The check looks only at the number of series, not at
					// the current group types.
					if (chart.series.length == 3)
						return 1 ;
					createStockNotAllowedBox(box, dialogItems) ;
					return 0 ;
				case CT_STOCK_VHLC :
					if (chart.series.length == 4)
						return 1 ;
					createStockNotAllowedBox(box, dialogItems) ;
					return 0 ;
				case CT_STOCK_OHLC :
					if (chart.series.length == 4)
						return 1 ;
					createStockNotAllowedBox(box, dialogItems) ;
					return 0 ;
				case CT_STOCK_VOHLC :
					if (chart.series.length == 5)
						return 1 ;
					createStockNotAllowedBox(box, dialogItems) ;
					return 0 ;
				default :
					// Vertical 3D families. The third axis stays visible only for the span from
					// CT_3DCOLUMN_CLUSTERED to CT_3DPYRAMID and the three single-shape types; the
					// clustered and stacked cylinder, cone and pyramid spans hide it.
					if (	(chartType >= CT_3DCOLUMN_CLUSTERED && chartType <= CT_3DPYRAMID) ||
							(chartType >= CT_CYLINDER_CLUSTERED && chartType <= CT_CYLINDER_STACKED100) ||
							(chartType >= CT_CONE_CLUSTERED && chartType <= CT_CONE_STACKED100) ||
							(chartType >= CT_PYRAMID_CLUSTERED && chartType <= CT_PYRAMID_STACKED100) ||
							chartType == CT_CYLINDER || chartType == CT_CONE ||
							chartType == CT_PYRAMID)
					{
						mainAxesGroup.axes [2].setVisible((chartType >= CT_3DCOLUMN_CLUSTERED && chartType <= CT_3DPYRAMID) || chartType == CT_CYLINDER || chartType == CT_CONE || chartType == CT_PYRAMID) ;
					}
					else if ((chartType >= CT_3DBAR_CLUSTERED && chartType <= CT_3DBAR_STACKED100) ||
						(chartType >= CT_BARCYLINDER_CLUSTERED && chartType <= CT_BARCYLINDER_STACKED100) ||
						(chartType >= CT_BARCONE_CLUSTERED && chartType <= CT_BARCONE_STACKED100) ||
						(chartType >= CT_BARPYRAMID_CLUSTERED && chartType <= CT_BARPYRAMID_STACKED100))
					{
						// Horizontal 3D bar families always hide the third axis in this mode.
						mainAxesGroup.axes [2].setVisible(false) ;
					}
					else if ((chartType >= CT_SURFACE && chartType <= CT_SURFACE_TOPVIEW_WIREFRAME) ||
						(chartType >= CT_3DAREA && chartType <= CT_3DAREA_STACKED100) ||
						chartType == CT_3DLINE)
					{
						// Surface, 3D area and 3D line keep the third axis visible, except the two
						// stacked 3D area types.
						mainAxesGroup.axes [2].setVisible(chartType != CT_3DAREA_STACKED && chartType != CT_3DAREA_STACKED100) ;
					}
					return 2 ;
			}
		}

		// Vertical 3D target. The switch is allowed only when the main group is already 3D;
		// otherwise the 3D warning text is set and control falls through to return 0.
		if	((chartType >= CT_3DCOLUMN_CLUSTERED && chartType <= CT_3DPYRAMID) ||
			(chartType >= CT_CYLINDER_CLUSTERED && chartType <= CT_CYLINDER_STACKED100) ||
			(chartType >= CT_CONE_CLUSTERED && chartType <= CT_CONE_STACKED100) ||
			(chartType >= CT_PYRAMID_CLUSTERED && chartType <= CT_PYRAMID_STACKED100) ||
			chartType == CT_CYLINDER || chartType == CT_CONE ||
			chartType == CT_PYRAMID)
		{
			if (is3DChartType)
			{
				// Unlike the clustered and stacked spans, the third axis is shown for the span
				// starting at CT_3DCOLUMN and for the single cylinder, cone and pyramid.
				mainAxesGroup.axes [2].setVisible((chartType >= CT_3DCOLUMN && chartType <= CT_3DPYRAMID) ||
					chartType == CT_CYLINDER ||
					chartType == CT_CONE ||
					chartType == CT_PYRAMID) ;
				// A main group that is horizontal, or that holds surface, 3D area or 3D line,
				// gives 2 for any vertical 3D target.
				if	(	isHorizontalMainGroup ||
					mainAxesGroup.hasChartTypeOf(CT_SURFACE, CT_SURFACE_TOPVIEW_WIREFRAME) ||
					mainAxesGroup.hasChartTypeOf(CT_3DAREA, CT_3DAREA_STACKED100) ||
					mainAxesGroup.hasChartTypeOf(CT_3DLINE, CT_3DLINE))
				{
					return 2 ;
				}
				else if ((isMainStackedType || isMainStacked100Type) && (
					chartType == CT_3DCOLUMN ||
					chartType == CT_3DPYRAMID ||
					chartType == CT_3DCOLUMN_CLUSTERED ||
					chartType == CT_CYLINDER ||
					chartType == CT_CYLINDER_CLUSTERED ||
					chartType == CT_CONE ||
					chartType == CT_CONE_CLUSTERED))
				{
					// A stacked or 100% stacked main group given a clustered or plain target gives
					// 2.
					return 2 ;
				}
				else if (!isMainStackedType && (chartType == CT_3DCOLUMN_STACKED || chartType == CT_CYLINDER_STACKED || chartType == CT_CONE_STACKED))
				{
					// The target is stacked but the main group holds no stacked type, so the
					// stacking differs and the result is 2.
					return 2 ;
				}
				else if (!isMainStacked100Type && (chartType == CT_3DCOLUMN_STACKED100 || chartType == CT_CYLINDER_STACKED100 || chartType == CT_CONE_STACKED100))
				{
					// Same rule for 100% stacked targets when the main group has no 100% stacked
					// type.
					return 2 ;
				}
				else
				{
					// Reached only when the target's stacking matches the main group's stacking,
					// for example a clustered target on a group that is neither stacked nor 100%
					// stacked.
					return 1 ;
				}
			}
			// Reached when the main group is not 3D. Only the icon and the message are set here,
			// and the method ends in return 0.
			box.setIconType(1) ;
			box.setMessage(createCompositeMessage(dialogItems, 22185, 22186, 22187)) ;
		}
		else if	((chartType >= CT_3DBAR_CLUSTERED && chartType <= CT_3DBAR_STACKED100) ||
			(chartType >= CT_BARCYLINDER_CLUSTERED && chartType <= CT_BARCYLINDER_STACKED100) ||
			(chartType >= CT_BARCONE_CLUSTERED && chartType <= CT_BARCONE_STACKED100) ||
			(chartType >= CT_BARPYRAMID_CLUSTERED && chartType <= CT_BARPYRAMID_STACKED100))
		{
			// Horizontal 3D bar families follow the same rules as the vertical block above. The
			// third axis is always hidden, and a vertical main group takes the place of the
			// horizontal test.
			if (is3DChartType)
			{
				mainAxesGroup.axes [2].setVisible(false) ;
				if (isVerticalMainGroup)
					return 2 ;
				else if	((isMainStackedType || isMainStacked100Type) &&
					(chartType == CT_3DBAR_CLUSTERED ||
					chartType == CT_BARCYLINDER_CLUSTERED ||
					chartType == CT_BARCONE_CLUSTERED))
				{
					return 2 ;
				}
				else if (!isMainStackedType && (chartType == CT_3DBAR_STACKED || chartType == CT_BARCYLINDER_STACKED || chartType == CT_BARCONE_STACKED))
				{
					return 2 ;
				}
				else if (!isMainStacked100Type && (chartType == CT_3DBAR_STACKED100 || chartType == CT_BARCYLINDER_STACKED100 || chartType == CT_BARCONE_STACKED100))
				{
					return 2 ;
				}
				// Stacking of the target matches the main group, so the result is 1.
				return 1 ;
			}
			box.setIconType(1) ;
			box.setMessage(createCompositeMessage(dialogItems, 22185, 22186, 22187)) ;
		}
		else if	((chartType >= CT_SURFACE && chartType <= CT_SURFACE_TOPVIEW_WIREFRAME) ||
			(chartType >= CT_3DAREA && chartType <= CT_3DAREA_STACKED100) ||
			chartType == CT_3DLINE)
		{
			// Surface, 3D area and 3D line on a 3D main group always give 2, whatever the group's
			// stacking.
			if (is3DChartType)
			{
				mainAxesGroup.axes [2].setVisible(chartType != CT_3DAREA_STACKED && chartType != CT_3DAREA_STACKED100) ;
				return 2 ;
			}
			box.setIconType(1) ;
			box.setMessage(createCompositeMessage(dialogItems, 22185, 22186, 22187)) ;
		}
		else if (is3DChartType)
		{
			// A 2D target while the main group is 3D uses a different set of three message ids and
			// returns 0.
			box.setIconType(1) ;
			box.setMessage(createCompositeMessage(dialogItems, 22188, 22189, 22190)) ;
		}
		else
		{
			// Both the target and the main group are 2D here. Cases that accept return 1 or 2;
			// cases that reject fill the box and break to return 0.
			switch (chartType)
			{
				case CT_COLUMN_CLUSTERED :
				case CT_LINE :
				case CT_LINE_MARKERS :
					// Main group horizontal and secondary not: the series moves to the secondary
					// group, whose value axis loses its major gridlines and gets crossing tick
					// marks. A speedometer or multicolor type in either group rules this
					// combination out.
					if	((isHorizontalMainGroup && !isHorizontalSecondaryGroup) &&
						(!mainType180To183 && !secondaryType180To183) &&
						(!mainType200To203 && !secondaryType200To203))
					{
						// An index outside the series array only skips the move; the secondary
						// axis settings below are still changed.
						if (series >= 0 && series < chart.series.length)
							chart.series [series].axesgroup = 1 ;
						secondaryAxesGroup.axes [1].setHasMajorGridlines(false) ;
						secondaryAxesGroup.axes [1].setMajorTickMark(CT_TICKMARK_CROSS) ;
						// The result is 1 when the secondary group has neither stacked nor 100%
						// stacked types, and 2 otherwise.
						if (!isSecondaryStackedType && !isSecondaryStacked100Type)
							return 1 ;
						return 2 ;
					}
					else if	((!isHorizontalMainGroup && !isHorizontalSecondaryGroup) &&
						(!mainType180To183 && !secondaryType180To183) &&
						(!mainType200To203 && !secondaryType200To203))
					{
						// Neither group is horizontal, so the series stays in, or returns to, the
						// main group. The main group's stacking then decides between 1 and 2.
						if (series >= 0 && series < chart.series.length)
							chart.series [series].axesgroup = 0 ;
						if (!isMainStackedType && !isMainStacked100Type)
							return 1 ;
						return 2 ;
					}
					else if	(isVerticalMainGroup &&
						(!mainType180To183 && !secondaryType180To183) &&
						(!mainType200To203 && !secondaryType200To203))
					{
						// A vertical main group takes the series even when the secondary group is
						// horizontal.
						if (series >= 0 && series < chart.series.length)
							chart.series [series].axesgroup = 0 ;
						if (!isMainStackedType && !isMainStacked100Type)
							return 1 ;
						return 2 ;
					}
					else
						createTypeNotPossibleBox(box, dialogItems) ;
					// Reached after the not-possible box was filled, leading to return 0.
					break ;
				case CT_COLUMN_STACKED :
				case CT_LINE_STACKED :
				case CT_LINE_MARKERS_STACKED :
					// Same placement as the clustered case, but the compatibility test that
					// follows differs.
					if	((isHorizontalMainGroup && !isHorizontalSecondaryGroup) &&
						(!mainType180To183 && !secondaryType180To183) &&
						(!mainType200To203 && !secondaryType200To203))
					{
						if (series >= 0 && series < chart.series.length)
							chart.series [series].axesgroup = 1 ;
						secondaryAxesGroup.axes [1].setHasMajorGridlines(false) ;
						secondaryAxesGroup.axes [1].setMajorTickMark(CT_TICKMARK_CROSS) ;
						// Stacked target: the result is 1 only when the secondary group has no
						// 100% stacked type and none of the three clustered or plain types. Any of
						// those mixes stacking modes and gives 2.
						if	(!isSecondaryStacked100Type &&
							!secondaryAxesGroup.hasChartTypeOf(CT_COLUMN_CLUSTERED, CT_COLUMN_CLUSTERED) &&
							!secondaryAxesGroup.hasChartTypeOf(CT_LINE, CT_LINE) &&
							!secondaryAxesGroup.hasChartTypeOf(CT_LINE_MARKERS, CT_LINE_MARKERS))
						{
							return 1 ;
						}
						return 2 ;
					}
					else if	((!isHorizontalMainGroup && !isHorizontalSecondaryGroup) &&
						(!mainType180To183 && !secondaryType180To183) &&
						(!mainType200To203 && !secondaryType200To203))
					{
						if (series >= 0 && series < chart.series.length)
							chart.series [series].axesgroup = 0 ;
						// The same rule applied to the main group when the series stays there.
						if (!isMainStacked100Type &&
							!mainAxesGroup.hasChartTypeOf(CT_COLUMN_CLUSTERED, CT_COLUMN_CLUSTERED) &&
							!mainAxesGroup.hasChartTypeOf(CT_LINE, CT_LINE) &&
							!mainAxesGroup.hasChartTypeOf(CT_LINE_MARKERS, CT_LINE_MARKERS))
						{
							return 1 ;
						}
						return 2 ;
					}
					else
						createTypeNotPossibleBox(box, dialogItems) ;
					break ;
				case CT_COLUMN_STACKED100 :
				case CT_LINE_STACKED100 :
				case CT_LINE_MARKERS_STACKED100 :
					// 100% stacked target: here a plain stacked type or a clustered or plain type
					// in the receiving group leads to 2.
					if	((isHorizontalMainGroup && !isHorizontalSecondaryGroup) &&
						(!mainType180To183 && !secondaryType180To183) &&
						(!mainType200To203 && !secondaryType200To203))
					{
						if (series >= 0 && series < chart.series.length)
							chart.series [series].axesgroup = 1 ;
						secondaryAxesGroup.axes [1].setHasMajorGridlines(false) ;
						secondaryAxesGroup.axes [1].setMajorTickMark(CT_TICKMARK_CROSS) ;
						if	(!isSecondaryStackedType &&
							!secondaryAxesGroup.hasChartTypeOf(CT_COLUMN_CLUSTERED, CT_COLUMN_CLUSTERED) &&
							!secondaryAxesGroup.hasChartTypeOf(CT_LINE, CT_LINE) &&
							!secondaryAxesGroup.hasChartTypeOf(CT_LINE_MARKERS, CT_LINE_MARKERS))
						{
							return 1 ;
						}
						return 2 ;
					}
					else if	((!isHorizontalMainGroup && !isHorizontalSecondaryGroup) &&
						(!mainType180To183 && !secondaryType180To183) &&
						(!mainType200To203 && !secondaryType200To203))
					{
						if (series >= 0 && series < chart.series.length)
							chart.series [series].axesgroup = 0 ;
						if (!isMainStackedType &&
							!mainAxesGroup.hasChartTypeOf(CT_COLUMN_CLUSTERED, CT_COLUMN_CLUSTERED) &&
							!mainAxesGroup.hasChartTypeOf(CT_LINE, CT_LINE) &&
							!mainAxesGroup.hasChartTypeOf(CT_LINE_MARKERS, CT_LINE_MARKERS))
						{
							return 1 ;
						}
						return 2 ;
					}
					else
						createTypeNotPossibleBox(box, dialogItems) ;
					break ;
				case CT_BAR_CLUSTERED :
				case CT_PROFILE :
				case CT_PROFILE_MARKERS :
					// Horizontal bar and profile targets mirror the column cases with orientation
					// swapped. A radar type in the main group counts like a vertical main group,
					// so the series goes to the secondary group.
					if	(((isVerticalMainGroup || mainType80To82) &&
						!isVerticalSecondaryGroup) &&
						(!mainType180To183 && !secondaryType180To183) &&
						(!mainType200To203 && !secondaryType200To203))
					{
						if (series >= 0 && series < chart.series.length)
							chart.series [series].axesgroup = 1 ;
						secondaryAxesGroup.axes [1].setHasMajorGridlines(false) ;
						secondaryAxesGroup.axes [1].setMajorTickMark(CT_TICKMARK_CROSS) ;
						// The result is 1 only when the secondary group holds neither stacked nor
						// 100% stacked types.
						if (!isSecondaryStackedType && !isSecondaryStacked100Type)
							return 1 ;
						return 2 ;
					}
					else if	((!isVerticalMainGroup && !isVerticalSecondaryGroup) &&
						(!mainType180To183 && !secondaryType180To183) &&
						(!mainType200To203 && !secondaryType200To203))
					{
						// Neither group is vertical, so the series belongs to the main group.
						if (series >= 0 && series < chart.series.length)
							chart.series [series].axesgroup = 0 ;
						if (!isMainStackedType && !isMainStacked100Type)
							return 1 ;
						return 2 ;
					}
					else
						createTypeNotPossibleBox(box, dialogItems) ;
					break ;
				case CT_BAR_STACKED :
				case CT_PROFILE_STACKED :
				case CT_PROFILE_MARKERS_STACKED :
					if	(((isVerticalMainGroup || mainType80To82) &&
						!isVerticalSecondaryGroup) &&
						(!mainType180To183 && !secondaryType180To183) &&
						(!mainType200To203 && !secondaryType200To203))
					{
						if (series >= 0 && series < chart.series.length)
							chart.series [series].axesgroup = 1 ;
						secondaryAxesGroup.axes [1].setHasMajorGridlines(false) ;
						secondaryAxesGroup.axes [1].setMajorTickMark(CT_TICKMARK_CROSS) ;
						// Stacked bar target: the result is 1 only when the secondary group has no
						// 100% stacked type and none of the clustered bar or plain profile types.
						if	(!isSecondaryStacked100Type &&
							!secondaryAxesGroup.hasChartTypeOf(CT_BAR_CLUSTERED, CT_BAR_CLUSTERED) &&
							!secondaryAxesGroup.hasChartTypeOf(CT_PROFILE, CT_PROFILE) &&
							!secondaryAxesGroup.hasChartTypeOf(CT_PROFILE_MARKERS, CT_PROFILE_MARKERS))
						{
							return 1 ;
						}
						return 2 ;
					}
					else if	((!isVerticalMainGroup && !isVerticalSecondaryGroup) &&
						(!mainType180To183 && !secondaryType180To183) &&
						(!mainType200To203 && !secondaryType200To203))
					{
						if (series >= 0 && series < chart.series.length)
							chart.series [series].axesgroup = 0 ;
						// Same test against the main group.
						if (!isMainStacked100Type &&
							!mainAxesGroup.hasChartTypeOf(CT_BAR_CLUSTERED, CT_BAR_CLUSTERED) &&
							!mainAxesGroup.hasChartTypeOf(CT_PROFILE, CT_PROFILE) &&
							!mainAxesGroup.hasChartTypeOf(CT_PROFILE_MARKERS, CT_PROFILE_MARKERS))
						{
							return 1 ;
						}
						return 2 ;
					}
					else
						createTypeNotPossibleBox(box, dialogItems) ;
					break ;
				case CT_BAR_STACKED100 :
				case CT_PROFILE_STACKED100 :
				case CT_PROFILE_MARKERS_STACKED100 :
					if	(((isVerticalMainGroup || mainType80To82) &&
						!isVerticalSecondaryGroup) &&
						(!mainType180To183 && !secondaryType180To183) &&
						(!mainType200To203 && !secondaryType200To203))
					{
						if (series >= 0 && series < chart.series.length)
							chart.series [series].axesgroup = 1 ;
						secondaryAxesGroup.axes [1].setHasMajorGridlines(false) ;
						secondaryAxesGroup.axes [1].setMajorTickMark(CT_TICKMARK_CROSS) ;
						// 100% stacked bar target: plain stacked, clustered bar or profile types
						// in the secondary group give 2.
						if	(!isSecondaryStackedType &&
							!secondaryAxesGroup.hasChartTypeOf(CT_BAR_CLUSTERED, CT_BAR_CLUSTERED) &&
							!secondaryAxesGroup.hasChartTypeOf(CT_PROFILE, CT_PROFILE) &&
							!secondaryAxesGroup.hasChartTypeOf(CT_PROFILE_MARKERS, CT_PROFILE_MARKERS))
						{
							return 1 ;
						}
						return 2 ;
					}
					else if	((!isVerticalMainGroup && !isVerticalSecondaryGroup) &&
						(!mainType180To183 && !secondaryType180To183) &&
						(!mainType200To203 && !secondaryType200To203))
					{
						if (series >= 0 && series < chart.series.length)
							chart.series [series].axesgroup = 0 ;
						// Same test against the main group.
						if (!isMainStackedType &&
							!mainAxesGroup.hasChartTypeOf(CT_BAR_CLUSTERED, CT_BAR_CLUSTERED) &&
							!mainAxesGroup.hasChartTypeOf(CT_PROFILE, CT_PROFILE) &&
							!mainAxesGroup.hasChartTypeOf(CT_PROFILE_MARKERS, CT_PROFILE_MARKERS))
						{
							return 1 ;
						}
						return 2 ;
					}
					else
						createTypeNotPossibleBox(box, dialogItems) ;
					break ;
				case CT_PIE :
				case CT_PIE_EXPLODED :
				case CT_PIE_OF_PIE :
				case CT_BAR_OF_PIE :
					// Pie types are refused when one group is vertical and the other horizontal,
					// or when either group has a speedometer or multicolor type. In every other
					// case they return 1 without moving the series.
					if	((isVerticalMainGroup && isHorizontalSecondaryGroup) ||
						(isVerticalSecondaryGroup && isHorizontalMainGroup) ||
						mainType180To183 || secondaryType180To183 ||
						mainType200To203 || secondaryType200To203)
					{
						createTypeNotPossibleBox(box, dialogItems) ;
						break ;
					}
					return 1 ;
				case CT_PIE_TILED :
				case CT_3DPIE_TILED :
					// Tiled pies need at least one group that holds only tiled pie types. The text
					// of item 22237 is placed into the not-allowed message.
					if (!mainAxesGroup.hasChartTypeOfOnly(CT_PIE_TILED, CT_3DPIE_TILED) && !secondaryAxesGroup.hasChartTypeOfOnly(CT_PIE_TILED, CT_3DPIE_TILED))
					{
						createTypeNotAllowedBox(box, dialogItems, dialogItems.get(22237).text) ;
						break ;
					}
					return 1 ;
				case CT_XYSCATTER :
				case CT_XYSCATTER_LINES :
				case CT_XYSCATTER_LINES_NOMARKERS :
					// Scatter needs both groups free of vertical, horizontal, pie or doughnut,
					// radar, speedometer and multicolor types. Each family has its own message
					// item for the refusal.
					if	(!isVerticalMainGroup && !isHorizontalMainGroup && !isVerticalSecondaryGroup && !isHorizontalSecondaryGroup &&
						!mainType40Or70 && !secondaryType40Or70 &&
						!mainType80To82 && !secondaryType80To82 &&
						!mainType180To183 && !secondaryType180To183 &&
						!mainType200To203 && !secondaryType200To203)
					{
						return 1 ;
					}
					createTypeNotAllowedBox(box, dialogItems, dialogItems.get(23055).text) ;
					break ;
				case CT_AREA :
				case CT_AREA_STACKED :
				case CT_AREA_STACKED100 :
					// Area types use the same conditions as scatter, only with a different message
					// item.
					if	(!isVerticalMainGroup && !isHorizontalMainGroup && !isVerticalSecondaryGroup && !isHorizontalSecondaryGroup &&
						!mainType40Or70 && !secondaryType40Or70 &&
						!mainType80To82 && !secondaryType80To82 &&
						!mainType180To183 && !secondaryType180To183 &&
						!mainType200To203 && !secondaryType200To203)
					{
						return 1 ;
					}
					createTypeNotAllowedBox(box, dialogItems, dialogItems.get(23056).text) ;
					break ;
				case CT_DOUGHNUT :
				case CT_DOUGHNUT_EXPLODED :
					// Doughnut uses exactly the pie rule.
					if	((isVerticalMainGroup && isHorizontalSecondaryGroup) ||
						(isVerticalSecondaryGroup && isHorizontalMainGroup) ||
						mainType180To183 || secondaryType180To183 ||
						mainType200To203 || secondaryType200To203)
					{
						createTypeNotPossibleBox(box, dialogItems) ;
						break ;
					}
					return 1 ;
				case CT_RADAR :
				case CT_RADAR_MARKERS :
				case CT_RADAR_FILLED :
					// The mixed orientation, speedometer and multicolor rule is the same as for
					// pie.
					if	((isVerticalMainGroup && isHorizontalSecondaryGroup) ||
						(isVerticalSecondaryGroup && isHorizontalMainGroup) ||
						mainType180To183 || secondaryType180To183 ||
						mainType200To203 || secondaryType200To203)
					{
						createTypeNotPossibleBox(box, dialogItems) ;
						break ;
					}
					// move the series to the other axes group
					if (chart.series [series].axesgroup == 0)
					{
						chart.series [series].axesgroup = 1 ;
						secondaryAxesGroup.axes [1].setVisible(true) ;
						secondaryAxesGroup.axes [1].setHasMajorGridlines(true) ;
						secondaryAxesGroup.axes [1].setMajorTickMark(CT_TICKMARK_CROSS) ;
					}
					else
					{
						chart.series [series].axesgroup = 0 ;
						secondaryAxesGroup.axes [1].setHasMajorGridlines(false) ;
						secondaryAxesGroup.axes [1].setMajorTickMark(CT_TICKMARK_CROSS) ;
					}
					return 1 ;
				case CT_BUBBLE :
				case CT_BUBBLE_3DEFFECT :
				case CT_PORTFOLIO_LEFTBOTTOM :
				case CT_PORTFOLIO_RIGHTTOP :
				case CT_PORTFOLIO_RIGHTBOTTOM :
				case CT_PORTFOLIO_LEFTOTP :
					// Bubble and portfolio types use the full exclusion list, like scatter.
					if	(!isVerticalMainGroup && !isHorizontalMainGroup && !isVerticalSecondaryGroup && !isHorizontalSecondaryGroup &&
						!mainType40Or70 && !secondaryType40Or70 &&
						!mainType80To82 && !secondaryType80To82 &&
						!mainType180To183 && !secondaryType180To183 &&
						!mainType200To203 && !secondaryType200To203)
					{
						return 1 ;
					}
					createTypeNotAllowedBox(box, dialogItems, dialogItems.get(23059).text) ;
					break ;
				case CT_STOCK_HLC :
				case CT_STOCK_VHLC :
				case CT_STOCK_OHLC :
				case CT_STOCK_VOHLC :
					// Stock types skip the speedometer and multicolor checks, so those types in
					// either group do not block the switch.
					if	(!isVerticalMainGroup && !isHorizontalMainGroup && !isVerticalSecondaryGroup && !isHorizontalSecondaryGroup &&
						!mainType40Or70 && !secondaryType40Or70 &&
						!mainType80To82 && !secondaryType80To82)
					{
						return 1 ;
					}
					createTypeNotAllowedBox(box, dialogItems, dialogItems.get(23060).text) ;
					break ;
				case CT_MILESTONE_TRIANGLE :
				case CT_MILESTONE_TRIANGLE_MARKERS :
				case CT_MILESTONE :
				case CT_MILESTONE_MARKERS :
					// Milestone types use the full exclusion list.
					if	(!isVerticalMainGroup && !isHorizontalMainGroup && !isVerticalSecondaryGroup && !isHorizontalSecondaryGroup &&
						!mainType40Or70 && !secondaryType40Or70 &&
						!mainType80To82 && !secondaryType80To82 &&
						!mainType180To183 && !secondaryType180To183 &&
						!mainType200To203 && !secondaryType200To203)
					{
						return 1 ;
					}
					createTypeNotAllowedBox(box, dialogItems, dialogItems.get(23065).text) ;
					break ;
				case CT_HISTOGRAMM_BY_VALUE :
				case CT_HISTOGRAMM_BY_VALUESTDDEV :
				case CT_HISTOGRAMM_BY_RECT :
				case CT_HISTOGRAMM_BY_RECTSTDDEV :
					// Histogram types use the full exclusion list.
					if	(!isVerticalMainGroup && !isHorizontalMainGroup && !isVerticalSecondaryGroup && !isHorizontalSecondaryGroup &&
						!mainType40Or70 && !secondaryType40Or70 &&
						!mainType80To82 && !secondaryType80To82 &&
						!mainType180To183 && !secondaryType180To183 &&
						!mainType200To203 && !secondaryType200To203)
					{
						return 1 ;
					}
					createTypeNotAllowedBox(box, dialogItems, dialogItems.get(23067).text) ;
					break ;
				case CT_SPEEDOMETER_MAX :
				case CT_SPEEDOMETER_MIN :
				case CT_SPEEDOMETER_INNER :
				case CT_SPEEDOMETER_OUTER :
					// Leaves out the speedometer check, so a group that already holds a
					// speedometer type does not block another one.
					if	(!isVerticalMainGroup && !isHorizontalMainGroup && !isVerticalSecondaryGroup && !isHorizontalSecondaryGroup &&
						!mainType40Or70 && !secondaryType40Or70 &&
						!mainType80To82 && !secondaryType80To82 &&
						!mainType200To203 && !secondaryType200To203)
					{
						return 1 ;
					}
					createTypeNotAllowedBox(box, dialogItems, dialogItems.get(23068).text) ;
					break ;
				case CT_MULTICOLOR_COLUMN_ALL :
				case CT_MULTICOLOR_COLUMN_LAST :
					// Each group must be free of vertical and horizontal types, or must already
					// hold a multicolor type. Pie, doughnut, radar and speedometer types are
					// excluded in both groups.
					if	((!isVerticalMainGroup && !isHorizontalMainGroup || mainType200To203) &&
						(!isVerticalSecondaryGroup && !isHorizontalSecondaryGroup || secondaryType200To203) &&
						!mainType40Or70 && !secondaryType40Or70 &&
						!mainType80To82 && !secondaryType80To82 &&
						!mainType180To183 && !secondaryType180To183)
					{
						// Placement follows the column rule: a horizontal main group sends the
						// series to the secondary group. If both groups are horizontal, neither
						// inner branch returns and the switch is refused below.
						if (isHorizontalMainGroup && !isHorizontalSecondaryGroup)
						{
							chart.series [series].axesgroup = 1 ;
							secondaryAxesGroup.axes [1].setHasMajorGridlines(false) ;
							secondaryAxesGroup.axes [1].setMajorTickMark(CT_TICKMARK_CROSS) ;
							return 1 ;
						}
						if (!isHorizontalMainGroup && !isHorizontalSecondaryGroup)
						{
							chart.series [series].axesgroup = 0 ;
							return 1 ;
						}
					}
					// Also reached when the outer test passed but no placement branch returned.
					createTypeNotAllowedBox(box, dialogItems, dialogItems.get(23070).text) ;
					break ;
				case CT_MULTICOLOR_BAR_ALL :
				case CT_MULTICOLOR_BAR_LAST :
					// Bar variant of the multicolor rule, with vertical in place of horizontal for
					// the placement tests.
					if	((!isVerticalMainGroup && !isHorizontalMainGroup || mainType200To203) &&
						(!isVerticalSecondaryGroup && !isHorizontalSecondaryGroup || secondaryType200To203) &&
						!mainType40Or70 && !secondaryType40Or70 &&
						!mainType80To82 && !secondaryType80To82 &&
						!mainType180To183 && !secondaryType180To183)
					{
						if (isVerticalMainGroup && !isVerticalSecondaryGroup)
						{
							chart.series [series].axesgroup = 1 ;
							secondaryAxesGroup.axes [1].setHasMajorGridlines(false) ;
							secondaryAxesGroup.axes [1].setMajorTickMark(CT_TICKMARK_CROSS) ;
							return 1 ;
						}
						if (!isVerticalMainGroup && !isVerticalSecondaryGroup)
						{
							chart.series [series].axesgroup = 0 ;
							return 1 ;
						}
					}
					createTypeNotAllowedBox(box, dialogItems, dialogItems.get(23070).text) ;
					break ;
				default :
					// Any type not listed is accepted with 1, without checks or changes.
					return 1 ;
			}
		}
		// Every path that gets here has filled the box with a message first.
		return 0 ;
	}

	/**
	 * Builds the text as the first item, a blank line, the second item, a line break, then the
	 * third item.
	 */
	static String createCompositeMessage(ICUIItemList dialogItems, int line1Id, int line2Id, int line3Id)
	{		
		return dialogItems.get(line1Id).text + "\n\n" + dialogItems.get(line2Id).text + "\n" + dialogItems.get(line3Id).text ;
	}
	
	/**
	 * Fills the box for a combination the groups cannot hold. It uses box type 4, icon type 3 and
	 * message item 22074, and sets button slot 4 to the same item 5 text chosen at the start of
	 * checkChartType.
	 */
	static void createTypeNotPossibleBox(ICMessageBox box, ICUIItemList dialogItems)
	{
		box.setType(4) ;
		box.setButtonText(dialogItems.get(5).text, 4) ;
		box.setIconType(3) ;
		box.setMessage(dialogItems.get(22074).text) ;
	}

	/**
	 * compoString sits between the texts of items 22233 and 22234. Two more items follow, after a
	 * blank line, each on its own line. Button slots 1 and 2 take items 3 and 4.
	 */
	static void createTypeNotAllowedBox(ICMessageBox box, ICUIItemList dialogItems, String compoString)
	{
		box.setType(3) ;
		box.setButtonText(dialogItems.get(3).text, 1) ;
		box.setButtonText(dialogItems.get(4).text, 2) ;
		box.setIconType(1) ;
		box.setMessage(
			dialogItems.get(22233).text +
			compoString +
			dialogItems.get(22234).text +
			"\n\n" +
			dialogItems.get(22180).text + "\n" +
			dialogItems.get(22181).text) ;
	}

	/**
	 * Used only for a wrong series count in stock types. It sets box type 3 and icon type 3, and
	 * button slots 1 and 2 take items 1 and 2.
	 */
	static void createStockNotAllowedBox(ICMessageBox box, ICUIItemList dialogItems)
	{
		box.setType(3) ;
		box.setButtonText(dialogItems.get(1).text, 1) ;
		box.setButtonText(dialogItems.get(2).text, 2) ;
		box.setIconType(3) ;
		box.setMessage(
			dialogItems.get(22182).text +
			"\n\n" +
			dialogItems.get(22183).text + "\n" +
			dialogItems.get(22184).text) ;
	}

	/**
	 * Each run of input codes restarts counting at 0: 0 to 1, 2 to 7, 8 to 19, 20 to 36, 37 to 51
	 * and 52 to 59. Example: 25 is the sixth code of its run and maps to 5. Codes 50, 51 and 56 to
	 * 59 break the sequence, so 50 gives 17 and 59 gives 18.
	 */
	static int toICDateUnitFormat(int iDateUnitFormat)
	{
		// Any input outside 0 to 59, negatives included, hits the empty default and returns -1.
		int iResult = -1 ;
		switch (iDateUnitFormat)
		{
			case 0 : iResult = 0 ; break ;
			case 1 : iResult = 1 ; break ;
			case 2 : iResult = 0 ; break ;
			case 3 : iResult = 1 ; break ;
			case 4 : iResult = 2 ; break ;
			case 5 : iResult = 3 ; break ;
			case 6 : iResult = 4 ; break ;
			case 7 : iResult = 5 ; break ;
			case 8 : iResult = 0 ; break ;
			case 9 : iResult = 1 ; break ;
			case 10 : iResult = 2 ; break ;
			case 11 : iResult = 3 ; break ;
			case 12 : iResult = 4 ; break ;
			case 13 : iResult = 5 ; break ;
			case 14 : iResult = 6 ; break ;
			case 15 : iResult = 7 ; break ;
			case 16 : iResult = 8 ; break ;
			case 17 : iResult = 9 ; break ;
			case 18 : iResult = 10 ; break ;
			case 19 : iResult = 11 ; break ;
			case 20 : iResult = 0 ; break ;
			case 21 : iResult = 1 ; break ;
			case 22 : iResult = 2 ; break ;
			case 23 : iResult = 3 ; break ;
			case 24 : iResult = 4 ; break ;
			case 25 : iResult = 5 ; break ;
			case 26 : iResult = 6 ; break ;
			case 27 : iResult = 7 ; break ;
			case 28 : iResult = 8 ; break ;
			case 29 : iResult = 9 ; break ;
			case 30 : iResult = 10 ; break ;
			case 31 : iResult = 11 ; break ;
			case 32 : iResult = 12 ; break ;
			case 33 : iResult = 13 ; break ;
			case 34 : iResult = 14 ; break ;
			case 35 : iResult = 15 ; break ;
			case 36 : iResult = 16 ; break ;
			case 37 : iResult = 0 ; break ;
			case 38 : iResult = 1 ; break ;
			case 39 : iResult = 2 ; break ;
			case 40 : iResult = 3 ; break ;
			case 41 : iResult = 4 ; break ;
			case 42 : iResult = 5 ; break ;
			case 43 : iResult = 6 ; break ;
			case 44 : iResult = 7 ; break ;
			case 45 : iResult = 8 ; break ;
			case 46 : iResult = 9 ; break ;
			case 47 : iResult = 10 ; break ;
			case 48 : iResult = 11 ; break ;
			case 49 : iResult = 12 ; break ;
			case 50 : iResult = 17 ; break ;
			case 51 : iResult = 13 ; break ;
			case 52 : iResult = 0 ; break ;
			case 53 : iResult = 1 ; break ;
			case 54 : iResult = 2 ; break ;
			case 55 : iResult = 3 ; break ;
			case 56 : iResult = 14 ; break ;
			case 57 : iResult = 15 ; break ;
			case 58 : iResult = 12 ; break ;
			case 59 : iResult = 18 ; break ;
			default : break ;
		}
		return iResult ;
	}
}
