package com.sap.jnet.io.picture;

import java.io.OutputStream;

/**
 A <i>PicProducerCMU</i> is the {@link PicProducer} for the CMU raster format.

@see PicProducer
*/
public class PicProducerCMU extends PicProducer
{
	///
	protected PicProducerCMU() {}

	/*
	 @see PicProducer#getFormat
	*/
	public int getFormat()
	{
		// Used by getMimeType to give "image/cmu-raster".
		return Format.CMU;
	}

	/*
	 @see PicProducer#write
	*/
	public void write(OutputStream out)
	{
	}

}
