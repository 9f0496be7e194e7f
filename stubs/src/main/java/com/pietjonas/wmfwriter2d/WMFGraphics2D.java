/* Stand-in for the class of the same name of the wmfwriter2d library (Windows metafile writer; not served by a package registry). */
package com.pietjonas.wmfwriter2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.ArrayList;
import java.util.Map;

/**
 * Graphics2D that records what is drawn into a WMF: shapes become polygons and polylines with a
 * pen and a brush, text becomes text-out records, images become device independent bitmaps.
 */
public class WMFGraphics2D extends Graphics2D {
  private static final int META_SAVEDC = 0x001E, META_RESTOREDC = 0x0127, META_INTERSECTCLIPRECT = 0x0416,
      META_SETWINDOWORG = 0x020B, META_SETWINDOWEXT = 0x020C, META_SETBKMODE = 0x0102,
      META_SETPOLYFILLMODE = 0x0106, META_SETTEXTCOLOR = 0x0209, META_SETTEXTALIGN = 0x012E,
      META_CREATEPENINDIRECT = 0x02FA, META_CREATEBRUSHINDIRECT = 0x02FC, META_CREATEFONTINDIRECT = 0x02FB,
      META_SELECTOBJECT = 0x012D, META_DELETEOBJECT = 0x01F0, META_POLYLINE = 0x0325,
      META_MOVETO = 0x0214, META_LINETO = 0x0213,
      META_POLYPOLYGON = 0x0538, META_TEXTOUT = 0x0521, META_STRETCHDIB = 0x0F43;

  private final WMF wmf_;
  private final int width_;
  private final int height_;
  private AffineTransform transform_ = new AffineTransform();
  private Shape clip_ = null; // in device coordinates
  private Color color_ = Color.black;
  private Paint paint_ = Color.black;
  private Color background_ = Color.white;
  private Stroke stroke_ = new BasicStroke();
  private Font font_ = new Font("Dialog", Font.PLAIN, 12);
  private Composite composite_ = java.awt.AlphaComposite.SrcOver;
  private final RenderingHints hints_ = new RenderingHints(null);
  private static final Graphics2D measure_ = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

  public WMFGraphics2D(WMF wmf, int width, int height) {
    wmf_ = wmf;
    width_ = width;
    height_ = height;
    wmf_.addRecord(META_SETWINDOWORG, new int[] { 0, 0 });
    wmf_.addRecord(META_SETWINDOWEXT, new int[] { height, width });
    wmf_.addRecord(META_SETBKMODE, new int[] { 1 });        // transparent
    wmf_.addRecord(META_SETPOLYFILLMODE, new int[] { 1 });  // alternate
    wmf_.addRecord(META_SETTEXTALIGN, new int[] { 24 });    // baseline
    wmf_.useObjects(3);
  }

  private WMFGraphics2D(WMFGraphics2D g) {
    wmf_ = g.wmf_;
    width_ = g.width_;
    height_ = g.height_;
    transform_ = new AffineTransform(g.transform_);
    clip_ = g.clip_;
    color_ = g.color_;
    paint_ = g.paint_;
    background_ = g.background_;
    stroke_ = g.stroke_;
    font_ = g.font_;
    composite_ = g.composite_;
    hints_.putAll(g.hints_);
  }

  //-- records ---------------------------------------------------------------------------------

  private static int colorRef(Color c) {
    return (c.getBlue() << 16) | (c.getGreen() << 8) | c.getRed();
  }

  /**
   * Only Color paints are drawn; after a gradient or other Paint, drawing uses the last Color set
   * instead, whereas Graphics2D paints with the Paint itself.
   */
  private Color drawColor() {
    return paint_ instanceof Color ? (Color) paint_ : color_;
  }

  private void createPen(boolean none) {
    // Only a BasicStroke's width reaches the pen, and the pen style is always solid, so dashes,
    // caps and joins are dropped; any other Stroke draws one unit wide.
    int w = stroke_ instanceof BasicStroke ? (int) Math.round(((BasicStroke) stroke_).getLineWidth() * Math.sqrt(Math.abs(transform_.getDeterminant()))) : 1;
    int c = colorRef(drawColor());
    wmf_.addRecord(META_CREATEPENINDIRECT, new int[] { none ? 5 : 0, w, 0, c & 0xFFFF, c >>> 16 });
  }

