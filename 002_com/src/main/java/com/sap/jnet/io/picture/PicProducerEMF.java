package com.sap.jnet.io.picture;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;

import java.awt.Toolkit;
import java.io.OutputStream;

/**
 A <i>PicProducerEMF</i> is the {@link PicProducer} for the EMF format.

@see PicProducer
*/
public class PicProducerEMF extends PicProducer
{
	///
	protected PicProducerEMF() {}

	/**
	 Gets the resolution specified by the {@link #props_}.
	 If no resolution is specified, the default toolkit screen resolution is used.
	 @return
	 				the current resolution value;
	 @see #getScale
	 @see #getOffset
	*/
	protected int getDPI()
	{
		// A missing or non-numeric value falls back to the screen resolution, which needs an
		// available AWT toolkit.
		return U.parseInt(props_.getProperty(PicProducerEMF.Props.names[PicProducerEMF.Props.DPI]),
			Toolkit.getDefaultToolkit().getScreenResolution());
	}

	/*
	 @see PicProducer#getFormat
	*/
	public int getFormat()
	{
		// EMF is not a raster format according to Format.isRasterFormat.
		return Format.EMF;
	}

	/*
	 @see PicProducer#write
	*/
	public void write(OutputStream out)
	{
	}

  /**
   General producer property names.
   @see UNamedEnum
  */
  public static final class Props extends UNamedEnum
  {
    /** The image <i>resolution</i> (number). */
    public static final int DPI = 0;

    public static final String[] names = U.getEnumNames(Props.class, false, DPI);
  }
}
