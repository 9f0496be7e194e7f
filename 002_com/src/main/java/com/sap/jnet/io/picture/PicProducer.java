package com.sap.jnet.io.picture;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetException;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 A <i>PicProducer</i> creates an {@link BufferedImage image} 
 or a {@link #write(OutputStream) byte stream} of a graph in one of the
 formats defined in {@link Format Format.names}.
*/
public abstract class PicProducer
{
	/**
	 The graph this picture is produced from.
	*/
	protected JNetGraphPic graph_ = null;
	/**
	 Determines the properties of this producer.
	*/
	protected Properties props_ = null;
	/**
	 The Graphics context rendering hints.
	*/
	protected RenderingHints rhs_ = null;

	/**
	 The last-used transformation. To be used then to compute nodes bounds for creating
	 image maps.
	*/
	private AffineTransform at_ = null;
	/**
	 The out of memory error message.
	*/
  private static String oomeMsg_ = null;

	/**
	 Package prefix of the producer implementation classes.
	*/
	private static final String CN_PREF = "com.sap.jnet.io.picture.";

	///
	PicProducer() {}

	/**
	 Sets this producer's graph.
	 @param	graph
	 						the {@link JNetGraphPic graph} to be processed.
	*/
	public void setGraph(JNetGraphPic graph)
	{
		graph_ = graph;
	}

	/**
	 Gets this producer's graph.
	 @return
	 				the producer's graph.
	*/
	public JNetGraphPic getGraph()
	{
		return graph_;
	}

	/**
	 Returns the image format. This pivotal property selects the format the graph is 
	 picture produced of.
	 @return
	 				the image format as enum value in {@link Format Format.}.
	*/
	public abstract int getFormat();

	/**
	 Writes binary picture data to the specified <i>OutputStream</i>.
	 @param out
	 				the <i>OutputStream</i>.
	*/
	public abstract void write(OutputStream out);

	/**
	 Gets the bounds of the nodes of the graph this producer is with. The node bounds are defined in
	 coordinate system of the last used <i>Graphics</i> context <i>Transform</i>;
	 {@link #createImage} is called first if no image has been drawn yet.
	 @return
	 				the array of {@link JNetGraphPic#getNodes nodes} bounds
	 @see JNetNodePic#getBounds JNetNodePic#getBounds
	*/
	public Rectangle[] getNodeBounds()
	{
		// Node bounds can only be mapped to image coordinates after a transform exists, so a
		// missing graph is rejected before any image is drawn.
		if (graph_ == null)
	    throw new IllegalArgumentException("PicProducer.createImage: JNetGraphPic not set.");

		// The first call renders an image just to record the transform; later calls reuse the
		// transform of the most recent drawing.
		if (at_ == null)
			createImage();

		// The cast assumes every node of a picture graph is a JNetNodePic; any other node type
		// throws ClassCastException here.
		JNetNodePic[] al = (JNetNodePic[])graph_.getNodes();
		Rectangle[] rs = new Rectangle[al.length];
		for (int i = 0; i < al.length; i++) {
			// we need to transform node bounds in AT (see drawImage)
			rs[i] = UG.transformRect(al[i].getBounds(), at_);
		}
		return rs;
	}

	/**
	 Generates per-node image map string for a client side image map definition.
	 @param name     the name of the map.
	 @param hrefPfx  the reference prefix.
	 @param alt      the alternative text.
	 @param target   the target window.
	 @return         an area definition for node bounds.
	*/
	public String createImageMap(String name, String hrefPfx, String alt, String target)
	{
		if (graph_ == null)
	    throw new IllegalArgumentException("PicProducer.createImageMap: JNetGraphPic not set.");

		// Name, prefix, alt, target and IDs are inserted verbatim, without escaping of quotes or
		// markup.
		String ret = "<map name=\""+name+"\">\n";
		Rectangle[] rs = getNodeBounds();

		// node IDs are taken from graph_.getNodes() in the same order as the bounds
		JNetNode[] nodes = graph_.getNodes();
		// The ids array is sized from the bounds array; both come from the same getNodes() call
		// order, so index i names the node of rs[i].
		String[] ids = new String[rs.length];
		for (int inode = 0; inode < nodes.length; inode++)
			ids[inode] = nodes[inode].getID();

		for (int ibds = 0; ibds < rs.length; ibds++) {

			// Area coordinates are left,top,right,bottom, so right and bottom are x+width and
			// y+height; bounds 10,20 with size 30x40 give "10,20,40,60".
			String line = "<area shape=\"rect\" coords=\""+
				rs[ibds].x + "," + rs[ibds].y + "," +
				(rs[ibds].x+rs[ibds].width) + "," + (rs[ibds].y+rs[ibds].height) +
				"\" href=\"" + hrefPfx + ids[ibds] + "\"";
			// Empty or null alt and target are left out instead of being written as empty
			// attributes.
			if (U.isString(alt))
				line += " alt=\"" + alt + "\"";
			if (U.isString(target))
				line += " target=\"" + target + "\"";
			line += ">\n";
			ret += line;
		}
		ret += "</map>\n";

		return ret;
	}

	/**
	 Generates per-label image map string for a client side image map definition.
	 @param name     the name of the map.
	 @param hrefPfx  the reference prefix.
	 @param alt      the alternative text.
	 @param target   the target window.
	 @param separ    the node label parts separator (<b>.</b> if <i>null</i>).
	 @return         an area definition for labels bounds.
	 @see AffineTransform
	*/
	public String createImageMapLabels(String name, String hrefPfx, String alt, String target, String separ)
	{
		if (graph_ == null)
	    throw new IllegalArgumentException("PicProducer.createImageMap: JNetGraphPic not set.");

		// A null separator becomes ".", so label 2 of node "N1" links to hrefPfx + "N1.2".
		if (separ == null) separ = ".";

		String ret = "<map name=\""+name+"\">\n";
		String line;
		Rectangle r;

		JNetNode[] nodes = graph_.getNodes();
		for (int inode = 0; inode < nodes.length; inode++) {
			String nid = nodes[inode].getID();
			int nlabs = ((JNetNodePic)nodes[inode]).getNumLabels();

			for (int ilab = 0; ilab < nlabs; ilab++) {
				r = ((JNetNodePic)nodes[inode]).getLabelBounds(ilab);
				// Unlike createImageMap, no image is drawn here; before the first drawing the
				// label bounds stay in graph coordinates.
				if (at_ != null)  // same as above
					r = UG.transformRect(r, at_);
				line = "<area shape=\"rect\" coords=\""+
					r.x + "," + r.y + "," +
					(r.x + r.width) + "," + (r.y + r.height) +
					"\" href=\"" + hrefPfx + nid + separ + Integer.toString(ilab) + "\"";;
				if (U.isString(alt))
					line += " alt=\"" + alt + "\"";
				if (U.isString(target))
					line += " target=\"" + target + "\"";
				line += ">\n";
				ret += line;
			}
		}
		ret += "</map>\n";

		return ret;
	}

  /**
   Gets the image size specified by the {@link #props_}.
   @return
   				the current image size; <b>null</b> if no size is given.
  */
  protected Dimension getSize()
  {
    // Both width and height must be positive; if either is missing, zero or not a number, no size
    // is returned and the size is derived from the graph.
    int w = U.parseInt(props_.getProperty(PicProducer.Props.names[PicProducer.Props.WIDTH]), -1);
    int h = U.parseInt(props_.getProperty(PicProducer.Props.names[PicProducer.Props.HEIGHT]), -1);
    return (w > 0 && h > 0) ? new Dimension(w, h) : null;
  }

  /**
   Gets the image zoom factor specified by the {@link #props_} {@link Props#ZOOM ZOOM}
   property.
   @return
   				the current zoom factor: the first word of the property value in percent
   				(negative if it is no number); 1.0 if the property is not set.
  */
  protected double getScale()
  {
    if (props_ == null)
      return 1.0;
    String zoom = props_.getProperty(PicProducer.Props.names[PicProducer.Props.ZOOM]);
    if (! U.isString(zoom))
      return 1.0;
    // "150 percent" yields 1.5; a non-numeric first word yields -1.0, which ImageProps reads as
    // "fit the scale to the image size".
    return (double)U.parseInt(U.getWord(zoom, 0), -100) / 100.0;
  }

  /**
   Gets the image offset specified by the {@link #props_}.
   @return
   				the current image offset value; 0 for each coordinate that is not given as an integer.
   @see #getInsets
   @see #getScale
  */
  protected Point getOffset()
  {
    Point ret = new Point();
    ret.x = U.parseInt(props_.getProperty(PicProducer.Props.names[PicProducer.Props.OFFSET_X]), 0);
    ret.y = U.parseInt(props_.getProperty(PicProducer.Props.names[PicProducer.Props.OFFSET_Y]), 0);
    return ret;
  }

  /**
   Checks whether the X or Y image offset, specified by corresponding {@link #props_},
   has the value "center".
   @param forX
              <i>true</i> for X, <i>false</i> for Y centered offset.
   @return
   				<i>true</i> - "center" geometry value; otherwise - <i>false</i>.
   @see #getInsets
   @see #getScale
   @see #getOffset
  */
  protected boolean isCentered(boolean forX)
  {
    String prop = forX ? PicProducer.Props.names[PicProducer.Props.OFFSET_X] :
    						PicProducer.Props.names[PicProducer.Props.OFFSET_Y];
    // Only the literal word "center", in any case, counts; a numeric offset is read by getOffset.
    return "CENTER".equalsIgnoreCase(props_.getProperty(prop));
  }

  /**
   Gets the image insets specified by the {@link #props_}.
   @return
   				the current image insets value; 0s if no {@link #props_} is set.
   @see #getScale
   @see #getOffset
   @see #isCentered
  */
  protected Insets getInsets()
  {
    Insets ret = new Insets(0, 0, 0, 0);
    if (props_ == null)
      return ret;
    ret.top = U.parseInt(props_.getProperty(PicProducer.Props.names[PicProducer.Props.FRAME_TOP]), 0);
    ret.left = U.parseInt(props_.getProperty(PicProducer.Props.names[PicProducer.Props.FRAME_LEFT]), 0);
    ret.bottom = U.parseInt(props_.getProperty(PicProducer.Props.names[PicProducer.Props.FRAME_BOTTOM]), 0);
    ret.right = U.parseInt(props_.getProperty(PicProducer.Props.names[PicProducer.Props.FRAME_RIGHT]), 0);
    return ret;
  }

  /**
   Gets the image backcolor specified by the {@link #props_}.
   @return
   				the current image backcolor value; <i>null</i> for "TRANSPARENT".
   @see #getScale
   @see #getOffset
  */
  protected Color getBackcolor()
  {
    if (props_ == null)
      return Color.white;
    String prop = props_.getProperty(PicProducer.Props.names[PicProducer.Props.BACKCOLOR]);
    // Transparency is reported as null so the caller can pick a fully transparent color.
    if ("TRANSPARENT".equalsIgnoreCase(prop))
      return null;
    try
    {
      // Color.decode accepts decimal, "0x", "#" or leading-0 octal; a missing property or bad text
      // makes it throw, giving white.
      Color c = Color.decode(prop);
      if (c != null)  // valid hex color (single word)
        return c;
    }
    catch (Exception e)
    {
    	UTrace.dump(e);
      return Color.white;
    }
    return Color.white;
  }

  /**
   Image geometry derived from the producer properties.
   If only a size is given, the scale is fitted to it; if no size is given,
   it is computed from the graph bounds and the scale.
  */
  public class ImageProps
  {
		Color backColor;
    Rectangle bdsGraph;
    Dimension szImage;
    Point offset;
    Insets insets;
    double scale;

    /**
     Gets current image size.
     @return
     				image dimension in points
    */
    public Dimension getImageSize()
    {
      return szImage;
    }

    ///
    public ImageProps()
    {
      // Order matters: scale and size are read first because a negative scale means "fit to size"
      // and a null size means "derive from scale".
      backColor = PicProducer.this.getBackcolor();
      szImage = PicProducer.this.getSize();
      offset = PicProducer.this.getOffset();
      insets = PicProducer.this.getInsets();
      scale = PicProducer.this.getScale();

      PrintStream prout = null;
      if (graph_.getJNetInstance().getTraceLevel() > 1)
        prout = graph_.getJNetInstance().getTracingStream();
      if (null != prout)
      {
        prout.println("...: Parameters :...");
        prout.println(".backColor="+backColor);
        prout.println(".szImage="+szImage);
        prout.println(".scale="+scale);
        prout.println(".offset="+ offset +
                      (PicProducer.this.isCentered(true) ? ", Center X" : "") +
                      (PicProducer.this.isCentered(false) ? ", Center Y" : ""));
        prout.println(".insets="+insets);
      }

      // Alpha 0 makes the fill invisible on ARGB images; on the RGB image used for JPEG it is
      // painted as plain color.
      if (backColor == null)  // transparency
        backColor = new Color(255, 255, 255, 0);

      // A fit-to-size scale needs a size, so without one the zoom falls back to 100%.
      if (scale < 0 && szImage == null) {
        if (null != prout)
          prout.println("Zoom re-set to 100% (no image size given)");
        scale = 1;
      }

      bdsGraph = graph_.getBounds();
      // The smaller ratio keeps the whole graph inside the given size; graph 200x100 in a 100x100
      // image gives scale 0.5.
      if (scale < 0)  // no scale, image size given only
        scale = Math.min((double)szImage.width / (double)bdsGraph.width,
        								 (double)szImage.height / (double)bdsGraph.height);
      if (szImage == null) {  // no image size, scale given only
      	// One extra unit is added to each side; scale 2.0 and graph width 99 give width 200.
      	szImage = new Dimension(
          (int)(scale * (double)(bdsGraph.width + 1)),
          (int)(scale * (double)(bdsGraph.height + 1)));
        // Truncation below 100% can cut the last pixel off, so one pixel is added in each
        // direction.
        if (scale < 1.) {  // compensate for rounding down
          szImage.width += 1;
          szImage.height += 1;
        }
      }
      // Insets are added to the image size
      szImage.width += insets.left + insets.right;
      szImage.height += insets.top + insets.bottom;

      // Centering uses the drawing area inside the insets; area 300 with scaled graph 200 gives
      // x-offset 50. It overrides any numeric offset.
      if (PicProducer.this.isCentered(true))
        offset.x = (szImage.width - insets.left - insets.right -
        						(int)(scale * (double)(bdsGraph.width + 1))) / 2;
      if (PicProducer.this.isCentered(false))
	      offset.y = (szImage.height - insets.top - insets.bottom -
        						(int)(scale * (double)(bdsGraph.height + 1))) / 2;
    }
  }

  /**
   Creates rendered picture graphic image only in this producer's {@link #getFormat format}.
   @return
   				the rendered picture {@link BufferedImage image}.
  */
  public BufferedImage createImage()
  {
    if (graph_ == null)
    	throw new IllegalArgumentException("PicProducer.createImage: JNetGraphPic not set.");

    // adjust image properties
    ImageProps imgProps = new ImageProps();

    // determine Graphics context rendering hints
    if (rhs_ == null) {
      // Parameter 65 of the JNet instance holds the hints as a properties string; hints are built
      // once and kept for later images.
      String hs = graph_.getJNetInstance().getParam(JNet.Params.RENDERING_HINTS);  // rendering hints parameter
      if (U.isString(hs))
	      rhs_ = UG.createRenderingHints(U.parseProperties(hs));
    }

    // create image buffer
    // INT_ARGB: support transparency
    // INT_RGB: for JPEG
    BufferedImage bufImg = null;
    // JPEG has no alpha channel, so only that format gets an RGB buffer; all others keep
    // transparency with ARGB.
    int imgType = getFormat() == Format.JPG ?
      BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;
    // The message is built before allocation, because after an OutOfMemoryError there may be no
    // memory to build it.
    oomeMsg_ = "PicProducer.createImage: Image too big: " +
               imgProps.szImage.width + "x" + imgProps.szImage.height;
    try {
      bufImg = new BufferedImage(imgProps.szImage.width, imgProps.szImage.height, imgType);
    } catch (OutOfMemoryError e) {
      UTrace.out.println("*** " + oomeMsg_);
      // The error is logged with the requested size and rethrown, not swallowed.
      throw e;
    }

    // delegate to protected drawImage()
    drawImage(bufImg.createGraphics(), imgProps);

    return bufImg;
  }

  /** 
   Draws rendered picture graphic image.
   @param g2d
              the graphic context to be drawn to.
   @param imgProps
              the rendered image parameters; <i>null</i> if no parameters specififed.
  */
  protected void drawImage(Graphics2D g2d, ImageProps imgProps)
  {
    if (graph_ == null)
      throw new IllegalArgumentException("PicProducer.drawImage: JNetGraphPic not set.");
    if (g2d == null)
      throw new IllegalArgumentException("PicProducer.drawImage: no Graphics context.");
      
    // Without parameters the geometry is computed from the current properties, as createImage
    // does.
    if (null == imgProps)
      imgProps = new ImageProps();
    
    PrintStream prout = null;
    if (graph_.getJNetInstance().getTraceLevel() > 1)
      prout = graph_.getJNetInstance().getTracingStream();
    
    // set Graphics context rendering hints
    if (rhs_ != null)
      g2d.addRenderingHints(rhs_);
    
    // paint image area with backcolor
    g2d.setColor(imgProps.backColor);
    // The fill covers the whole image, insets included, before any transform is applied.
    g2d.fillRect(0, 0, imgProps.szImage.width, imgProps.szImage.height);

    // shift to frame
    g2d.translate(imgProps.insets.left, imgProps.insets.top);
    // shift to offset
    g2d.translate(imgProps.offset.x, imgProps.offset.y);

    if (null != prout)
    {
      prout.println("...: Actual values :...");
      prout.println(".backColor="+imgProps.backColor);
      prout.println(".Graph Bounds: "+imgProps.bdsGraph);
      prout.println(".szImage="+imgProps.szImage);
      prout.println(".scale="+imgProps.scale);
      prout.println(".offset: x="+imgProps.offset.x+", y="+imgProps.offset.y);
    }

    // scale
    g2d.scale(imgProps.scale, imgProps.scale);

    // shift to graph base
    g2d.translate(-imgProps.bdsGraph.x, -imgProps.bdsGraph.y);
    // The stored transform maps graph coordinates to image pixels and is what getNodeBounds and
    // the label map use.
    at_ = g2d.getTransform();  // actual Transform
    if (null != prout)
      prout.println(".AT: "+at_);

    graph_.draw(g2d, false);
  }

  /** 
   Draws rendered picture graphic image.
   @param g2d
              the graphic context to be drawn to.
  */
  public void drawImage(Graphics2D g2d)
  {
  	drawImage(g2d, null);
  }

  /**
   Get the names of the specified format's producer implementation classes, in the order
   they are to be tried.
   @param format
   				the format (one of static constants in {@link Format}).
   @return
   				the array of class names or <i>null</i> if the format has no implementation.
  */
  private static final String[] getClassNamesForFormat(int format)
  {
  	// Index 0 holds the primary class and index 1 an optional alternative; callers try them in
  	// order until one loads.
  	String[] ret = new String[1];
    switch (format) {
      // PNG and JPG fall through to the BMP check and then to the shared class-name assignment; on
      // 1.5 or later the BMP check replaces the array again with the same alternative.
      case Format.PNG:
      case Format.JPG:
      		// ImageIO producer as alternative (Java 1.4 and later)
          if (U.getJavaVersion(2) >= 14L) {
          	ret = new String[2];
          	ret[1] = "com.sap.jnet.io.picture.imageio.PicProducer"+Format.names[format];
          }
      // BMP falls through to set ret[0] to the JIMI producer class.
      case Format.BMP:
      		// ImageIO producer as alternative (Java 1.5 and later)
          if (U.getJavaVersion(2) >= 15L) {
          	ret = new String[2];
          	ret[1] = "com.sap.jnet.io.picture.imageio.PicProducer"+Format.names[format];
          }
      case Format.PSD:
      case Format.CMU:
      case Format.PICT:
      case Format.PCX:
      case Format.TGA:
        ret[0] = "com.sap.jnet.io.picture.jimi.PicProducer"+Format.names[format];
        break;
      case Format.SVG:
        ret[0] = "com.sap.jnet.io.picture.batik.PicProducerSVG";
        break;
      case Format.WMF:
        ret[0] = "com.sap.jnet.io.picture.wmfwriter.PicProducerWMF";
        break;
      case Format.EMF:
      case Format.PDF:
      case Format.PS:
      case Format.SWF:
        ret[0] = "com.sap.jnet.io.picture.freehep.PicProducer"+Format.names[format];
        break;
      // Formats with no producer class, such as GIF or TIFF, give null, which createPicProducer
      // reports as unsupported.
      default:
        ret = null;
    }
    return ret;
  }

  /**
   Creates the appropruate <i>PicProducer</i> for this graph and specified format.
   * @param net
   * 				the JNet instance.
   * @param format
   * 				the image format.
   * @exception JNetException 
   * 				thrown if a PicProducer cannot be created
   @return
   				the corresponding producer instance.
  */
  private static PicProducer createPicProducer(JNet net, String format)
  {
    PicProducer picBld = null;
    // The format name is looked up ignoring case; unknown names fail before any class is loaded.
    int eformat = Format.indexOf(Format.names, format, true);
    if (eformat == -1)
      throw new JNetException(net, (short) 1,
        "PicProducer: unknown picture format: " + format);
  	String[] clsnames = getClassNamesForFormat(eformat);
    if (U.isNonEmptyArray(clsnames)) {
	    for (int icls = 0; icls < clsnames.length && null == picBld; icls++) {
	    	if (null != net && net.getTraceLevel() > 1)
	        UTrace.out.println("...["+format+"/"+eformat+"/"+icls+"] cn="+clsnames[icls]);
	      try {
	        // Classes are loaded by name, so a format is available only when its producer class
	        // and libraries are present at run time.
	        picBld = (PicProducer)Class.forName(clsnames[icls]).newInstance();
          if (null != net && net.getTraceLevel() > 1)
            UTrace.out.println("...pp="+picBld);
	      }
	      catch (VirtualMachineError e) {  // OutOfMemoryError, InternalError, UnknownError etc
          UTrace.dump(e); throw e;  // don't try to continue
	      }
	      catch (ThreadDeath e) {  // thread stop
          UTrace.dump(e); throw e;  // don't try to continue
	      }
	      catch (Throwable e) {
	        UTrace.dump(e);
          if (null != net)
            if (net.getTraceLevel() > 1)
              UTrace.out.println("*** "+e);
	      }
	    }
    }
    // Reached when every candidate class failed to load or instantiate, or none exists.
    if (picBld == null) {
      throw new JNetException(net, (short) 1,
        "PicProducer: unsupported picture format: " + format);
    }
    return picBld;
  }

  /**
   Creates the appropruate <i>PicProducer</i> for this graph and specified format.
   * @param format
   * 				the image format.
   * @param graph
   * 				the graph to be used in this producer.
   * @param props
   * 				the {@link PicProducer.Props properties} to determine the picture;
   */
  public static PicProducer createPicProducer
    (String format, JNetGraphPic graph, Properties props)
  {
  	return createPicProducer(format, graph, props, null);
  }
  
  /**
   Creates the appropruate <i>PicProducer</i> for this graph and specified format.
   * @param format
   * 				the image format.
   * @param graph
   * 				the graph to be used in this producer.
   * @param props
   * 				the properties to determine the picture, as defined in {@link Props}.
   * @param rhs
   * 				the graphics context rendering hints; <i>null</i> if none.
   @return
   				the corresponding instance.
  */
  public static PicProducer createPicProducer
    (String format, JNetGraphPic graph, Properties props, RenderingHints rhs)
  {
	  JNet net = null;
	  if (graph != null)
		  net = graph.getJNetInstance();
  	PicProducer picBld = createPicProducer(net, format);
	  if (null == picBld)
	  	return null;
    picBld.setGraph(graph);
    picBld.props_ = props;
    // Properties are never null after creation, so the property getters can read them without
    // checks.
    if (picBld.props_ == null)
      picBld.props_ = new Properties();
    picBld.rhs_ = rhs;
	  return picBld;
  }

  /* Named Enumerations */ 
  /**
   Picture formats.
   @see UNamedEnum
  */
  public static final class Format extends UNamedEnum
  {
    /** GIF - Graphics Interchange Format */
    public static final int GIF = 0;
    /** PNG - Portable Network Graphics */
    public static final int PNG = 1;
    /** JPEG - Joint Photographic Experts Group */
    public static final int JPG = 2;
    /** TIFF - Tagged Image File Format */
    public static final int TIFF = 3;
    /** PSD - Adobe Photoshop Format */
    public static final int PSD = 4;
    /** BMP - Windows Bitmap */
    public static final int BMP = 5;
    /** CMU - Carnegie Mellon University Raster Image */
    public static final int CMU = 6;
    /** PICT - Apple Macintosh PICT */
    public static final int PICT = 7;
    /** PCX - ZSoft Paintbrush */
    public static final int PCX = 8;
    /** TGA - Truevision Targa */
    public static final int TGA = 9;
    /** CUR - Windows Cursor */
    public static final int CUR = 10;
    /** ICO - Windows Icon */
    public static final int ICO = 11;
    /** XBM - X Bitmap Image File */
    public static final int XBM = 12;
    /** XPM - X Pixmap Image File */
    public static final int XPM = 13;
    /** VML - Vector Markup Language */
    public static final int VML = 14;
    /** SVG - Scalable Vector Graphics */
    public static final int SVG = 15;
    /** WMF - Windows Meta File */
    public static final int WMF = 16;
    /** EMF - Enhanced Meta File */
    public static final int EMF = 17;
    /** PDF - Adobe Portable Document Format */
    public static final int PDF = 18;
    /** PS - Adobe PostScript Document */
    public static final int PS = 19;
    /** Shockwave Flash File */
    public static final int SWF = 20;
    
    /**
     * Names are indexed by the constants above; their order must match the constant values from
     * GIF to SWF.
     */
    public static final String[] names = U.getEnumNames(Format.class, false, SWF);

    /**
     Gets MIME type for the passed <i>format</i>.
     @param format
     				the <i>format</i> value.
     @return
     				the MIME type for the <i>format</i>.
     @see #names
    */
  	public static final String getMimeType(int format)
  	{
  		switch (format)
  		{
  			case JPG :
  				return "image/jpeg";
  			case CMU :
  				return "image/cmu-raster";
  			case SVG :
  				return "image/svg+xml";
  			default :
  				// Other formats use their lowercased name, e.g. PNG gives "image/png"; ENGLISH
  				// locale avoids locale-dependent lowercasing.
  				return "image/"+names[format].toLowerCase(Locale.ENGLISH);
  		}
  	}
    
    /**
     Checks whether the image <i>format</i> is raster format.
     @param format
     				the image <i>format</i>.
     @return
     				<i>true</i>: the format is a raster one.
    */
    public static final boolean isRasterFormat(int format)
    {
      // Relies on raster formats having consecutive constants from GIF to XPM; new formats must
      // keep this order.
      return format >= GIF && format <= XPM;
    }

    /**
     The array of supported formats in the order of {@link #names}.
     It is lazy-initialized on first {@link #getSupportedFormats} call.
    */
    private static String[] supFormats_ = null;

    /**
     Gets the list of supported formats ordered as in {@link #names}.
     @param net
     				the JNet instance used when creating the producers.
     @return
     				the supported formats list; empty if none supported.
     @see #names
    */
    public static final String[] getSupportedFormats(JNet net)
    {
      // The result is cached on first call, so a later change of available classes or the net
      // argument is not seen.
      if (supFormats_ != null)
        return supFormats_;
      Vector al = new Vector();
      for (int i = 0; i < names.length; i++) {
        try {
          // A format counts as supported when a producer can be created; the instance is
          // discarded.
          PicProducer.createPicProducer(net, names[i]);
          al.add(names[i]);
        }
        catch (JNetException e)  // format not supported
        {
          UTrace.dump(e);
        }
      }
      supFormats_ = (String[])al.toArray(new String[al.size()]);
      return supFormats_;
    }
  }

  /**
   General producer property names.
   @see UNamedEnum
  */
  public static final class Props extends UNamedEnum
  {
    /** The image <i>width</i>. */
    public static final int WIDTH = 0;
    /** The image <i>height</i>. */
    public static final int HEIGHT = 1;
    /** The image top frame <i>thickness</i>. */
    public static final int FRAME_TOP = 2;
    /** The image left frame <i>thickness</i>. */
    public static final int FRAME_LEFT = 3;
    /** The image bottom frame <i>thickness</i>. */
    public static final int FRAME_BOTTOM = 4;
    /** The image right frame <i>thickness</i>. */
    public static final int FRAME_RIGHT = 5;
    /**
     The <i>zoom</i> factor in percent.
     @see Format#isRasterFormat
    */
    public static final int ZOOM = 6;
    /**
     The <i>left x-offset</i> of graph in the {@link #WIDTH} area.
     */
    public static final int OFFSET_X = 7;
    /**
     The <i>top y-offset</i> of graph in the {@link #HEIGHT} area.
     */
    public static final int OFFSET_Y = 8;
    /** The image <i>background color</i> (HexColor). */
    public static final int BACKCOLOR = 9;

    /**
     * Names are indexed by the constants above, from WIDTH to BACKCOLOR, and are the property keys
     * read by the getters.
     */
    public static final String[] names = U.getEnumNames(Props.class, false, BACKCOLOR);
  }
}
