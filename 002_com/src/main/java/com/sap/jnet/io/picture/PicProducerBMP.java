package com.sap.jnet.io.picture;

import java.io.OutputStream;

/**
 A <i>PicProducerBMP</i> is the {@link PicProducer} for the BMP format.

@see PicProducer
*/
public class PicProducerBMP extends PicProducer
{
	///
	protected PicProducerBMP() {}

	/*
	 @see PicProducer#getFormat
	*/
	public int getFormat()
	{
		// Selects the ARGB buffer in createImage, as for all formats except JPG.
		return Format.BMP;
	}

	/*
	 @see PicProducer#write
	*/
	public void write(OutputStream out)
	{
	}

}
