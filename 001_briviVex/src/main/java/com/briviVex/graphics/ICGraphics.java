package com.briviVex.graphics;

import com.briviVex.util.Size;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

/** 
  * Cette classe a pour but de simplifier le dessin dans un repère orthonormé et universel. 
  * A tout moment le développeur peut changer le rapport de conversion pixel G ½ Unité, mais  
  * aussi en cours de dessin. La version courante ne supporte qu'un rapport de  zoom indéplendant 
  * des axes de coordonnées. La convertion X ½ Y est donc préservée.  
  */
public class ICGraphics 
{
	/** Pas de conversion */
	public static final int DEVICE = -1,
									MM_1 = 0,
									MM_10 = 1,
									MM_100 = 2,
									CM_1   = 10;
	
	/** Epaisseur critère de trait par défaut (couleur + trait) */
	public static ICStroke 	STROKE_DEFAULT,  
										STROKE_NULL,
										STROKE_DRAG,
										STROKE_CONT,
										STROKE_BLACK;
	/** Epaisseur crayon par défaut (couleur de remplissage) */								
	public static ICPaint	PAINT_DEFAULT,
										PAINT_NULL,
										PAINT_SELECT,
										PAINT_BLACK;
	/** Police de caractères par défaut */
	public static ICFont		FONT_DEFAULT;

	/** Globalisation des critères de dessins */
	public static void initObjects(ICGfxEnvironment env)
	{	
		// Only fields that are still null get set, so the first environment passed in fixes these
		// shared defaults and later calls leave them unchanged.
		if (STROKE_DEFAULT == null) STROKE_DEFAULT = env.createStroke(); 
		if (STROKE_NULL == null)    STROKE_NULL    = env.createStroke(-2, -2);
		if (STROKE_DRAG == null)    STROKE_DRAG    = env.createStroke(ICStroke.STYLE_DOT, 2, -1);
		if (STROKE_CONT == null)    STROKE_CONT    = env.createStroke(ICStroke.STYLE_CONTINUOUS, 2, -1);
		if (STROKE_BLACK == null)   STROKE_BLACK   = env.createStroke(2, -1);
		
		if (PAINT_DEFAULT == null)  PAINT_DEFAULT  = env.createPaint();
		if (PAINT_NULL == null)     PAINT_NULL     = env.createPaint(-2, -2);
		if (PAINT_SELECT == null)   PAINT_SELECT   = env.createPaint(2, -1);
		if (PAINT_BLACK == null)    PAINT_BLACK    = env.createPaint(2, -1);
		
		if (FONT_DEFAULT == null)   FONT_DEFAULT   = env.createFont();
	}
// ------------------------------------------------------------------------------------------------
// -> Attributs de dessins
// ------------------------------------------------------------------------------------------------	
	/** Environnement Graphique d'échelle */
	public ICGfxEnvironment env;

	/** Styloc */
	protected ICStroke stroke;

	/** Crayon */
	protected ICPaint paint;
	
	/** Fonte de caractères */
	protected ICFont font;
	
// ------------------------------------------------------------------------------------------------	
	/** Contexte graphique AWT existant */
	protected Graphics awtGfx;
	
	/** Déclarations de constructeurs */
	protected ICGraphics(ICGfxEnvironment env, Graphics g)
	{
		// The defaults are read when the object is constructed. If initObjects has not run yet
		// they are null, and the first draw or text call fails on the null stroke, paint or font.
		this(env, g, STROKE_DEFAULT, PAINT_DEFAULT, FONT_DEFAULT);
	}

	protected ICGraphics(ICGfxEnvironment env, Graphics g, ICStroke stroke)
	{
		this(env, g, stroke, PAINT_DEFAULT, FONT_DEFAULT);
	}

	protected ICGraphics(ICGfxEnvironment env, Graphics g, ICStroke stroke, ICPaint paint)
	{
		this(env, g, stroke, paint, FONT_DEFAULT);
	}