  private void createBrush(boolean none) {
    int c = colorRef(drawColor());
    wmf_.addRecord(META_CREATEBRUSHINDIRECT, new int[] { none ? 1 : 0, c & 0xFFFF, c >>> 16, 0 });
  }

  /** Object slots: pen 0, brush 1, font 2; each is selected, used and deleted again. */
  private void select(int slots) {
    for (int i = 0; i < slots; i++) wmf_.addRecord(META_SELECTOBJECT, new int[] { i });
  }

  private void delete(int slots) {
    for (int i = 0; i < slots; i++) wmf_.addRecord(META_DELETEOBJECT, new int[] { i });
  }

  /**
   * Only the clip's bounding rectangle is applied, so a round or rotated clip lets drawing through
   * outside the shape, unlike Graphics2D, which clips to the exact shape.
   */
  private void beginClip() {
    if (clip_ == null) return;
    Rectangle r = clip_.getBounds();
    wmf_.addRecord(META_SAVEDC, new int[0]);
    wmf_.addRecord(META_INTERSECTCLIPRECT, new int[] { r.y + r.height, r.x + r.width, r.y, r.x });
  }

  private void endClip() {
    if (clip_ != null) wmf_.addRecord(META_RESTOREDC, new int[] { -1 });
  }

  /** The sub paths of the shape in device coordinates, flattened to point lists (x, y, x, y, ...). */
  private ArrayList polygons(Shape s, boolean[] closed) {
    ArrayList res = new ArrayList();
    PathIterator it = s.getPathIterator(transform_, 0.25);
    double[] c = new double[6];
    ArrayList cur = null;
    while (!it.isDone()) {
      int t = it.currentSegment(c);
      if (t == PathIterator.SEG_MOVETO) {
        cur = new ArrayList();
        res.add(cur);
      }
      if (t == PathIterator.SEG_CLOSE) {
        if (closed != null) closed[0] = true;
        if (cur != null && cur.size() >= 2) {
          cur.add(cur.get(0));
          cur.add(cur.get(1));
        }
      } else if (cur != null) {
        cur.add(Integer.valueOf((int) Math.round(c[0])));
        cur.add(Integer.valueOf((int) Math.round(c[1])));
      }
      it.next();
    }
    return res;
  }

  private static int[] points(ArrayList pts, int extra) {
    int[] a = new int[extra + pts.size()];
    for (int i = 0; i < pts.size(); i++) a[extra + i] = ((Integer) pts.get(i)).intValue();
    return a;
  }

  //-- drawing ---------------------------------------------------------------------------------

  public void draw(Shape s) {
    ArrayList polys = polygons(s, null);
    beginClip();
    createPen(false);
    select(1);
    for (int i = 0; i < polys.size(); i++) {
      ArrayList p = (ArrayList) polys.get(i);
      if (p.size() < 4) continue;
      if (p.size() == 4) { // a single line
        wmf_.addRecord(META_MOVETO, new int[] { ((Integer) p.get(1)).intValue(), ((Integer) p.get(0)).intValue() });
        wmf_.addRecord(META_LINETO, new int[] { ((Integer) p.get(3)).intValue(), ((Integer) p.get(2)).intValue() });
        continue;
      }
      int[] a = points(p, 1);
      a[0] = p.size() / 2;
      wmf_.addRecord(META_POLYLINE, a);
    }
    delete(1);
    endClip();
  }

  public void fill(Shape s) {
    ArrayList polys = polygons(s, null);
    ArrayList all = new ArrayList();
    int n = 0;
    for (int i = 0; i < polys.size(); i++) {
      if (((ArrayList) polys.get(i)).size() >= 6) {
        all.add(polys.get(i));
        n++;
      }
    }
    if (n == 0) return;
    ArrayList params = new ArrayList();
    params.add(Integer.valueOf(n));
    for (int i = 0; i < n; i++) params.add(Integer.valueOf(((ArrayList) all.get(i)).size() / 2));
    for (int i = 0; i < n; i++) params.addAll((ArrayList) all.get(i));
    beginClip();
    createPen(true);
    createBrush(false);
    select(2);
    wmf_.addRecord(META_POLYPOLYGON, points(params, 0));
    delete(2);
    endClip();
  }

