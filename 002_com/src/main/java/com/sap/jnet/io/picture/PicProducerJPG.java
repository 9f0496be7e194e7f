package com.sap.jnet.io.picture;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;

import java.io.OutputStream;

/**
 A <i>PicProducerJPG</i> is the {@link PicProducer} for the JPEG format.

@see PicProducer
*/
public class PicProducerJPG extends PicProducer
{
	///
	protected PicProducerJPG() {}

	/**
	 Gets the quality specified by the {@link #props_}.
	 @return
	 				the current quality value or -1 if undefined.
	 @see #getScale
	 @see #getOffset
	*/
	protected int getQuality()
	{
	  // Only the first word is parsed; a missing or non-numeric value gives -1, meaning no quality
	  // set.
	  return U.parseInt(U.getWord(props_.getProperty(PicProducerJPG.Props.names[PicProducerJPG.Props.QUALITY]), 0), -1);
	}

	/*
	 @see PicProducer#getFormat
	*/
	public int getFormat()
	{
		// This format makes createImage use an RGB buffer without alpha.
		return Format.JPG;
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
    /**
     The <i>quality</i> value.
    */
    public static final int QUALITY = 0;

    public static final String[] names = U.getEnumNames(Props.class, false, QUALITY);
  }
}
