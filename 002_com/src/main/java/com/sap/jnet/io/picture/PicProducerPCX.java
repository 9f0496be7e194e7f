package com.sap.jnet.io.picture;

import java.io.OutputStream;

/**
 A <i>PicProducerPCX</i> is the {@link PicProducer} for the PCX format.

@see PicProducer
*/
public class PicProducerPCX extends PicProducer
{
	///
	protected PicProducerPCX() {}

	/*
	 @see PicProducer#getFormat
	*/
	public int getFormat()
	{
		// Used by getMimeType to give "image/pcx".
		return Format.PCX;
	}

	/*
	 @see PicProducer#write
	*/
	public void write(OutputStream out)
	{
	}

}