  public void drawString(String str, float x, float y) {
    if (str == null || str.length() == 0) return;
    Point2D p = transform_.transform(new Point2D.Float(x, y), null);
    int size = (int) Math.round(font_.getSize2D() * Math.sqrt(Math.abs(transform_.getDeterminant())));
    byte[] face = new byte[32];
    byte[] name = font_.getFamily().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    System.arraycopy(name, 0, face, 0, Math.min(31, name.length));
    int[] f = new int[9 + 16];
    f[0] = -size;
    f[4] = font_.isBold() ? 700 : 400;
    f[5] = font_.isItalic() ? 1 : 0;
    for (int i = 0; i < 16; i++) f[9 + i] = (face[2 * i] & 0xFF) | ((face[2 * i + 1] & 0xFF) << 8);
    // Characters outside ISO 8859-1 become '?' here, while Graphics2D would draw them with the
    // font.
    byte[] text = str.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    int[] t = new int[1 + (text.length + 1) / 2 + 2];
    t[0] = text.length;
    for (int i = 0; i < text.length; i++) t[1 + i / 2] |= (text[i] & 0xFF) << (8 * (i % 2));
    t[t.length - 2] = (int) Math.round(p.getY());
    t[t.length - 1] = (int) Math.round(p.getX());
    int c = colorRef(drawColor());
    beginClip();
    wmf_.addRecord(META_SETTEXTCOLOR, new int[] { c & 0xFFFF, c >>> 16 });
    wmf_.addRecord(META_CREATEFONTINDIRECT, f);
    wmf_.addRecord(META_SELECTOBJECT, new int[] { 0 });
    wmf_.addRecord(META_TEXTOUT, t);
    wmf_.addRecord(META_DELETEOBJECT, new int[] { 0 });
    endClip();
  }

  public void drawString(String str, int x, int y) {
    drawString(str, (float) x, (float) y);
  }

  public void drawString(AttributedCharacterIterator it, int x, int y) {
    drawString(it, (float) x, (float) y);
  }

  public void drawString(AttributedCharacterIterator it, float x, float y) {
    StringBuffer sb = new StringBuffer();
    for (char c = it.first(); c != AttributedCharacterIterator.DONE; c = it.next()) sb.append(c);
    drawString(sb.toString(), x, y);
  }

  public void drawGlyphVector(GlyphVector g, float x, float y) {
    fill(g.getOutline(x, y));
  }

