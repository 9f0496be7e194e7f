package com.briviVex.graphics;

import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.util.Hashtable;

/**
 * Receives pixels from an ImageProducer and writes them into the given ICRaster. State is a bit
 * set combining the flags below.
 */
public class ICPixelGrabber implements ImageConsumer
{
	/**
	 * These are instance constants, not static, so they are reached through an instance.
	 */
	public final int INACTIVE = 0x0001;     // Grabber currently inactive
	public final int ERROR = 0x0002;        // Grabber running into error
	public final int ABORT = 0x0004;        // Grabber has been aborted

	public final int GRABBING = 0x0010;     // Grabbing process in progress
	/**
	 * GRAB_CX and GRAB_CY are only set by setDimensions. grab resets the state, which clears them
	 * for each new run.
	 */
	public final int GRAB_CX = 0x0100;      // Image width valid
	public final int GRAB_CY = 0x0200;      // Image height valid

	ImageProducer producer;
	ICRaster raster;
	private int state = INACTIVE;


	public ICPixelGrabber(ImageProducer producer, ICRaster image)
	{
		this.producer = producer;
		this.raster = image;
	}

	/**
	 * @return         the state of grabbing
	 */
	public int getState() { return state; }

	/**
	 * Specifies whether grabbed data is valid and can be retrieved
	 *
	 * @return         if data can be grabbed
	 */
	public boolean isValid()
	{ return (((state&ERROR) == 0) && ((state&ABORT) == 0)); }


    /**
     * The dimensions method is called by this
     * <code>ImageProducer</code> to provide the <code>ImageConsumer</code>
     * with the dimensions of the image as it is defined within the image source.
     * Marks width and height as valid and creates the raster with these dimensions.
     *
     * @param      width   the width of the rectangle.
     * @param      height  the height of the rectangle.
     * @see        java.awt.image.ImageConsumer#setDimensions
     */
	public void setDimensions(int width, int height)
	{
		state |= GRAB_CX|GRAB_CY;
		// The raster is resized before any setPixels call, because the producer reports dimensions
		// first.
		raster.create(width,height);
	}


    /**
     * The properties method is called by this
     * <code>ImageProducer</code> to provide the <code>ImageConsumer</code>
     * with a list of named properties about the image. The properties are ignored.
     *
     * @param      props   a list of properties associated with an image.
     * @see        java.awt.image.ImageConsumer#setProperties
     */
	public void setProperties(Hashtable props) { }


    /**
     * The colorModel method is called by this
     * <code>ImageProducer</code> to provide a single
     * <code>ColorModel</code> object. It is ignored; each
     * <code>setPixels</code> call uses the model passed to it.
     *
     * @param      model   the specified <code>ColorModel</code>
     * @see        java.awt.image.ImageConsumer#setColorModel
     */
	public void setColorModel(ColorModel model){ }


    /**
     * The hints method is called by this <CODE>ImageProducer</CODE>
     * to provide information on the order and frequency in which the
     * <CODE>ImageConsumer</CODE> will receive the pixels. The hints are ignored.
     *
     * @param      hints   a set of hints that the <code>ImageConsumer</code>
     *		 uses to process the pixels
     * @see        java.awt.image.ImageConsumer#setHints
     */
	public void setHints(int hints){ }