	protected ICGraphics(ICGfxEnvironment env, Graphics g, ICStroke stroke, ICPaint paint, ICFont font)
	{
		this.awtGfx = g;
		this.env    = env;
		this.stroke = stroke;
		this.paint  = paint;
		this.font   = font;
		
		initAWTGfx();
	}

	/** 
	  * Retourne le système de mesure courant
	  * @see ICGraphics (MM1, MM10,...)
	 */
	public int getMetricSystem() { return env.mSystem; }
	
	/** 
	  * Modifie le système de mesure 
	  * @param mSystem	Numéro de système de mesure selon constantes
	  * @see ICGraphics (MM1, MM10,...)
	 */
	public void setMetricSystem(int mSystem) { env.init(mSystem); }

	/** Hook pour opération d'initialisation, ne fait rien de plus ici */
	public void initAWTGfx() {}

	/** Hook pour opération de 'reset', ne fait rien de plus ici */
	public void restoreAWTGfx() {}

	/** 
	  * Sauvegarde du système de mesure courant et le remplace par le nouveau spécifié.
	  * @param metricSystem 	Nouveau système de mesure
	  * @see ICGraphics (MM1, MM10, ...)
	 */
	public void storeMetricSystem(int metricSystem)
	{
		int mSystem = env.mSystem;
		
		// The device offset has to be undone while toDev still uses the old system. Switching
		// first would remove a wrongly scaled amount.
		awtGfx.translate(env.toDev(-tcx), env.toDev(-tcy));
			env.storeMetricSystem(metricSystem);
		// tcx and tcy are kept in logical units, so they are re-expressed in the new system before
		// the offset is reapplied. The AWT origin then stays at the same device position.
		tcx = ICGfxEnvironment.logToLog(mSystem, metricSystem, tcx);
		tcy = ICGfxEnvironment.logToLog(mSystem, metricSystem, tcy);
		awtGfx.translate(env.toDev(tcx), env.toDev(tcy));
	}

	/** 
	  * Restaure le système de mesure précédent.
	  * @see ICGraphics (MM1, MM10, ...)
	 */
	public void restoreMetricSystem()
	{
		// This is the same sequence as storeMetricSystem, converting from the system in force
		// before the restore to the one restored.
		int mSystem = env.mSystem;

		awtGfx.translate(env.toDev(-tcx), env.toDev(-tcy));
			env.restoreMetricSystem();
		tcx = ICGfxEnvironment.logToLog(mSystem, env.mSystem, tcx);
		tcy = ICGfxEnvironment.logToLog(mSystem, env.mSystem, tcy);
		awtGfx.translate(env.toDev(tcx), env.toDev(tcy));
	}

// ------------------------------------------------------------------------------------------------
// -> Envoi de primitives graphiques
// ------------------------------------------------------------------------------------------------
	/** Bascule contexte graphique en mode Normal */
	public void setPaintMode()
	{
		awtGfx.setPaintMode();
	}

	/** Bascule contexte graphique en mode XOR avec la couleur c */
	public void setXORMode(Color c)
	{
		awtGfx.setXORMode(c);
	}

	/** Retourne la couleur globale */
	public Color getColor() 
	{ 
		return awtGfx.getColor();
	}

	/** Fixe la couleur globale */
	public void setColor(Color c)
	{
		// This replaces the stroke and paint with new objects of that color. The AWT context color
		// is not touched, so getColor can still report a different color.
		stroke = env.createStroke(ICStroke.STYLE_CONTINUOUS, c);
		paint  = env.createPaint(0, c);
	}

	public FontMetrics getFontMetrics()
	{
		return awtGfx.getFontMetrics();
	}
	
	public FontMetrics getFontMetrics(Font f)
	{
		return awtGfx.getFontMetrics(f);
	}

	public ICGfxEnvironment getEnv()
	{
		return env;
	}