  /** Writes the image as a 24 bit bitmap stretched to the transformed bounds. */
  public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) {
    int w = img.getWidth(obs), h = img.getHeight(obs);
    if (w <= 0 || h <= 0) return false;
    BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = bi.createGraphics();
    // Transparent pixels come out white instead of showing what was drawn beneath, as Graphics2D
    // compositing would.
    g.setColor(Color.white);
    g.fillRect(0, 0, w, h);
    g.drawImage(img, 0, 0, obs);
    g.dispose();
    AffineTransform at = new AffineTransform(transform_);
    if (xform != null) at.concatenate(xform);
    Rectangle r = at.createTransformedShape(new Rectangle(0, 0, w, h)).getBounds();
    int rowBytes = (w * 3 + 3) & ~3;
    byte[] dib = new byte[40 + rowBytes * h];
    int[] hdr = { 40, w, h, 1 | (24 << 16), 0, rowBytes * h, 0, 0, 0, 0 };
    for (int i = 0; i < hdr.length; i++)
      for (int k = 0; k < 4; k++) dib[4 * i + k] = (byte) (hdr[i] >> (8 * k));
    for (int y = 0; y < h; y++)
      for (int x = 0; x < w; x++) {
        int rgb = bi.getRGB(x, h - 1 - y), o = 40 + y * rowBytes + 3 * x;
        dib[o] = (byte) rgb;
        dib[o + 1] = (byte) (rgb >> 8);
        dib[o + 2] = (byte) (rgb >> 16);
      }
    int[] p = new int[11 + dib.length / 2];
    int[] head = { 0x0020, 0x00CC, 0, h, w, 0, 0, r.height, r.width, r.y, r.x };
    System.arraycopy(head, 0, p, 0, head.length);
    for (int i = 0; i < dib.length / 2; i++) p[11 + i] = (dib[2 * i] & 0xFF) | ((dib[2 * i + 1] & 0xFF) << 8);
    beginClip();
    wmf_.addRecord(META_STRETCHDIB, p);
    endClip();
    return true;
  }

  public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
    drawImage(op != null ? op.filter(img, null) : img, x, y, null);
  }

  /**
   * A RenderedImage that is not also an Image draws nothing here, while Graphics2D would render
   * it.
   */
  public void drawRenderedImage(RenderedImage img, AffineTransform xform) {
    if (img instanceof Image) drawImage((Image) img, xform, null);
  }

  public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
    drawRenderedImage(img.createDefaultRendering(), xform);
  }

  public boolean drawImage(Image img, int x, int y, ImageObserver obs) {
    return drawImage(img, AffineTransform.getTranslateInstance(x, y), obs);
  }

  public boolean drawImage(Image img, int x, int y, int w, int h, ImageObserver obs) {
    int iw = img.getWidth(obs), ih = img.getHeight(obs);
    if (iw <= 0 || ih <= 0) return false;
    AffineTransform at = AffineTransform.getTranslateInstance(x, y);
    at.scale((double) w / iw, (double) h / ih);
    return drawImage(img, at, obs);
  }

  /**
   * The background color is ignored; Graphics fills transparent pixels with it, but here they come
   * out white.
   */
  public boolean drawImage(Image img, int x, int y, Color bg, ImageObserver obs) {
    return drawImage(img, x, y, obs);
  }

  public boolean drawImage(Image img, int x, int y, int w, int h, Color bg, ImageObserver obs) {
    return drawImage(img, x, y, w, h, obs);
  }

  public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver obs) {
    if (sx2 <= sx1 || sy2 <= sy1) return false;
    BufferedImage part = new BufferedImage(sx2 - sx1, sy2 - sy1, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = part.createGraphics();
    g.drawImage(img, 0, 0, sx2 - sx1, sy2 - sy1, sx1, sy1, sx2, sy2, obs);
    g.dispose();
    return drawImage(part, Math.min(dx1, dx2), Math.min(dy1, dy2), Math.abs(dx2 - dx1), Math.abs(dy2 - dy1), obs);
  }

  public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bg, ImageObserver obs) {
    return drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, obs);
  }

  public void drawLine(int x1, int y1, int x2, int y2) {
    draw(new Line2D.Float(x1, y1, x2, y2));
  }

  public void fillRect(int x, int y, int w, int h) {
    fill(new Rectangle(x, y, w, h));
  }

  public void clearRect(int x, int y, int w, int h) {
    Paint p = paint_;
    paint_ = background_;
    fillRect(x, y, w, h);
    paint_ = p;
  }

  public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) {
    draw(new RoundRectangle2D.Float(x, y, w, h, aw, ah));
  }

  public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) {
    fill(new RoundRectangle2D.Float(x, y, w, h, aw, ah));
  }

  public void drawOval(int x, int y, int w, int h) {
    draw(new Ellipse2D.Float(x, y, w, h));
  }

  public void fillOval(int x, int y, int w, int h) {
    fill(new Ellipse2D.Float(x, y, w, h));
  }

  public void drawArc(int x, int y, int w, int h, int start, int extent) {
    draw(new Arc2D.Float(x, y, w, h, start, extent, Arc2D.OPEN));
  }

  public void fillArc(int x, int y, int w, int h, int start, int extent) {
    fill(new Arc2D.Float(x, y, w, h, start, extent, Arc2D.PIE));
  }

  private static java.awt.geom.GeneralPath path(int[] xs, int[] ys, int n, boolean close) {
    java.awt.geom.GeneralPath p = new java.awt.geom.GeneralPath();
    for (int i = 0; i < n; i++) {
      if (i == 0) p.moveTo(xs[i], ys[i]);
      else p.lineTo(xs[i], ys[i]);
    }
    if (close && n > 0) p.closePath();
    return p;
  }

  public void drawPolyline(int[] xs, int[] ys, int n) {
    draw(path(xs, ys, n, false));
  }

  public void drawPolygon(int[] xs, int[] ys, int n) {
    draw(path(xs, ys, n, true));
  }

  public void fillPolygon(int[] xs, int[] ys, int n) {
    fill(path(xs, ys, n, true));
  }

  public void copyArea(int x, int y, int w, int h, int dx, int dy) {
    // a metafile has no pixels to copy
  }

  //-- state -----------------------------------------------------------------------------------

  public Graphics create() {
    return new WMFGraphics2D(this);
  }

  public void dispose() {
  }

  public boolean hit(Rectangle rect, Shape s, boolean onStroke) {
    Shape d = transform_.createTransformedShape(onStroke ? stroke_.createStrokedShape(s) : s);
    return d.intersects(rect);
  }

  public GraphicsConfiguration getDeviceConfiguration() {
    return measure_.getDeviceConfiguration();
  }

  /**
   * The composite is only stored and read back; no record uses it, so alpha blending has no
   * effect.
   */
  public void setComposite(Composite comp) {
    composite_ = comp;
  }

  public Composite getComposite() {
    return composite_;
  }

  public void setPaint(Paint paint) {
    if (paint == null) return;
    paint_ = paint;
    if (paint instanceof Color) color_ = (Color) paint;
  }

  public Paint getPaint() {
    return paint_;
  }

  public void setStroke(Stroke s) {
    stroke_ = s;
  }

  public Stroke getStroke() {
    return stroke_;
  }

  public void setRenderingHint(RenderingHints.Key key, Object value) {
    hints_.put(key, value);
  }

  public Object getRenderingHint(RenderingHints.Key key) {
    return hints_.get(key);
  }

  public void setRenderingHints(Map hints) {
    hints_.clear();
    hints_.putAll(hints);
  }

  public void addRenderingHints(Map hints) {
    hints_.putAll(hints);
  }

  public RenderingHints getRenderingHints() {
    return (RenderingHints) hints_.clone();
  }

  public void translate(int x, int y) {
    transform_.translate(x, y);
  }

  public void translate(double x, double y) {
    transform_.translate(x, y);
  }

  public void rotate(double theta) {
    transform_.rotate(theta);
  }

  public void rotate(double theta, double x, double y) {
    transform_.rotate(theta, x, y);
  }

  public void scale(double sx, double sy) {
    transform_.scale(sx, sy);
  }

  public void shear(double shx, double shy) {
    transform_.shear(shx, shy);
  }

  public void transform(AffineTransform tx) {
    transform_.concatenate(tx);
  }

  public void setTransform(AffineTransform tx) {
    transform_ = new AffineTransform(tx);
  }

  public AffineTransform getTransform() {
    return new AffineTransform(transform_);
  }

  public void setBackground(Color c) {
    background_ = c;
  }

  public Color getBackground() {
    return background_;
  }

  public Color getColor() {
    return color_;
  }

  public void setColor(Color c) {
    if (c == null) return;
    color_ = c;
    paint_ = c;
  }

  public void setPaintMode() {
  }

  /**
   * XOR mode is ignored, and drawing stays in paint mode, unlike Graphics.
   */
  public void setXORMode(Color c) {
  }

  public Font getFont() {
    return font_;
  }

  public void setFont(Font f) {
    if (f != null) font_ = f;
  }

  public FontMetrics getFontMetrics(Font f) {
    return measure_.getFontMetrics(f);
  }

  public FontRenderContext getFontRenderContext() {
    return measure_.getFontRenderContext();
  }

  public void clip(Shape s) {
    if (s == null) return;
    Shape d = transform_.createTransformedShape(s);
    // A second clip is intersected by bounding boxes, so the result can be larger than the true
    // intersection of the shapes.
    if (clip_ == null) clip_ = d;
    else clip_ = clip_.getBounds2D().createIntersection(d.getBounds2D());
  }

  public void clipRect(int x, int y, int w, int h) {
    clip(new Rectangle(x, y, w, h));
  }

  public void setClip(int x, int y, int w, int h) {
    setClip(new Rectangle(x, y, w, h));
  }

  public void setClip(Shape s) {
    clip_ = s == null ? null : transform_.createTransformedShape(s);
  }

  public Shape getClip() {
    if (clip_ == null) return null;
    try {
      return transform_.createInverse().createTransformedShape(clip_);
    } catch (java.awt.geom.NoninvertibleTransformException e) {
      return null;
    }
  }

  public Rectangle getClipBounds() {
    Shape c = getClip();
    return c == null ? null : c.getBounds();
  }
}
