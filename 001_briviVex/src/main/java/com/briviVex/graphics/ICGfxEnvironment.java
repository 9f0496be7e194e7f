/*
 * Holds the unit state that a drawing session shares (a current unit code, a dpi and a zoom) and
 * derives from it the factor scaleToDevice that the toDev and toLog methods use to turn logical
 * values into pixels and back. The constructors and both setters go through init, which recomputes
 * that factor, and storeMetricSystem and restoreMetricSystem let a caller switch units for a while
 * on a stack. Most create methods hand this environment to each new stroke, paint, font, graphics
 * or label, and the colour methods forward to the owned colour factory. Static helpers convert
 * between any two unit codes at a given dpi, and two saveJPeg methods write a painted component or
 * an image as JPEG.
 */
package com.briviVex.graphics;

import com.briviVex.util.ICSystemEnvironment;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorInt;
import com.briviVex.util.Size;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.JComponent;

public class ICGfxEnvironment {
  /**
   * Unit codes read by init and the converters. By init's formulas one logical unit is dpi*10/254
   * pixels under MM_1, dpi/254 under MM_10, dpi/2540 under MM_100 and dpi*100/254 under CM_1, so
   * at 254 dpi a unit is 10, 1, 0.1 and 100 pixels; DEVICE, like any code not listed, leaves the
   * factor at 1.
   */
  public static final int DEVICE=-1;
  public static final int MM_1  = 0;
  public static final int MM_10 = 1;
  public static final int MM_100= 2;
  public static final int CM_1  = 10;
  /** Set true to debug class usage */
  public static final boolean DEBUG_CLASS_USAGE = false;
  /**
   * Every colour call below forwards to this factory; each constructor gives the environment its
   * own ICFactoryColor instance, fresh or built from a given factory.
   */
  public ICFactoryColor facColor;
  public ICSystemEnvironment envSys;
  public JComponent component;                         //The preview / printer component
  public ICInsets maxBounds = new ICInsets();          //Bounds of image in LOG in maximum resolution
  public boolean previewPrint = false;                 //Are we previewing for print?
  public boolean checkTT      = false;
  /**
   * init overwrites this on every call, so a value assigned directly lasts only until the next
   * setMetricSystem, setResolution, storeMetricSystem or restoreMetricSystem.
   */
  public double scaleToDevice = 1;                     //Scale to convert LOG to DEV
  public double zoomAuto      = 1;                     //Factor to be used to create an image in good resolution
  /**
   * Used by zoomValue and dezoomValue and saved with the unit code by storeMetricSystem; init(int)
   * resets it to 1.
   */
  public double zoom          = 1;                     //Factor for current zoom
  /**
   * Current unit code and resolution, read by init to compute scaleToDevice and by the unit-aware
   * toDev and toLog overloads.
   */
  protected int mSystem;
  protected int dpi;
  /**
   * Two parallel stacks: storeMetricSystem pushes one entry onto each and restoreMetricSystem pops
   * one from each, so they stay paired only while every store is matched by exactly one restore.
   */
  private ICVectorInt    storedMSystems     = new ICVectorInt();
  private ICVectorDouble storedMSystemZooms = new ICVectorDouble();
  public ICGfxEnvironment(ICSystemEnvironment theEnv) {
    envSys = theEnv;
    facColor = createFactoryColor();
    init(DEVICE, ICGraphics.getScreenResolution());
  }
  public ICGfxEnvironment(ICSystemEnvironment theEnv,ICFactoryColor theFactoryColor) {
    envSys = theEnv;
    facColor = createFactoryColor(theFactoryColor);
    init(DEVICE, ICGraphics.getScreenResolution());
  }
  public ICGfxEnvironment(ICSystemEnvironment theEnv,Integer theMSystem) {
    // Unboxing throws NullPointerException when the Integer is null; otherwise this just forwards
    // to the int form, as do the other Integer overloads.
    this(theEnv, (int) theMSystem);
  }
  public ICGfxEnvironment(ICSystemEnvironment theEnv,ICFactoryColor theFactoryColor,Integer theMSystem) {
    this(theEnv, theFactoryColor, (int) theMSystem);
  }
  public ICGfxEnvironment(ICSystemEnvironment theEnv,int theMSystem) {
    this(theEnv, null, theMSystem);
  }
  public ICGfxEnvironment(ICSystemEnvironment theEnv,ICFactoryColor theFactoryColor,int theMSystem) {
    envSys = theEnv;
    // A null factory gets a fresh ICFactoryColor; otherwise a new one is built from the given
    // factory.
    facColor = theFactoryColor==null?createFactoryColor():createFactoryColor(theFactoryColor);
    init(theMSystem, ICGraphics.getScreenResolution());
  }
  public ICGfxEnvironment(ICSystemEnvironment theEnv,Integer theMSystem,Integer theDpi) {
    this(theEnv, null, (int) theMSystem, (int) theDpi);
  }
  public ICGfxEnvironment(ICSystemEnvironment theEnv,ICFactoryColor theFactoryColor,Integer theMSystem,Integer theDpi) {
    this(theEnv, theFactoryColor, (int) theMSystem, (int) theDpi);
  }
  public ICGfxEnvironment(ICSystemEnvironment theEnv,int theMSystem,int theDpi) {
    this(theEnv, null, theMSystem, theDpi);
  }
  public ICGfxEnvironment(ICSystemEnvironment theEnv,ICFactoryColor theFactoryColor,int theMSystem,int theDpi) {
    envSys = theEnv;
    facColor = theFactoryColor==null?createFactoryColor():createFactoryColor(theFactoryColor);
    init(theMSystem, theDpi);
  }
  //==================================================================================================================
  //Store metric system
  public int getMetricSystem() {
    return mSystem;
  }
  /**
   * Goes through init(int), so besides the unit it also resets dpi to the screen resolution and
   * zoom to 1.
   */
  public void setMetricSystem(int theMSystem) {
    init(theMSystem);
  }
  //Store resolution
  public int getResolution() {
    return dpi;
  }
  /**
   * Keeps the unit and zoom and only recomputes the factor; for example MM_10 at 300 dpi gives 300
   * / 254, about 1.181 pixels per unit.
   */
  public void setResolution(int theDpi) {
    init(mSystem, theDpi, zoom);
  }
  protected void init(int theMSystem) {
    init(theMSystem, ICGraphics.getScreenResolution(), 1);
  }
  /**
   * Takes dpi from the screen resolution again while keeping the given zoom; restoreMetricSystem
   * relies on this form.
   */
  protected void init(int theMSystem,double theZoom) {
    init(theMSystem, ICGraphics.getScreenResolution(), theZoom);
  }
  /**
   * dpi and the unit are stored before the switch because the formulas read the field dpi, and the
   * factor is reset to 1 first so DEVICE and unknown codes end at 1.
   */
  protected void init(int theMSystem,int theDpi,double theZoom) {
    dpi         = theDpi;
    mSystem     = theMSystem;
    zoom        = theZoom;
    scaleToDevice = 1;
    switch (theMSystem) {
      // For example MM_1 at 96 dpi gives 10 * 96 / 254, about 3.78 pixels per unit.
      case MM_1:   scaleToDevice = 10 * (double)dpi / 254; break;
      case MM_10:  scaleToDevice =      (double)dpi / 254; break;
      case MM_100: scaleToDevice =      (double)dpi / 2540; break;
      case CM_1:   scaleToDevice = 100 * (double)dpi / 254; break;
    }
  }
  /**
   * Saves the current unit and zoom, then switches through init(int), so until the matching
   * restore the zoom is 1 and dpi is the screen resolution; dpi itself is not saved.
   */
  public void storeMetricSystem(int theMSystem) {
    storedMSystems.push(mSystem);
    storedMSystemZooms.push(zoom);
    init(theMSystem);
  }
  /**
   * Pops both stacks together, in reverse order of the stores, and reapplies unit and zoom through
   * init(int, double), which again takes dpi from the screen.
   */
  public void restoreMetricSystem() {
    int mSys    = storedMSystems.pop();
    // This local shadows the field; init assigns the field from it.
    double zoom = storedMSystemZooms.pop();
    init(mSys, zoom);
  }
  //==================================================================================================================
  //Convert
  //Compensate the component zoom
  public int zoomValue(int value) {
    return (int)Math.round(value * zoom);
  }
  public int dezoomValue(int value) {
    return (int)Math.round(value / zoom);
  }
  /**
   * Same rounding as zoomValue but with zoomAuto, which is kept apart from the interactive zoom.
   */
  public int zoomAutoValue(int value) {
    return (int)Math.round(value * zoomAuto);
  }
  public int dezoomAutoValue(int value) {
    return (int)Math.round(value / zoomAuto);
  }
  //==================================================================================================================
  public int cacheColor(Color c) {
    return facColor.cacheColor(c);
  }
  public void cacheColor(Color c,int index) {
    facColor.cacheColor(c,index);
  }
  public int cacheColor(int rgb) {
    return facColor.cacheColor(rgb);
  }
  public void cacheColor(int rgb,int index) {
    facColor.cacheColor(rgb,index);
  }
  public Color[] getColorCache() {
    return facColor.getColorCache();
  }
  public void setColorCache(Color[] theColors) {
    facColor.setColorCache(theColors);
  }
  public Color[] getColorCacheCustom() {
    return facColor.getColorCacheCustom();
  }
  public void setColorCacheCustom(Color[] theColors) {
    facColor.setColorCacheCustom(theColors);
  }
  public Color getColor(int index) {
    return facColor.getColor(index);
  }
  public Color getColor(int alpha,int rgb) {
    return facColor.getColor(alpha, rgb);
  }
  //==================================================================================================================
  public ICFactoryColor createFactoryColor() {
    return new ICFactoryColor();
  }
  public ICFactoryColor createFactoryColor(ICFactoryColor theFactoryColor) {
    return new ICFactoryColor(theFactoryColor);
  }
  //==================================================================================================================
  public ICStroke createStroke() {
    return new ICStroke(this);
  }
  public ICStroke createStroke(int theColorIndexAutomatic) {
    return new ICStroke(this, theColorIndexAutomatic);
  }
  public ICStroke createStroke(int theColorIndex,int theColorIndexAutomatic) {
    return new ICStroke(this, theColorIndex, theColorIndexAutomatic);
  }
  public ICStroke createStroke(int theStyle,int theColorIndex,int theColorIndexAutomatic) {
    return new ICStroke(this, theStyle, theColorIndex, theColorIndexAutomatic);
  }
  public ICStroke createStroke(int theStyle,Color theColor) {
    return new ICStroke(this, theStyle, theColor);
  }
  /**
   * The copy form takes no environment from here; the new stroke is built from the given stroke
   * alone, as are the font and label copies below.
   */
  public ICStroke createStroke(ICStroke theStroke) {
    return new ICStroke(theStroke);
  }
  //==================================================================================================================
  public ICPaint createPaint() {
    return new ICPaint(this);
  }
  public ICPaint createPaint(int theStyle) {
    return new ICPaint(this, theStyle);
  }
  public ICPaint createPaint(int theStyle,int c) {
    return new ICPaint(this, theStyle, c);
  }
  public ICPaint createPaint(int theStyle,int alpha,int rgb) {
    return new ICPaint(this, theStyle, alpha, rgb);
  }
  public ICPaint createPaint(int theStyle,Color theColor) {
    return new ICPaint(this, theStyle, theColor);
  }
  public ICPaint createPaint(ICTexture theTexture) {
    return new ICPaint(this, theTexture);
  }
  public ICPaint createPaint(ICPaint thePaint) {
    // Unlike the other copy forms, the paint copy is also bound to this environment.
    return new ICPaint(this, thePaint);
  }
  //==================================================================================================================
  public ICFont createFont() {
    return new ICFont(this);
  }
  public ICFont createFont(Font theFont) {
    return new ICFont(this, theFont);
  }
  public ICFont createFont(ICFont theFont) {
    return new ICFont(theFont);
  }
  //==================================================================================================================
  public ICGraphics createGraphics(Graphics theGraphics) {
    return new ICGraphics(this, theGraphics);
  }
  public ICGraphics createGraphics(Graphics theGraphics,ICStroke theStroke) {
    return new ICGraphics(this, theGraphics, theStroke);
  }
  public ICGraphics createGraphics(Graphics theGraphics,ICStroke theStroke,ICPaint thePaint) {
    return new ICGraphics(this, theGraphics, theStroke, thePaint);
  }
  public ICGraphics createGraphics(Graphics theGraphics,ICStroke theStroke,ICPaint thePaint,ICFont theFont) {
    return new ICGraphics(this, theGraphics, theStroke, thePaint, theFont);
  }
  //==================================================================================================================
  public ICLabel createLabel() {
    return new ICLabel(this);
  }
  public ICLabel createLabel(ICInsets theInsets) {
    return new ICLabel(this, theInsets);
  }
  public ICLabel createLabel(ICStroke theStroke) {
    return new ICLabel(this, theStroke);
  }
  public ICLabel createLabel(ICPaint thePaint) {
    return new ICLabel(this, thePaint);
  }
  public ICLabel createLabel(ICFont theFont) {
    return new ICLabel(this, theFont);
  }
  public ICLabel createLabel(ICPaint thePaint,ICStroke theStroke) {
    return new ICLabel(this, thePaint, theStroke);
  }
  public ICLabel createLabel(ICFont theFont,ICStroke theStroke) {
    return new ICLabel(this, theFont, theStroke);
  }
  public ICLabel createLabel(ICFont theFont,ICInsets theInsets) {
    return new ICLabel(this, theFont, theInsets);
  }
  public ICLabel createLabel(ICFont theFont,ICPaint thePaint,ICStroke theStroke,ICInsets theInsets) {
    return new ICLabel(this, theFont, thePaint, theStroke, theInsets);
  }
  public ICLabel createLabel(ICLabel theLabel) {
    return new ICLabel(theLabel);
  }
  //==================================================================================================================
  public String[] getFontNames() {
    // These lists come from ICFont statics and do not depend on this environment's state.
    return ICFont.getFontNames();
  }
  public String[] getFontStyles() {
    return ICFont.getFontStyles();
  }
  public String[] getFontSizes() {
    return ICFont.getFontSizes();
  }
  //==================================================================================================================
  //Generate a jpeg image!
  public void saveJPeg(OutputStream out,JComponent jc) throws IOException {
    // For a 200 x 100 component the size grows to 201 x 101, the image is made 202 x 102, and
    // painting is clipped to the 201 x 101 area.
    Dimension dim = jc.getSize();
    ++dim.width;
    ++dim.height;
    BufferedImage image = ICGfxUtilExt.getBufferedImage(dim.width + 1, dim.height + 1, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setClip(0, 0, dim.width, dim.height);
    jc.paint(g);
    //Save
    saveJPeg(out, image);
  }
  public void saveJPeg(OutputStream out,RenderedImage imageJPeg) throws IOException {
    // iter.next() throws NoSuchElementException when no JPEG writer is registered.
    Iterator<ImageWriter> iter = ImageIO.getImageWritersByFormatName("jpeg");
    ImageWriter writer = iter.next();
    //Setup the output
    ImageWriteParam iwp = writer.getDefaultWriteParam();
    iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
    // Quality 1 is the top of the 0 to 1 range, so compression is kept to the least the writer
    // allows.
    iwp.setCompressionQuality(1);
    ImageOutputStream toClient = ImageIO.createImageOutputStream(out);
    try {
      writer.setOutput(toClient);
      //Write the Image
      IIOImage image = new IIOImage(imageJPeg, null, null);
      writer.write(null, image, iwp);
    } finally {
      // The finally block closes the image stream, which pushes its buffered bytes to out, and
      // frees the writer even when write throws.
      toClient.close();
      writer.dispose();
    }
  }
  //==================================================================================================================
  //Convert screen values to device ones
  public int toDev(int value) {
    // Example: MM_10 at 96 dpi has a factor of about 0.378, so 1000 units become 377.95, rounded
    // to 378 pixels.
    return (int)Math.round(value * scaleToDevice);
  }
  public double toDev(double value) {
    return value * scaleToDevice;
  }
  /**
   * The object overloads change the given object in place and return that same instance, so copy
   * it first if the original values are still needed.
   */
  public Point toDev(Point p) {
    p.x = (int)Math.round(p.x * scaleToDevice);
    p.y = (int)Math.round(p.y * scaleToDevice);
    return p;
  }
  public Dimension toDev(Dimension dim) {
    dim.width  = (int)Math.round(dim.width * scaleToDevice);
    dim.height = (int)Math.round(dim.height * scaleToDevice);
    return dim;
  }
  public Size toDev(Size size) {
    size.cx = (int)Math.round(size.cx * scaleToDevice);
    size.cy = (int)Math.round(size.cy * scaleToDevice);
    return size;
  }
  public Rectangle toDev(Rectangle r) {
    r.x      = (int)Math.round(r.x * scaleToDevice);
    r.y      = (int)Math.round(r.y * scaleToDevice);
    r.width  = (int)Math.round(r.width * scaleToDevice);
    r.height = (int)Math.round(r.height * scaleToDevice);
    return r;
  }
  public Insets toDev(Insets i) {
    i.left   = (int)Math.round(i.left * scaleToDevice);
    i.top    = (int)Math.round(i.top  * scaleToDevice);
    i.right  = (int)Math.round(i.right * scaleToDevice);
    i.bottom = (int)Math.round(i.bottom * scaleToDevice);
    return i;
  }
  public ICInsets toDev(ICInsets i) {
    i.left   = (int)Math.round(i.left * scaleToDevice);
    i.top    = (int)Math.round(i.top  * scaleToDevice);
    i.right  = (int)Math.round(i.right * scaleToDevice);
    i.bottom = (int)Math.round(i.bottom * scaleToDevice);
    return i;
  }
  //==================================================================================================================
  //Convert screen values to device ones inversely
  public int toLog(int value) {
    // Inverse of toDev with its own rounding: 378 pixels under MM_10 at 96 dpi give 1000.125,
    // rounded to 1000, so small round-trip drifts are possible.
    return (int)Math.round(value / scaleToDevice);
  }
  public double toLog(double value) {
    return value / scaleToDevice;
  }
  public Point toLog(Point p) {
    p.x = (int)Math.round(p.x / scaleToDevice);
    p.y = (int)Math.round(p.y / scaleToDevice);
    return p;
  }
  public Dimension toLog(Dimension dim) {
    dim.width  = (int)Math.round(dim.width / scaleToDevice);
    dim.height = (int)Math.round(dim.height / scaleToDevice);
    return dim;
  }
  public Size toLog(Size s) {
    s.cx = (int)Math.round(s.cx / scaleToDevice);
    s.cy = (int)Math.round(s.cy / scaleToDevice);
    return s;
  }
  public Rectangle toLog(Rectangle r) {
    r.x      = (int)Math.round(r.x / scaleToDevice);
    r.y      = (int)Math.round(r.y / scaleToDevice);
    r.width  = (int)Math.round(r.width / scaleToDevice);
    r.height = (int)Math.round(r.height / scaleToDevice);
    return r;
  }
  public Insets toLog(Insets i) {
    i.left   = (int)Math.round(i.left / scaleToDevice);
    i.top    = (int)Math.round(i.top  / scaleToDevice);
    i.right  = (int)Math.round(i.right / scaleToDevice);
    i.bottom = (int)Math.round(i.bottom / scaleToDevice);
    return i;
  }
  public ICInsets toLog(ICInsets i) {
    i.left   = (int)Math.round(i.left / scaleToDevice);
    i.top    = (int)Math.round(i.top  / scaleToDevice);
    i.right  = (int)Math.round(i.right / scaleToDevice);
    i.bottom = (int)Math.round(i.bottom / scaleToDevice);
    return i;
  }
  //==================================================================================================================
  //Convert the value from the given unit to device
  public int toDev(int fromUnit,int value) {
    // Uses this environment's dpi but ignores its current unit and zoom, going through the static
    // double form.
    return toDev(fromUnit, dpi, (double)value);
  }
  //Convert the value from the given unit to the current metric system
  public int toLog(int fromUnit,int value) {
    // Converts into the current unit with this dpi; for example 5 in MM_1 with the current unit
    // MM_10 gives 50.
    return logToLog(fromUnit, mSystem, dpi, value);
  }
  //Convert the value from the given unit to the current metric system
  public double toLog(int fromUnit,double value) {
    // Double variant of the same conversion, with no rounding.
    return logToLog(fromUnit, mSystem, dpi, value);
  }
  //Easier use
  public static Point toDev(int fromUnit,int dpi,Point p) {
    p.x = toDev(fromUnit, dpi, p.x);
    p.y = toDev(fromUnit, dpi, p.y);
    return p;
  }
  public static Dimension toDev(int fromUnit,int dpi,Dimension d) {
    d.width  = toDev(fromUnit, dpi, d.width);
    d.height = toDev(fromUnit, dpi, d.height);
    return d;
  }
  public static Size toDev(int fromUnit,int dpi,Size s) {
    s.cx = toDev(fromUnit, dpi, s.cx);
    s.cy = toDev(fromUnit, dpi, s.cy);
    return s;
  }
  public static Rectangle toDev(int fromUnit,int dpi,Rectangle r) {
    r.x      = toDev(fromUnit, dpi, r.x);
    r.y      = toDev(fromUnit, dpi, r.y);
    r.width  = toDev(fromUnit, dpi, r.width);
    r.height = toDev(fromUnit, dpi, r.height);
    return r;
  }
  public static Insets toDev(int fromUnit,int dpi,Insets i) {
    i.left   = toDev(fromUnit, dpi, i.left);
    i.top    = toDev(fromUnit, dpi, i.top);
    i.right  = toDev(fromUnit, dpi, i.right);
    i.bottom = toDev(fromUnit, dpi, i.bottom);
    return i;
  }
  public static ICInsets toDev(int fromUnit,int dpi,ICInsets i) {
    i.left   = toDev(fromUnit, dpi, i.left);
    i.top    = toDev(fromUnit, dpi, i.top);
    i.right  = toDev(fromUnit, dpi, i.right);
    i.bottom = toDev(fromUnit, dpi, i.bottom);
    return i;
  }
  /**
   * Here the unit argument is the target of the conversion, so it is named toUnit.
   */
  public static Point toLog(int toUnit,int dpi,Point p) {
    p.x = toLog(toUnit, dpi, p.x);
    p.y = toLog(toUnit, dpi, p.y);
    return p;
  }
  public static Dimension toLog(int toUnit,int dpi,Dimension d) {
    d.width  = toLog(toUnit, dpi, d.width);
    d.height = toLog(toUnit, dpi, d.height);
    return d;
  }
  public static Size toLog(int toUnit,int dpi,Size s) {
    s.cx = toLog(toUnit, dpi, s.cx);
    s.cy = toLog(toUnit, dpi, s.cy);
    return s;
  }
  public static Rectangle toLog(int toUnit,int dpi,Rectangle r) {
    r.x      = toLog(toUnit, dpi, r.x);
    r.y      = toLog(toUnit, dpi, r.y);
    r.width  = toLog(toUnit, dpi, r.width);
    r.height = toLog(toUnit, dpi, r.height);
    return r;
  }
  public static Insets toLog(int toUnit,int dpi,Insets i) {
    i.left   = toLog(toUnit, dpi, i.left);
    i.top    = toLog(toUnit, dpi, i.top);
    i.right  = toLog(toUnit, dpi, i.right);
    i.bottom = toLog(toUnit, dpi, i.bottom);
    return i;
  }
  public static ICInsets toLog(int toUnit,int dpi,ICInsets i) {
    i.left   = toLog(toUnit, dpi, i.left);
    i.top    = toLog(toUnit, dpi, i.top);
    i.right  = toLog(toUnit, dpi, i.right);
    i.bottom = toLog(toUnit, dpi, i.bottom);
    return i;
  }
  //==================================================================================================================
  //Convert logical to device (int)
  public static int toDev(int fromUnit,int dpi,int value) {
    return toDev(fromUnit, dpi, (double)value);
  }
  /**
   * DEVICE and unknown codes fall to the default, which truncates the value to int; example: 10 in
   * MM_1 at 300 dpi gives 118.11, rounded to 118.
   */
  public static int toDev(int fromUnit,int dpi,double value) {
    switch (fromUnit) {
      case MM_1:   return (int)Math.round(value * dpi * 10 / 254);
      case MM_10:  return (int)Math.round(value * dpi / 254);
      case MM_100: return (int)Math.round(value * dpi / 2540);
      case CM_1:   return (int)Math.round(value * dpi * 100 / 254);
      default:     return (int) value;
    }
  }
  //==================================================================================================================
  //Convert device to logical (int)
  public static int toLog(int toUnit,int dpi,int value) {
    return toLog(toUnit, dpi, (double)value);
  }
  /**
   * Example: 378 pixels to MM_10 at 96 dpi gives 1000.125, rounded to 1000; to CM_1 at 96 dpi, 96
   * pixels give 2.54, rounded to 3.
   */
  public static int toLog(int toUnit,int dpi,double value) {
    switch (toUnit) {
      case MM_1:   return (int)Math.round(value * 25.4 / dpi);
      case MM_10:  return (int)Math.round(value * 254 / dpi);
      case MM_100: return (int)Math.round(value * 2540 / dpi);
      case CM_1:   return (int)Math.round(value * 2.54 / dpi);
      default:     return (int) value;
    }
  }
  /**
   * The product is formed in double, so value * toDpi cannot overflow int; 100 pixels from 96 to
   * 300 dpi give 312.5, rounded to 313.
   */
  public static int devToDev(int fromDpi,int toDpi,int value) {
    return (int)Math.round((double)value * toDpi / fromDpi);
  }
  public static double devToDev(double fromDpi,double toDpi,double value) {
    return value * toDpi / fromDpi;
  }
  /**
   * Uses the screen resolution, which only matters when either side is DEVICE.
   */
  public static int logToLog(int fromUnit,int toUnit,int value) {
    return logToLog(fromUnit, toUnit, ICGraphics.getScreenResolution(), value);
  }
  /**
   * The outer switch picks the source unit and the inner one the target; same-unit pairs and
   * unknown codes match no case and fall through to return the value unchanged.
   */
  public static int logToLog(int fromUnit,int toUnit,int dpi,int value) {
    switch (fromUnit) {
      case DEVICE:
        switch (toUnit) {
          // The DEVICE branch and the MM_100 branch truncate toward zero, while the other branches
          // and MM_100 to DEVICE round, as toDev does. For example, 100 pixels at 96 dpi to MM_1
          // gives 26.458 here, kept as 26.
          case MM_1:   return (int)(value * 25.4 / dpi);
          case MM_10:  return (int)(value * 254.0 / dpi);
          case MM_100: return (int)(value * 2540.0 / dpi);
          case CM_1:   return (int)(value * 2.54 / dpi);
        }
        break;
      case MM_1:
        switch (toUnit) {
          case DEVICE: return (int)Math.round((double) value * dpi * 10 / 254);
          // Integer multiplication, so the result is only correct while it fits in an int; here
          // value must stay within about 214,748,364.
          case MM_10: return value * 10;
          case MM_100: return value * 100;
          // Rounds half up: 25 in MM_1 gives 2.5 and so 3, while 24 gives 2.
          case CM_1: return (int)Math.round(value / 10.0);
        }
        break;
      case MM_10:
        switch (toUnit) {
          case DEVICE: return (int) Math.round((double) value * dpi / 254);
          case MM_1: return (int) Math.round(value / 10.0);
          case MM_100: return value * 10;
          case CM_1: return (int) Math.round(value / 100.0);
        }
        break;
      case MM_100:
        switch (toUnit) {
          case DEVICE: return (int) Math.round((double) value * dpi / 2540);
          // For example 199 gives 1.99 and so 1, and -199 gives -1, since the cast truncates
          // toward zero.
          case MM_1: return (int) (value / 100.0);
          case MM_10: return (int) (value / 10.0);
          case CM_1: return (int) (value / 1000.0);
        }
        break;
      case CM_1:
        switch (toUnit) {
          case DEVICE: return (int)Math.round((double) value * dpi * 100 / 254);
          case MM_1: return value * 10;
          case MM_10: return value * 100;
          // The factor of 1000 means values above about 2,147,483 no longer fit in an int.
          case MM_100: return value * 1000;
        }
        break;
    }
    // Reached for same-unit pairs, for DEVICE to DEVICE and for unknown codes, which all leave the
    // value as it is.
    return value;
  }
  public static double logToLog(int fromUnit,int toUnit,double value) {
    return logToLog(fromUnit, toUnit, ICGraphics.getScreenResolution(), value);
  }
  /**
   * Same table as the int form but with no rounding or truncation, so 100 pixels at 96 dpi to MM_1
   * stay 26.458 here.
   */
  public static double logToLog(int fromUnit,int toUnit,int dpi,double value) {
    switch (fromUnit) {
      case DEVICE:
        switch (toUnit) {
          case MM_1:   return value * 25.4 / dpi;
          case MM_10:  return value * 254 / dpi;
          case MM_100: return value * 2540 / dpi;
          case CM_1:   return value * 2.54 / dpi;
        }
        break;
      case MM_1:
        switch (toUnit) {
          case DEVICE: return value * dpi * 10 / 254;
          case MM_10:  return value * 10;
          case MM_100: return value * 100;
          // value is a double, so dividing by 10 keeps the fraction: 25 gives 2.5.
          case CM_1:   return value / 10;
        }
        break;
      case MM_10:
        switch (toUnit) {
          case DEVICE: return value * dpi / 254;
          case MM_1:   return value / 10;
          case MM_100: return value * 10;
          case CM_1:   return value / 100;
        }
        break;
      case MM_100:
        switch (toUnit) {
          case DEVICE: return value * dpi / 2540;
          case MM_1:   return value / 100;
          case MM_10:  return value / 10;
          case CM_1:   return value / 1000;
        }
        break;
      case CM_1:
        switch (toUnit) {
          case DEVICE: return value * dpi * 100 / 254;
          case MM_1:   return value * 10;
          case MM_10:  return value * 100;
          case MM_100: return value * 1000;
        }
        break;
    }
    return value;
  }
}