    /**
     * The pixels method is called by this
     * <code>ImageProducer</code> to deliver the pixels of an image.
     * This particular method passes the pixels as bytes using the
     * specified <code>ColorModel</code> object. The pixel values are
     * stored in the specified array starting at the specified offset.
     *
     * @param      x       the X coordinate of the upper left pixel within
     *			the rectangle of pixels being delivered
     * @param      y       the Y coordinate of the upper left pixel within
     *			the rectangle of pixels being delivered
     * @param      w       the width of the rectangle of pixels
     * @param      h       the height of the rectangle of pixels
     * @param      model   the specified <code>ColorModel</code> object
     * @param      pix     the array of pixel values
     * @param      off     the offset into the <code>pix</code> array
     * @param      scansize the distance from one row of pixels to the next
     *			in the <code>pix</code> array
     */
	public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pix, int off, int scansize)
	{
		// Both setPixels variants walk column by column. Pixel (i, j) is read at off +
		// (j-y)*scansize + (i-x). For example, with x=2, y=1, off=0 and scansize=10, pixel (3, 2)
		// is read from index 11.
		for (int i=x; i<x+w; i++)
			for (int j=y; j<y+h; j++) {
				// Masking with 0xff turns the signed byte into an index from 0 to 255 before the
				// colour model lookup.
				raster.set( i, j, model.getRGB(pix[off + (j - y)*scansize + (i - x)]&0xff) );
			}
	}


    /**
     * The pixels method is called by this
     * <code>ImageProducer</code> to deliver the pixels of an image.
     * This particular method passes the pixels as integers using the
     * specified <code>ColorModel</code> object. The pixel values are
     * stored in the specified array starting at the specified offset.
     *
     * @param      x       the X coordinate of the upper left pixel within
     *			the rectangle of pixels being delivered
     * @param      y       the Y coordinate of the upper left pixel within
     *			the rectangle of pixels being delivered
     * @param      w       the width of the rectangle of pixels
     * @param      h       the height of the rectangle of pixels
     * @param      model   the specified <code>ColorModel</code> object
     * @param      pix     the array of pixel values
     * @param      off     the offset into the <code>pix</code> array
     * @param      scansize the distance from one row of pixels to the next
     *			in the <code>pix</code> array
     */
	public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pix, int off, int scansize)
	{
		for (int i=x; i<x+w; i++)
			for (int j=y; j<y+h; j++) {
				raster.set( i, j, model.getRGB(pix[off + (j - y)*scansize + (i - x)]) );
			}
	}


    /**
     * Grab the pixels of an image, waiting without time limit
     */
	public void grab() { grab(0); }


    /**
     * Grab the pixels of an image within the given timeout
     *
     * @param      timeout the timeout in milliseconds, 0 waits without limit.
     */
	public synchronized void grab(long timeout)
	{
		long end;
		// Plain assignment, not OR, clears every flag from a previous run, including ERROR and
		// ABORT.
		state = GRABBING;

		// Production may call imageComplete on this thread before the wait below. In that case the
		// loop sees GRABBING already cleared and never waits.
		producer.startProduction(this);
		// With timeout 0 this value is unused, because the loop only computes a delay when timeout
		// is nonzero.
		end = System.currentTimeMillis()+timeout;

		try {
			// The loop re-checks after every wakeup, so a spurious wakeup does not end the grab
			// early.
			while ((state&GRABBING) > 0) {
				long delay = 0;
				if (timeout!=0) {
					delay = end-System.currentTimeMillis();
					// A timeout ends the loop while GRABBING is still set; the error bit marks
					// the raster as incomplete and GRABBING is cleared below with INACTIVE.
					if (delay<=0) { state |= ERROR; break; }
				}
				// wait(0) blocks until notifyAll in imageComplete. wait releases this monitor,
				// which lets imageComplete enter.
				wait(delay);
			}
		} catch (InterruptedException e) { state &= ~GRABBING; state |= ERROR; return; }
		state &= ~GRABBING; state |= INACTIVE;
	}


    /**
     * The imageComplete method is called by this
     * <code>ImageProducer</code> when it has reconstructed a frame of
     * pixels requested by this <code>ImageConsumer</code>.
     * Updates the grabbing state, detaches from the producer and wakes up
     * waiting grab calls.
     *
     * @param      status  the status of image production.
     * @see        java.awt.image.ImageConsumer#imageComplete
     */
	public synchronized void imageComplete(int status)
	{
		// Every status clears GRABBING so the waiting loop in grab can exit. Any status other than
		// done or aborted counts as an error.
		switch (status) {
		case ImageConsumer.SINGLEFRAMEDONE:
		case ImageConsumer.STATICIMAGEDONE: state &= ~GRABBING; state |= INACTIVE; break;
		case ImageConsumer.IMAGEABORTED: state &= ~GRABBING; state |= ABORT; break;
		default: state &= ~GRABBING; state |= ERROR; break;
		}

		// Detaching before notifying stops further frames from reaching this consumer after the
		// grab is finished.
		producer.removeConsumer(this);
		notifyAll();

	}



}
