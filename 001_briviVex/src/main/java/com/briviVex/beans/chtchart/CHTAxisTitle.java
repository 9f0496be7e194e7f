/*
 * Wraps one axis title or unit label shape (ChartTitleAxis) behind a property API; each setter
 * passes the value to the shape and then calls repaint. The border, interior and font wrappers are
 * built over the shape's stroke, paint and font. The same state is copied to and from exchange
 * objects, undo streams and versioned record streams. In each of these three pairs, the writer and
 * the reader handle the parts in the same order, so both sides must change together when a field
 * is added. Instances come only from createTitle and createUnit, because the constructor is
 * private.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartTitle;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTAxisTitle extends ChartObject {

  CHTFont font;
  CHTInterior interior;
  CHTBorder border;
  CHTAxis axis;
  ChartTitleAxis shapeTitle;

  /**
   * layerType goes straight to ChartTitleAxis; createTitle passes 0 and createUnit passes 1.
   */
  private CHTAxisTitle(ICShapeChart chart, CHTAxis axis, int layerType) {
    super(chart);
    this .axis = axis;
    shapeTitle = new ChartTitleAxis(chart.getShapeContainer(), chart.getShapeLayer(),
                               chart, axis, layerType);
    border = new CHTBorder(chart, shapeTitle.stroke);
    interior = new CHTInterior(chart, shapeTitle.paint);
    font = new CHTFont(chart, shapeTitle.getFont());
  }

//============================== PROPERTIES =====================================
  public int getOrientation() {
    return shapeTitle.getOrientation();
  }

  public void setOrientation(int value) {
    shapeTitle.setOrientation(value);
    repaint();
  }

  public int getHorizontalAlignment() {
    return shapeTitle.getAlignHorizontal();
  }

  public void setHorizontalAlignment(int value) {
    shapeTitle.setAlignHorizontal(value);
    repaint();
  }

  public int getVerticalAlignment() {
    return shapeTitle.getAlignVertical();
  }

  public void setVerticalAlignment(int value) {
    shapeTitle.setAlignVertical(value);
    repaint();
  }

  public int getLeft() {
    return shapeTitle.getLeft();
  }

  public void setLeft(int value) {
    shapeTitle.setLeft(value);
    repaint();
  }

  public int getTop() {
    return shapeTitle.getTop();
  }

  public void setTop(int value) {
    shapeTitle.setTop(value);
    repaint();
  }

  public boolean getVisible() {
    return shapeTitle.getVisible();
  }

  public void setVisible(boolean value) {
    shapeTitle.setVisible(value);
    repaint();
  }

  public boolean getShadow() {
    return shapeTitle.getHasShadow();
  }

  public void setShadow(boolean value) {
    shapeTitle.setHasShadow(value);
    repaint();
  }

  public boolean getEditable() {
    return shapeTitle.getEditable();
  }

  public void setEditable(boolean value) {
    shapeTitle.setEditable(value);
    repaint();
  }

  public String getText() {
    return shapeTitle.getText();
  }

  public void setText(String value) {
    shapeTitle.setText(value);
    repaint();
  }

  public CHTBorder getBorder() {
    return border;
  }

  public CHTInterior getInterior() {
    return interior;
  }

  public CHTFont getFont() {
    return font;
  }

  /**
   * Hides the shape rather than detaching it, so text and the other properties keep their values
   * and setVisible(true) shows the title again.
   */
  public void delete() {
    shapeTitle.setVisible(false);
    repaint();
  }