	public Graphics getAWTGraphics()
	{
		return awtGfx;
	}

// ------------------------------------------------------------------------------------------------
// -> Etat d'impression
// ------------------------------------------------------------------------------------------------	
	protected boolean isPrinting;
	
	public void startPrinting()
	{
		isPrinting = true;
	}
	
	public void endPrinting()
	{
		isPrinting = false;
	}
	
	public boolean isPrinting()
	{
		return isPrinting;
	}
// ------------------------------------------------------------------------------------------------
// -> Gestion de la profondeur, les dessins êtant écartés d'un repère fixe. On s'autorise un 
// décalage(translate) permettant de glisser le repère d'origine dans toutes les directions avec,
// comme unité constante l'espacement initial. L'origine est fixée à 0.0
// ------------------------------------------------------------------------------------------------	
	/** Origine courante du repère */
	protected int tcx = 0,
					  tcy = 0;

	/** Décalage de l'exécution graphique */
	public void translate(int dx, int dy)
	{
		// The origin accumulates in logical units, but the AWT context is shifted in device units
		// at the scale in force right now.
		tcx += dx;
		tcy += dy;
		awtGfx.translate(env.toDev(dx), env.toDev(dy));
	}

	public int toDev(int i) { return env.toDev(i); }
	
	public double toDev(double d) { return env.toDev(d); }

	public Point toDev(Point p) { return env.toDev(p); }

	public Dimension toDev(Dimension d) { return env.toDev(d); }

	public Size toDev(Size s) { return env.toDev(s); }
	
	public Rectangle toDev(Rectangle r) { return env.toDev(r); }
	
	public Insets toDev(Insets i) { return env.toDev(i); }

	public ICInsets toDev(ICInsets i) { return env.toDev(i); }

	public int toLog(int i) { return env.toLog(i); }

	public double toLog(double d) { return env.toLog(d); }

	public Point toLog(Point p) { return env.toLog(p); }

	public Dimension toLog(Dimension d) { return env.toLog(d); }
	
	public Size toLog(Size s) { return env.toLog(s); }

	public Rectangle toLog(Rectangle r) { return env.toLog(r); }
	
	public Insets toLog(Insets i) { return env.toLog(i); }

	public ICInsets toLog(ICInsets i) { return env.toLog(i); }

	public int toDev(int o, int i) { return env.toDev(o, i); }

	public int toLog(int o, int i) { return env.toLog(o, i); }
	
	public double toLog(int o, double d) { return env.toLog(o, d); }
	
	public String toString()
	{
		return new StringBuilder().append("ICGraphics[")
											.append("dpi=")
											.append(env.dpi)
											.append(", ")
											.append("mSystem=")
											.append(env.mSystem)
											.append("font=")
											.append(awtGfx.getFont())
											.append(", ")
											.append("color=")
											.append(awtGfx.getColor())
											.append(", ")
											.append("zoom=")
											.append(env.zoom)
											.append("]")
											.toString();
	}
	
// ------------------------------------------------------------------------------------------------	
// --> Crayon/Styloc
// ------------------------------------------------------------------------------------------------	
	/** Assigne un nouveau crayon, héritage de la couleur de fond */
	public void use(ICStroke stroke) { this.stroke = stroke; }

	/** Nouveau crayon, héritage de la couleur de trait */
	public void use(ICPaint paint) { this.paint = paint; }

	/** Assigne un textColor et Paint, héritage de la couleur de fond */
	public void use(ICStroke stroke, ICPaint paint) 
	{ 
		this.stroke = stroke;
		this.paint = paint;
	}

	public void use(ICFont font) { this.font = font; }

// ------------------------------------------------------------------------------------------------	
// --> Primitives : unité logique -> conversion au pixel
// -----------------------------------------------------------------------------------------------	
	/** Trace ligne */
	public void drawLine(Point p1 , Point p2)
	{
		drawLine(p1.x, p1.y, p2.x, p2.y);
	}

