/*
 * Wraps a ChartDataTable shape built from the chart's shape container and layer, and forwards
 * property reads and writes to it. State moves by three paths. Exchange objects copy visibility,
 * the legend-key flag, font and border. Undo streams pass straight to the shape. Record streams
 * write one flag record, then the border and the font. Of the setters shown here, only
 * setNumberFormat calls repaint.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartDataTable;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTDataTable extends ChartObject {

ChartDataTable shapeTable;

CHTDataTable(ICShapeChart chart) {
	super(chart);
	shapeTable = new ChartDataTable(chart.getShapeContainer(), chart.getShapeLayer(), chart);
	}

public String getNumberFormat() {
	return(shapeTable.getTextFormat().getPattern());
	}

public void setNumberFormat(String numberFormat)
	{
	// The factory builds the new format with the current format's category, so only the pattern
	// changes.
	this.shapeTable.setTextFormat(globals.getTextFormatFactory().create(numberFormat, this.shapeTable.getTextFormat().getCategory()));
	repaint();
	}

public boolean getVisible() {
	return(this.shapeTable.getVisible());
	}

public void setVisible(boolean v) {
	this.shapeTable.setVisible(v);
	}

public boolean isAttached() {
	return(this.shapeTable.isAttached());
	}

public boolean getShowLegendKey() {
	return(this.shapeTable.showLegendKey);
	}

public void setShowLegendKey(boolean v) {
	this.shapeTable.showLegendKey = v;
	}

public boolean getHasBorderHorizontal() {
	return(this.shapeTable.getHasBorderHorizontal());
	}

public void setHasBorderHorizontal(boolean v) {
	this.shapeTable.setHasBorderHorizontal(v);
	}

public boolean getHasBorderVertical() {
	return(this.shapeTable.getHasBorderVertical());
	}

public void getHasBorderVertical(boolean v) {
	this.shapeTable.setHasBorderVertical(v);
	}

public boolean setHasBorderOutline() {
	return(this.shapeTable.getHasBorderOutline());	
	}

public void setHasBorderOutline(boolean v) {
	this.shapeTable.setHasBorderOutline(v);
	}

public CHTBorder getBorder() {
	return(this.shapeTable.border);
	}

public CHTFont getFont() {
	return(this.shapeTable.font);
	}

/**
 * Deleting only hides the table; the shape and its settings stay in place and setVisible(true)
 * brings it back.
 */
public void delete() {
	this.shapeTable.setVisible(false);
	}

/**
 * The three border flags and the number format are not part of the exchange data.
 */
void getExchangeData(ExchangeChartDataTable eData)
{
	eData.visible = this.shapeTable.getVisible();
	eData.showLegendKey = this.shapeTable.showLegendKey;

	this.shapeTable.font.getExchangeData(eData.font);
	this.shapeTable.border.getExchangeData(eData.border);
}

void setExchangeData(ExchangeChartDataTable eData) throws IllegalArgumentException
{
	this.shapeTable.setVisible(eData.visible);
	this.shapeTable.showLegendKey = eData.showLegendKey;

	this.shapeTable.font.setExchangeData(eData.font);
	this.shapeTable.border.setExchangeData(eData.border);
}

public void storeUndo(ObjectOutputStream os) throws IOException
{
	this.shapeTable.storeUndo(os);
}

public void restoreUndo(ObjectInputStream is) throws ClassNotFoundException,IOException
{
	this.shapeTable.restoreUndo(is);
}

/**
 * @exception IOException
 */
public void read(ICRecordInputStream is) throws IOException
{
	// Record 24609 holds five int-encoded flags in a fixed order: horizontal, vertical and outline
	// borders, then legend key, then visible.
	is.openRecord(24609);
	this.shapeTable.setHasBorderHorizontal(is.readIntBoolean());
	this.shapeTable.setHasBorderVertical(is.readIntBoolean());
	this.shapeTable.setHasBorderOutline(is.readIntBoolean());
	this.shapeTable.showLegendKey = (is.readIntBoolean());
	this.shapeTable.setVisible(is.readIntBoolean());
	// The trailing int is read only if it is present, so shorter records still load; its value is
	// discarded.
	if (!is.isRecordEndReached()) is.readInt();
	is.closeRecord();

	// Border and then font must follow the flag record in the same order that write uses.
	this.shapeTable.border.read(is);
	this.shapeTable.font.read(is);
}

/**
 * @exception IOException
 */
public void write(ICRecordOutputStream os) throws IOException
{
	// The declared length of 6*4 covers six four-byte values: the five flags and the trailing zero
	// int that read skips.
	os.openRecord(24609,6*4);
	os.writeIntBoolean(this.shapeTable.getHasBorderHorizontal());
	os.writeIntBoolean(this.shapeTable.getHasBorderVertical());
	os.writeIntBoolean(this.shapeTable.getHasBorderOutline());
	os.writeIntBoolean(this.shapeTable.showLegendKey);
	os.writeIntBoolean(this.shapeTable.getVisible());
	os.writeInt(0);
	os.closeRecord();

	this.shapeTable.border.write(os);
	this.shapeTable.font.write(os);
}
}