//====================== INTERNAL ==========================
  void setComponent(Component c) {
    font.icFont.component = c;
  }

  /**
   * Copies the shape's fields into the caller's exchange object, then lets the border, interior
   * and font wrappers fill its nested parts.
   */
  void getExchangeData(ExchangeChartTitle the) {
    the.orientation = shapeTitle.getOrientation();
    the.offsetX = shapeTitle.getOffsetX();
    the.offsetY = shapeTitle.getOffsetY();
    the.visible = shapeTitle.getVisible();
    the.text = shapeTitle.getText();
    border.getExchangeData(the.border);
    interior.getExchangeData(the.interior);
    font.getExchangeData(the.font);
  }

  void setExchangeData(ExchangeChartTitle the) throws IllegalArgumentException {
    // Orientation is checked before any field is set, so an out-of-range value throws and leaves
    // the title unchanged; the other fields are not range-checked here.
    if (the.orientation < CT_ORIENTATION_DOWNWARD || the.orientation > CT_ORIENTATION_VERTICAL) {
      throw new IllegalArgumentException("ChartAxisTitle.orientation : " + the.orientation);
    }
    shapeTitle.setOrientation(the.orientation);
    shapeTitle.setOffsetX(the.offsetX);
    shapeTitle.setOffsetY(the.offsetY);
    shapeTitle.setVisible(the.visible);
    shapeTitle.setText(the.text);
    border.setExchangeData(the.border);
    interior.setExchangeData(the.interior);
    font.setExchangeData(the.font);
  }

  // UNDO
  public void storeUndo(ObjectOutputStream out) throws IOException {
    // restoreUndo must read the parts in this same order: shape, border, interior, font.
    shapeTitle.storeUndo(out);
    border.storeUndo(out);
    interior.storeUndo(out);
    font.storeUndo(out);
  }

  public void restoreUndo(ObjectInputStream in) throws ClassNotFoundException,
      IOException {
    shapeTitle.restoreUndo(in);
    border.restoreUndo(in);
    interior.restoreUndo(in);
    font.restoreUndo(in);
  }

  // READ/WRITE
  public void read(ICRecordInputStream in, int title) throws IOException {
    // Version 0 streams carry interior, border and font before the title record, while later
    // versions carry them after it, which is the layout write produces.
    if (in.version == 0) {
      interior.read(in);
      border.read(in);
      font.read(in);
    }
    in.openRecord(title);
    // 0
    shapeTitle.setText(in.readString());
    // 1
    shapeTitle.setOrientation(in.readInt());
    // 2..17
    if (in.version == 0) {
      // Fields 2 to 17 exist only in version 0 and are not kept, so skip(32) passes over them to
      // keep the stream aligned.
      in.skip(32);
    }
    // 18
    shapeTitle.setVisible(in.readIntBoolean());
    // 19
    in.readInt(); /*font.plot*/
    // 20..22
    if (in.version >= 2) {
      shapeTitle.setOffsetX(in.readInt());
      shapeTitle.setOffsetY(in.readInt());
    }
    // These version 0 font values are read only to move past them; the font's real state comes
    // from font.read.
    if (in.version == 0) {
      // 23
      in.readInt(); /*font.xScale*/
      // 24
      in.readIntBoolean(); /*font.isAutomatic*/
      // 25
      in.readInt(); /*font.actualSize*/
    }
    // 26
    if (in.version >= 12) {
      // The stored flag is the opposite of moveable, so it is negated here, matching the
      // !getMoveable() that write stores.
      shapeTitle.setMoveable(!in.readIntBoolean());
    }
    // 27
    if (in.version >= 20) {
      shapeTitle.setEditable(in.readIntBoolean());
    }
    // The trailing flags field is optional: it is read only while the record still has data, so
    // older, shorter records are accepted.
    if (!in.isRecordEndReached()) {
      in.readInt(); /*flags*/
    }
    in.closeRecord();
    // read Signal
    if (in.version >= 12) {
      int id = in.openNextRecord();
      // The id of the next record decides the reader; only the signal record id is handled, and
      // any other id is not read here.
      in.freezeRecord();
      switch (id) {
        case 24603: chartLayer.signal.read(in); break;
      }
    }
    if (in.version > 0) {
      interior.read(in);
      border.read(in);
      font.read(in);
    }
  }

  // READ/WRITE
  public void write(ICRecordOutputStream out, int title) throws IOException {
    // The size passed is a fixed part plus the text length, so it grows with the title text.
    out.openRecord(title, 8 + 24 + 2 + shapeTitle.getText().length());
    // 0
    out.writeString(shapeTitle.getText());
    // 1
    out.writeInt(shapeTitle.getOrientation());
    // 2
    out.writeIntBoolean(shapeTitle.getVisible());
    // 3
    out.writeInt(0); /*font.plot()*/
    // 4..6
    out.writeInt(shapeTitle.getOffsetX());
    out.writeInt(shapeTitle.getOffsetY());
    // 7
    out.writeIntBoolean(!shapeTitle.getMoveable());
    // 8
    out.writeIntBoolean(shapeTitle.getEditable());
    // Flags are always written as 0, and read discards whatever value it finds.
    out.writeInt(0); /*flags*/
    out.closeRecord();
    // Interior, border and font follow the record, the order read expects for every version after
    // 0.
    interior.write(out);
    border.write(out);
    font.write(out);
  }

  /**
   * An axis title uses layer type 0, no border or fill colour, and a bold font of size 10.
   */
  static CHTAxisTitle createTitle(ICShapeChart chart, CHTAxis axis) {
    CHTAxisTitle at = new CHTAxisTitle(chart, axis, 0);
    // border
    at.border.stroke.colorIndex = CT_COLORINDEX_NONE;
    // interior
    at.interior.paint.colorIndex = CT_COLORINDEX_NONE;
    // font
    at.font.icFont.setBold(true);
    at.font.icFont.setSize(10);
    return at;
  }

  static CHTAxisTitle createUnit(ICShapeChart chart, CHTAxis axis) {
    // A unit label uses layer type 1, no border or fill colour, and a font of size 8 that is not
    // set bold.
    CHTAxisTitle at = new CHTAxisTitle(chart, axis, 1);
    // border
    at.border.stroke.colorIndex = CT_COLORINDEX_NONE;
    // interior
    at.interior.paint.colorIndex = CT_COLORINDEX_NONE;
    // font
    at.font.icFont.setSize(8);
    return at;
  }

}