	/** Trace ligne */
	public void drawLine(int x1,int y1,int x2,int y2)
	{
		if (stroke.isVisible()) stroke.drawLine(this,	env.toDev(x1), env.toDev(y1), 
																	env.toDev(x2), env.toDev(y2) );
	}

	/** Trace rectangle défini par ses 4 coordonnées */
	public void drawRect(ICInsets ic)
	{
		if (stroke.isVisible()) {
			// A new instance is converted, so the caller's insets are not rescaled.
			ic = env.toDev(new ICInsets(ic));
			// min and abs normalise insets whose left/right or top/bottom are swapped, so they
			// still draw a positive-size rectangle.
			stroke.drawRect(this, Math.min(ic.left, ic.right),   Math.min(ic.top,ic.bottom),
											Math.abs(ic.getWidth()), Math.abs(ic.getHeight()) );
		}
	}

	public void drawRect(Insets insets)
	{
		if (stroke.isVisible()) {
			// The edges are ordered before conversion, which keeps the width and height
			// non-negative.
			int left   = env.toDev(Math.min(insets.left, insets.right)), 
				 top    = env.toDev(Math.min(insets.top, insets.bottom)),
				 right  = env.toDev(Math.max(insets.left, insets.right)), 
				 bottom = env.toDev(Math.max(insets.top, insets.bottom));
			stroke.drawRect(this, left, top, (right - left), (bottom - top));
		}
	}

	/** Trace rectangle défini dans env */
	public void drawRect(Rectangle r)
	{
		if (stroke.isVisible()) {
			r = env.toDev(new Rectangle(r));
			stroke.drawRect(this, r.x, r.y, r.width, r.height);
		}
	}
	
	
	/** Trace rectangle défini dans env */
	public void drawRect(int x, int y, int width, int height)
	{
		if (stroke.isVisible()) {
			// Each value is converted on its own, so the device width may differ by rounding from
			// toDev(x+width)-toDev(x).
			stroke.drawRect(this , env.toDev(x), env.toDev(y), env.toDev(width), env.toDev(height));
		}
	}
	
	/** Trace ovale */
	public void drawOval(int x, int y, int width, int height)
	{
		if (stroke.isVisible()) {
			// The AWT color is left set to the stroke color after this call.
			awtGfx.setColor(stroke.getColorInstance());
			awtGfx.drawOval(env.toDev(x), env.toDev(y), env.toDev(width), env.toDev(height));
		}
	}
	
	/** Trace arc */
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
	{
		if (stroke.isVisible()) {
			awtGfx.setColor(stroke.getColorInstance());
			awtGfx.drawArc(env.toDev(x), env.toDev(y), env.toDev(width), env.toDev(height), startAngle, arcAngle);
		}
	}
	
	/** Ligne polygonale conversions faites */
	public void drawPolyline(int[] xpoints, int[] ypoints)
	{
		if (stroke.isVisible()) {
			// In DEVICE mode the caller's arrays are passed through unchanged. Otherwise converted
			// copies are used and the inputs are never modified.
			if (env.mSystem == DEVICE) {
				stroke.drawPolyline(this, xpoints, ypoints);
			}
			else {
				// This assumes ypoints is at least as long as xpoints. A shorter ypoints throws
				// ArrayIndexOutOfBoundsException.
				int[] dxpoints = new int[xpoints.length];
				int[] dypoints = new int[ypoints.length];
				
				for (int i = (xpoints.length - 1); i >= 0; i--) {
					dxpoints[i] = env.toDev(xpoints[i]);
					dypoints[i] = env.toDev(ypoints[i]);
				}
				stroke.drawPolyline(this, dxpoints, dypoints);
			}
		}
	}
	
	/** Trace polygone avec les styloc*/
	public void drawPolygon(int[] xpoints, int[] ypoints)
	{
		if (stroke.isVisible()) {
			if (env.mSystem == DEVICE) {
				stroke.drawPolygon(this, xpoints, ypoints);
			}
			else {
				int[] dxpoints = new int[xpoints.length];
				int[] dypoints = new int[ypoints.length];
				for (int i = (xpoints.length - 1); i >= 0; i--) {
					dxpoints[i] = env.toDev(xpoints[i]);
					dypoints[i] = env.toDev(ypoints[i]);
				}
				stroke.drawPolygon(this, dxpoints, dypoints);
			}
		}
	}

