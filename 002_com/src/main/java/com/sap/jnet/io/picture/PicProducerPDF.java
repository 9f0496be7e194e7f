package com.sap.jnet.io.picture;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;

import java.io.OutputStream;

/**
 A <i>PicProducerPDF</i> is the {@link PicProducer} for the PDF format.

@see PicProducer
*/
public class PicProducerPDF extends PicProducer
{
	///
	protected PicProducerPDF() {}

	/*
	 @see PicProducer#getFormat
	*/
	public int getFormat()
	{
		// PDF is not a raster format according to Format.isRasterFormat.
		return Format.PDF;
	}

	/*
	 @see PicProducer#write
	*/
	public void write(OutputStream out)
	{
	}

  /**
   Producer property names.
   @see UNamedEnum
  */
  public static final class Props extends UNamedEnum
  {
    /** The <i>CSS usage flag</i>. */
    public static final int USE_CSS = 0;

    /**
     * The array holds only USE_CSS, the single property defined here.
     */
    public static final String[] names = U.getEnumNames(Props.class, false, USE_CSS);
  }
}