	/** Trace rectangle plein défini par ses 4 coordonnées */
	public void fillRect(ICInsets ic)
	{
		// The fill is drawn before the outline, so the stroke stays visible on top of the paint.
		ic = env.toDev(new ICInsets(ic));
		if (paint.isVisible()) {
			paint.drawRect(this, Math.min(ic.left, ic.right),   Math.min(ic.top,ic.bottom),
										Math.abs(ic.getWidth()), Math.abs(ic.getHeight()) );
		}
		if (stroke.isVisible()) {
			stroke.drawRect(this, Math.min(ic.left, ic.right),   Math.min(ic.top,ic.bottom),
										 Math.abs(ic.getWidth()), Math.abs(ic.getHeight()) );
		}
	}
	
	/** Trace rectangle plein défini par ses 4 coordonnées */
	public void fillRect(Insets insets)
	{
		// The conversion happens even when nothing is visible, unlike drawRect, which checks the
		// stroke first.
		int left   = env.toDev(Math.min(insets.left, insets.right)), 
			 top    = env.toDev(Math.min(insets.top, insets.bottom)),
			 right  = env.toDev(Math.max(insets.left, insets.right)), 
			 bottom = env.toDev(Math.max(insets.top, insets.bottom));
		
		if (paint.isVisible()) {
			paint.drawRect(this , left, top, (right - left), (bottom - top) );
		}
		if (stroke.isVisible()) {
			stroke.drawRect(this , left, top, (right - left), (bottom - top) );
		}
	}
	
	public void fillRect(Rectangle r)
	{
		r = env.toDev(new Rectangle(r));
		if (paint.isVisible()) {
			paint.drawRect(this , r.x, r.y, r.width, r.height);
		}
		if (stroke.isVisible()) {
			stroke.drawRect(this , r.x, r.y, r.width, r.height);
		}
	}
	


	/** Trace rectangle plein défini dans env */
	public void fillRect(int x, int y, int width, int height)
	{
		if (paint.isVisible()) {
			paint.drawRect(this , env.toDev(x), env.toDev(y), env.toDev(width), env.toDev(height));
		}
		if (stroke.isVisible()) {
			stroke.drawRect(this , env.toDev(x), env.toDev(y), env.toDev(width), env.toDev(height));
		}
	}
	
	/** Trace ovale plein défini dans env */
	public void fillOval(int x, int y, int width, int height)
	{
		if (paint.isVisible()) {
			// The paint and stroke colors are set on the AWT context in turn, which leaves the
			// stroke color there when the stroke is visible.
			awtGfx.setColor(paint.getColorInstance());
			awtGfx.fillOval(env.toDev(x), env.toDev(y), env.toDev(width), env.toDev(height));
		}
		if (stroke.isVisible()) {
			awtGfx.setColor(stroke.getColorInstance());
			awtGfx.drawOval(env.toDev(x), env.toDev(y), env.toDev(width), env.toDev(height));
		}
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle)
	{
		if (paint.isVisible()) {
			awtGfx.setColor(paint.getColorInstance());
			awtGfx.fillArc(env.toDev(x), env.toDev(y), env.toDev(width), env.toDev(height), startAngle, arcAngle);
		}
		if (stroke.isVisible()) {
			awtGfx.setColor(stroke.getColorInstance());
			awtGfx.drawArc(env.toDev(x), env.toDev(y), env.toDev(width), env.toDev(height), startAngle, arcAngle);
		}
	}
	
	/** Trace polygone avec les styloc*/
	public void fillPolygon(int[] xpoints, int[] ypoints)
	{
		int[] dxpoints = xpoints,
				dypoints = ypoints;
		
		// Both the fill and the outline share one converted copy, so the conversion runs once.
		if (env.mSystem != DEVICE) {
			dxpoints = new int[xpoints.length];
			dypoints = new int[ypoints.length];
			for (int i = (dxpoints.length - 1); i >= 0; i--) {
				dxpoints[i] = env.toDev(xpoints[i]);
				dypoints[i] = env.toDev(ypoints[i]);
			}
		}

		if (paint.isVisible()) {
			paint.drawPolygon(this, dxpoints, dypoints);
		}
		if (stroke.isVisible()) {
			stroke.drawPolygon(this, dxpoints, dypoints);
		}
	}
		
// ------------------------------------------------------------------------------------------------
// --> Font
// ------------------------------------------------------------------------------------------------	
	/** Trace texte sur le graphique */
	public void drawString(String str, int x, int y)
	{
		if (font.isVisible()) {
			font.drawString(this, str, env.toDev(x), env.toDev(y));
		}
	}
	
	public boolean drawImage(Image img, int x, int y, ImageObserver observer) 
	{
		return awtGfx.drawImage(img, env.toDev(x), env.toDev(y), observer);
	}

	public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) 
	{
		return awtGfx.drawImage(img, env.toDev(x), env.toDev(y), env.toDev(width), env.toDev(height), observer);
	}
	
	public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) 
	{
		return awtGfx.drawImage(img, env.toDev(x), env.toDev(y), bgcolor, observer);
	}
	
	public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) 
	{
		return awtGfx.drawImage(img, env.toDev(x), env.toDev(y), env.toDev(width), env.toDev(height), bgcolor, observer);
	}
	
	public boolean drawImage(Image img, 
										 int dx1, int dy1, int dx2, int dy2,
										 int sx1, int sy1, int sx2, int sy2,
										 ImageObserver observer) 
	{
		// The source corners are converted too, so they are taken as logical units rather than
		// image pixels.
		return awtGfx.drawImage(img,  env.toDev(dx1), env.toDev(dy1), env.toDev(dx2), env.toDev(dy2),
											   env.toDev(sx1), env.toDev(sy1), env.toDev(sx2), env.toDev(sy2),
											   observer);
	}
	
	public boolean drawImage(Image img, 
			 int dx1, int dy1, int dx2, int dy2,
			 int sx1, int sy1, int sx2, int sy2,
			 Color bgcolor, ImageObserver observer) 
	{
		return awtGfx.drawImage(img,  env.toDev(dx1), env.toDev(dy1), env.toDev(dx2), env.toDev(dy2),
											   env.toDev(sx1), env.toDev(sy1), env.toDev(sx2), env.toDev(sy2),
											   bgcolor, observer);
	}

// E: Font
// ------------------------------------------------------------------------------------------------

	public void clearRect(int x, int y, int width, int height) 
	{
		awtGfx.clearRect(env.toDev(x), env.toDev(y),	env.toDev(width), env.toDev(height));
	}
	
	public void copyArea(int x, int y, int width, int height, int dx, int dy)
	{
		awtGfx.copyArea(env.toDev(x), env.toDev(y), env.toDev(width), env.toDev(height), env.toDev(dx), env.toDev(dy));
	}

	public Rectangle getClipBounds() 
	{
		// The device clip is returned in logical units. It reflects any AWT translation applied
		// through translate.
		return env.toLog(awtGfx.getClipBounds());
	}
	
	public void clipRect(int x, int y, int width, int height)
	{
		awtGfx.clipRect(env.toDev(x), env.toDev(y), env.toDev(width), env.toDev(height));
	}
	
	public void setClip(int x, int y, int width, int height)
	{
		awtGfx.setClip(env.toDev(x), env.toDev(y), env.toDev(width), env.toDev(height));
	}

	public static int getScreenResolution()
	{
		return Toolkit.getDefaultToolkit().getScreenResolution();
	}
	
}
