package com.sap.platin.wdp.contmgr.content;

import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.PersistenceManager;
import com.sap.platin.trace.T;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.ImageIcon;

/**
 * Decodes uncompressed 1, 4, 8, 16 and 24 bit bitmaps, and RLE8 and RLE4 ones, into an AWT Image.
 * It can also cache the raw bytes.
 */
public class WdpBMPContent {
	
	/**
	 * Loads a bitmap from the stream; the content is cached (option) if maxAge > 0.
	 * 
	 * @param inStream the stream the bitmap is read from
	 * @param urlString  the location (URL in String form) that should be loaded
	 * @param maxAge number of seconds the content should be cached.  0 for not cached.
	 * @return the loaded image, or null if an exception occured
	 */
	public Object loadContent(InputStream inStream, String urlString, long maxAge) {

		Object retVal = null;

		if (T.race("WDPCONTENT")) {
			T.race("WDPCONTENT", "WdpBMPContent.loadContent()");
		}
		try {
			byte[] BMPbytes = readBMPBytes(inStream);
			retVal = loadImageFromBmp(new BMP(BMPbytes));
			// lookup if/when to cache the image on local disk
			if (PersistenceManager.isCachingActive() && maxAge > 0) {
				// write image-bytes to disk
				String key = GuiUtilities.getMd5HexString(urlString);
				// The raw file bytes are cached, not the decoded image. The key is the MD5 hex of
				// urlString, so the same URL always maps to the same entry.
				writeImageToCache(key, maxAge, BMPbytes);

			}
		}
		catch (Exception e) {
			// Any failure, including a parse error, yields null.
			T.raceError("WdpBMPContent.loadContent() exception occured: " + e);
			retVal = null;
		}
		return retVal;

	}

	/**
	 * load an image from an BMP object
	 *
	 * @return the image created from the pixels and color model of the bitmap
	 */
	protected static Image loadImageFromBmp(BMP bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] dat = bmp.getPixelRows();
		ColorModel cmodel = bmp.getColorModel();
		// Pixels come top row first with scan width = width, as MemoryImageSource expects.
		Image im =
			Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(width, height, cmodel, dat, 0, width));
		ImageIcon teImage = new ImageIcon(im);
		// check if tempImage is OK or unknown image format occured:
		if (teImage.getIconWidth() < 0) {
			T.raceError("WdpBMPContent.loadImageFromBmp() not a known image format");
		}
		return im;
	}

	/**
	 * Bytes 2..5 hold the little-endian file size. For example 0x36,0x04,0x00,0x00 gives 1078.
	 * Reading stops at fileSize bytes or at end of stream, so a short stream returns fewer bytes
	 * without an error.
	 */
	private byte[] readBMPBytes(InputStream inStream) throws Exception {
		// get number of bytes to read:
		short bytesOfBMPHeader = 6;
		int readBytes = 0, fileSize = 0;
		byte[] tempBuf = new byte[bytesOfBMPHeader];
		readBytes = inStream.read(tempBuf, 0, bytesOfBMPHeader);
		// calculate size of bmp-file from header
		fileSize =
			(getUnsignedInt(tempBuf[2]))
				+ (getUnsignedInt(tempBuf[3]) << 8)
				+ (getUnsignedInt(tempBuf[4]) << 16)
				+ (getUnsignedInt(tempBuf[5]) << 24);
		if (fileSize < bytesOfBMPHeader) {
			throw new Exception("Invalid BMP file size " + fileSize);
		}
		// insert the read 6 bytes at the beginning
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tempBuf, 0, bytesOfBMPHeader);
		// read rest of file, growing the buffer only as data arrives
		byte[] chunk = new byte[8192];
		int remaining = fileSize - bytesOfBMPHeader;
		while (readBytes > 0 && remaining > 0) {
			readBytes = inStream.read(chunk, 0, Math.min(chunk.length, remaining));
			if (readBytes > 0) {
				out.write(chunk, 0, readBytes);
				remaining -= readBytes;
			}
		}
		return out.toByteArray();
	}

	/**
	 * Maps -128..-1 to 128..255.
	 */
	private int getUnsignedInt(byte b) {
		int i;

		i = b;
		if (i < 0) {
			i += 256;
		}
		return i;
	}

	public class BMP {
		static final int COMPRESS_RGB = 0;
		static final int COMPRESS_RLE8 = 1;
		static final int COMPRESS_RLE4 = 2;

		/**
		 * Compared with the first two file bytes read as a little-endian short.
		 */
		static final short BMP_ID = 0x4d42;

		private BMP_Header mHeader;
		private BMP_InfoHeader mInfoHeader;
		private BMP_Palette mPalette;
		private int[][] mBMPimage;
		private ByteStreamReader mBMPfile;

		/**
		 * Create from a byte array
		 */
		public BMP(byte[] buffer) {
			// Parse errors are only traced. Later calls on a partly built BMP can throw, which
			// loadContent turns into null.
			try {
				init(new ByteStreamReader(buffer));
			}
			catch (Exception e) {
				T.raceError("new BMP() exception occured: " + e);
			}

		}

		/**
		 * Order matters: file header (14 bytes), info header (40 bytes), palette, then seek to
		 * dataOffset.
		 */
		public void init(ByteStreamReader file) throws Exception {
			mBMPfile = file;
			mHeader = new BMP_Header(mBMPfile);
			mInfoHeader = new BMP_InfoHeader(mBMPfile);
			if (mInfoHeader.NumOfColors != 0) {
				mPalette = new BMP_Palette(mInfoHeader.NumOfColors, mBMPfile, (int)mInfoHeader.BitsPerPixel);
			} else {
				long at = 0;
				try {
					at = mBMPfile.getFilePointer();
				} catch (IOException e) {
					T.raceError("BMP.init() exception occured: " + e);
				}
				// With no colour count given, palette entries fill the gap up to the pixel data, 4
				// bytes each. For example (1078 - 54) / 4 = 256.
				mInfoHeader.NumOfColors = (int) (mHeader.dataOffset-at) / 4;
				mPalette = new BMP_Palette(mInfoHeader.NumOfColors, mBMPfile, (int)mInfoHeader.BitsPerPixel);
			}
			try {
				mBMPfile.seek(mHeader.dataOffset);
				mBMPfile.seek(mHeader.dataOffset);
			} catch (IOException e) {
				throw new Exception("BMP.init() seeking error.");
			}

			// Rows are stored in file order, bottom row first. getPixel and getPixelRow flip them.
			mBMPimage = new int[getHeight()][getWidth()];
			int ByteWidth = getByteWidth();
			// File rows are padded to 4 bytes. Width 10 at 24 bpp gives ByteWidth 30 and pad 2, so
			// 2 bytes are skipped per row.
			int pad = ByteWidth % 4;

			if (mInfoHeader.CompressionMethod != COMPRESS_RGB) {
				if (mInfoHeader.BitsPerPixel != 8 && mInfoHeader.BitsPerPixel != 4) {
					throw new Exception("Can't uncompress " + mInfoHeader.BitsPerPixel + "bit files");
				}
				try {
					// 8 / CompressionMethod gives 8 for RLE8 and 4 for RLE4. The RGB case never
					// reaches this division.
					readRLE(ByteWidth, pad, mBMPfile, 8 / mInfoHeader.CompressionMethod);
				} catch (IOException e) {
					T.raceError("BMP.init() exception occured: " + e);
				}
			} else {
				int[][] tmp_buffer = new int[getHeight()][ByteWidth];
				// just read uncompressed
				readRegular(ByteWidth, pad, tmp_buffer, mBMPfile);
				// Masks run from the high bit, so the high bit is the leftmost pixel.
				int[] ands = { 128, 64, 32, 16, 8, 4, 2, 1 };
				if (mInfoHeader.BitsPerPixel == 8) {
					for (int h = 0; h < getHeight(); h++) {
						for (int w = 0; w < ByteWidth; w++) {
							mBMPimage[h][w] = tmp_buffer[h][w];
						}
					}
				} else if (mInfoHeader.BitsPerPixel == 4) {
					for (int h = 0; h < getHeight(); h++) {
						for (int w = 0; w < ByteWidth; w++) {

							// The high nibble is the left pixel of each pair.
							mBMPimage[h][w * 2] = MSN(tmp_buffer[h][w]);
							// odd widths leave the low nibble of the last byte unused
							if (w * 2 + 1 < getWidth()) {
								mBMPimage[h][w * 2 + 1] = LSN(tmp_buffer[h][w]);
							}
						}
					}
				} else if (mInfoHeader.BitsPerPixel == 1) {
					for (int h = 0; h < getHeight(); h++) {
						for (int w = 0; w < ByteWidth; w++) {
							for (int bb = 0; bb < 8; bb++) {
								if (w * 8 + bb < getWidth()) {
									if ((tmp_buffer[h][w] & ands[bb]) == ands[bb]) {
										mBMPimage[h][w * 8+bb] = 1;
									} else {
										mBMPimage[h][w * 8+bb] = 0;
									}
								}
							}
						}
					}
				} else if (mInfoHeader.BitsPerPixel == 24) {
					for (int h = 0; h < getHeight(); h++) {
						for (int w = 0; w < getWidth(); w++) {
							// The file stores blue, green, red. Blue goes to bits 16..23 and red
							// to 0..7, matching the DirectColorModel masks in BMP_Palette.
							mBMPimage[h][w] =
								0xff000000
									+ (tmp_buffer[h][w * 3] << 16)
									+ (tmp_buffer[h][w * 3 + 1] << 8)
									+ tmp_buffer[h][w * 3 + 2];
						}
					}
				} else if (mInfoHeader.BitsPerPixel == 16) {
					for (int h = 0; h < getHeight(); h++) {
						for (int w = 0; w < getWidth(); w++) {
							// Little-endian 5-5-5 pixel. Each 5-bit channel is scaled to 0..255,
							// so 31 becomes 255 and 16 becomes 131. Red is packed low for the same
							// colour model.
							int pixel = tmp_buffer[h][w * 2] + (tmp_buffer[h][w * 2 + 1] << 8);
							int r = ((pixel & 0x7c00) >> 10) * 255 / 31;
							int g = ((pixel & 0x03e0) >> 5) * 255 / 31;
							int b = (pixel & 0x001f) * 255 / 31;
							mBMPimage[h][w] = 0xff000000 + (b << 16) + (g << 8) + r;
						}
					}
				} else {
					throw new Exception("Illegal BitsPerPixel " + mInfoHeader.BitsPerPixel);
				}
			}

		}

		/**
		 * A failed read is traced and leaves 0 in the buffer. Padding bytes are read and
		 * discarded.
		 */
		protected void readRegular(int ByteWidth, int pad, int[][] tmp_buffer, ByteStreamReader BMPfile) {
			for (int h = 0; h < getHeight(); h++) {
				for (int w = 0; w < ByteWidth; w++) {
					try {
						tmp_buffer[h][w] = BMPfile.read();
					} catch (IOException e) {
						T.raceError("BMP.readRegular() exception 1 occured: " + e);
					}
				}
				if (pad != 0) {
					for (int ppad = 0; ppad < (4 - pad); ppad++) {
						try {
							BMPfile.read();
						} catch (IOException e) {
							T.raceError("BMP.readRegular() exception 2 occured: " + e);
						}
					}
				}
			}
		}
		
		/**
		 * get the image width in pixel
		 */
		public int getWidth() {
			return mInfoHeader.Width;
		}

		/**
		 * get the image height in pixel
		 */
		public int getHeight() {

			return mInfoHeader.Height;
		}

		/**
		 * Get the color index of a pixel
		 */

		public int getPixel(int x, int y) {
			// y counts from the top, while rows are stored bottom first.
			return mBMPimage[getHeight() - y - 1][x];

		}
		/**
		 * Get the color indices of a pixel row
		 */

		private int[] getPixelRow(int h) {
			return mBMPimage[getHeight()-h - 1];
		}

		/**
		 * Get the color indices of all pixel rows, top row first
		 */

		public int[] getPixelRows() {
			int height = getHeight();
			int width = getWidth();
			// Holds width * height entries, top row first.
			int[] dat = new int[getHeight()*getWidth()];

			for (int h = 0; h < height; h++) {
				System.arraycopy(getPixelRow(h),0, dat, h*width, width);
			}

			return dat;
		}

		/**
		 * Set the index color of a pixel coordinate 
		 */

		public void setPixel(int x, int y, int c) {
			mBMPimage[getHeight()-y - 1][x] = c;
		}
		/**
		 * The color model of the image
		 */
		public ColorModel getColorModel() {
			return mPalette.getColorModel();
		}
		
		private int LSN(int value) {
			return (value & 0x0f);
		}

		private int MSN(int value) {
			return ((value & 0xf0) >> 4);
		}
		/**
		 * Bytes of pixel data per row, rounded up, without padding. Width 10 needs 5 bytes at 4
		 * bpp and 2 bytes at 1 bpp.
		 */
		private int getByteWidth() throws Exception{
			int ByteWidth = 0;
			if (mInfoHeader.BitsPerPixel == 8) {
				ByteWidth = getWidth();
			} else if (mInfoHeader.BitsPerPixel == 4) {
				ByteWidth = getWidth() / 2;
				if (ByteWidth * 2 < getWidth()) {
					ByteWidth++;
				}
			} else if (mInfoHeader.BitsPerPixel == 1) {
				ByteWidth = getWidth() / 8;
				if (ByteWidth * 8 < getWidth()) {
					ByteWidth++;
				}
			} else if (mInfoHeader.BitsPerPixel == 24) {
				ByteWidth = getWidth() * 3;
			} else if (mInfoHeader.BitsPerPixel == 16) {
				ByteWidth = getWidth() * 2;
			} else {
				throw new Exception("Illegal BitsPerPixel " + mInfoHeader.BitsPerPixel);
			}
			return ByteWidth;		
		}
		/**
		 * Reads count/value pairs. A count of 0 is an escape: 0 ends the line, 1 ends the bitmap,
		 * 2 moves by the next two bytes, and anything higher starts an absolute run. i counts
		 * consumed bytes against FileSize. y grows upward in stored row order.
		 */
		protected void readRLE(int ByteWidth, int pad, ByteStreamReader in, int pixelSize)throws IOException {
			int x = 0;
			int y = 0;
			for (int i = 0; i < mHeader.FileSize; i++) {
	
				int byte1 = in.read();
				int byte2 = in.read();
				i++;
				i++;
				if (byte1 == 0) {
	
					if (byte2 == 0) {
						// ESCAPE=EOL 
						x = 0;
						y++;
					} else if (byte2 == 1) {
						// EOF	
						return;
					} else if (byte2 == 2) {
						// RIGHT/UP	
						int xoff = in.read();
						i++;
						int yoff = in.read();
						i++;
						x += xoff;
						y += yoff;
					} else {
						// In 4-bit mode an absolute run takes the high nibble, then the low
						// nibble, of each byte.
						int whichBit = 0, currByte = 0;
						currByte = in.read();
						i++;
						for (int j = 0; j < byte2; j++) {
							if (pixelSize == 4) {
								if (whichBit == 0) {
									mBMPimage[y][x] = (currByte >> 4) & 0x0f;
								} else {
									mBMPimage[y][x] = currByte & 0x0f;
									if (j + 1 < byte2) {
										currByte = in.read();
										i++;
									}
								}
								whichBit = (whichBit == 0 ? 1 : 0);
							} else {
								mBMPimage[y][x] = currByte;
								if (j + 1 < byte2) {
									currByte = in.read();
									i++;
								}
							}
	
							x++;
							if (x >= getWidth()) {
								x = 0;
								y++;
							}
						}
						// the run's data is padded to a word boundary
						int dataBytes = (pixelSize == 4) ? (byte2 + 1) / 2 : byte2;
						if ((dataBytes & 0x01) == 0x01) {
							in.read();
							i++;
						}
					}
				} else {
					for (int j = 0; j < byte1; j++) {
						if (pixelSize == 4) {
							// An encoded 4-bit run alternates the high and low nibble of byte2.
							if ((j & 0x01) == 0) {
								mBMPimage[y][x] = (byte2 >> 4) & 0x0F;
							} else {
								mBMPimage[y][x] = byte2 & 0x0F;
							}
						} else {
							mBMPimage[y][x] = byte2;
						}
	
						x++;
						if (x >= getWidth()) {
							x = 0;
							y++;
						}
					}
				}
			}
	
		}
	}

	class BMP_Header {
		// offset 0
		public short FileType;

		// offset 2
		public int FileSize;

		// offset 6
		public short res1;

		// offset 8
		public short res2;

		//offset 10
		public int dataOffset;

		/**
		 * Fields are read little-endian in the offset order noted above. FileType must equal
		 * BMP_ID.
		 */
		public BMP_Header(ByteStreamReader in) throws Exception {
			FileType = in.readShort();
			if (FileType != BMP.BMP_ID) {
				throw new Exception("FileType not BMP: " + FileType);
			}
			FileSize = in.readInt();
			if (FileSize < 0) {
				throw new Exception("FileSize < 0 " + FileSize);
			}
			res1 = in.readShort();
			res2 = in.readShort();
			dataOffset = in.readInt();
		}

		public String toString() {
			String res =
				new String(
					"type " + FileType + " size " + FileSize + " offset " + dataOffset + "reses: " + res1 + " " + res2);
			return res;
		}

	}

	class BMP_InfoHeader {
		public int HeaderSize;

		public int Width;

		public int Height;

		public int NumOfPlanes;

		// bits per pixel
		public short BitsPerPixel;

		public int CompressionMethod;

		public int BitmapSize;

		// image horizontal resolution
		public int HorizRes;

		// image vertical resolution
		public int VertRes;

		// number of colors in image
		public int NumOfColors;

		// number of important colors
		public int SiginificantColors;

		/**
		 * Sets only size, depth and colour count; every other field stays 0.
		 */
		public BMP_InfoHeader(int w, int h, int bpp, int cn) {
			Width = w;
			Height = h;
			BitsPerPixel = (short) bpp;
			NumOfColors = cn;
		}

		/**
		 * Exactly 40 bytes are read. The plane count must be 1, the depth one of 24, 16, 8, 4 or
		 * 1, and the compression 0..2.
		 */
		public BMP_InfoHeader(ByteStreamReader in) throws Exception {
			HeaderSize = in.readInt();

			Width = in.readInt();
			Height = in.readInt();
			NumOfPlanes = in.readShort();
			if (NumOfPlanes != 1) {
				throw new Exception("NumOfPlanes not 1 but " + NumOfPlanes);
			}
			BitsPerPixel = in.readShort();
			if (BitsPerPixel != 24 && BitsPerPixel != 16 && BitsPerPixel != 8 && BitsPerPixel != 4 && BitsPerPixel != 1) {
				throw new Exception("Illegal BitsPerPixel " + BitsPerPixel);
			}
			CompressionMethod = in.readInt();
			if (CompressionMethod < 0 || CompressionMethod > 2) {
				throw new Exception("Illegal CompressionMethod " + CompressionMethod);
			} else {

				BitmapSize = in.readInt();
				HorizRes = in.readInt();
				VertRes = in.readInt();
				NumOfColors = in.readInt();
				SiginificantColors = in.readInt();
			}
		}
	}

	class BMP_Palette{
		private ColorModel cm;
	    
		public ColorModel getColorModel(){
			return cm; 
		}
		
		/**
		 * No palette bytes are read for 16 and 24 bpp. Each entry is blue, green, red and one
		 * ignored byte.
		 */
		public BMP_Palette(int numcolors, ByteStreamReader in, int pixsize){
			if((pixsize == 24) || (pixsize == 16)) {
				cm = new DirectColorModel(24, 0xff, 0xff00, 0xff0000);
			} else {
				byte[] red = new byte[numcolors];
				byte[] green = new byte[numcolors];
				byte[] blue = new byte[numcolors];
		      
				for(int i=0;i<numcolors;i++) {
					try {
						blue[i]=(byte)in.read();
						green[i]=(byte)in.read();
						red[i]=(byte)in.read();
						in.read();
					} catch (IOException e) {
						T.raceError("new BMP() exception occured: " + e);
					}
				}
				cm = new IndexColorModel(pixsize, numcolors, red, green, blue);
			}
		}
	}
	
	/**
	 * Little-endian reader over a byte array. A read past the end throws IOException. seek does
	 * not check bounds.
	 */
	public class ByteStreamReader{
		byte[] buffer;
		int currPos;
		
		public ByteStreamReader(byte[] l_buffer){
			buffer = l_buffer;
			currPos=0;
		}
		
		public void seek(int pos) throws IOException{
			currPos=pos;
		}
		
		public int read() throws IOException{
			try{
				int i;
				i = buffer[currPos++];
				if(i<0) i+=256;
				return i;
			}
			catch (Exception e) {
				throw new IOException(""+e);
			}
		}
		/**
		 * Returns the signed byte, -128..127.
		 */
		public int readS() throws IOException{
			try{
				return buffer[currPos++];
			}
			catch (Exception e){
				throw new IOException(""+e);
			}
		}
	
		public int getFilePointer() throws IOException{
			return currPos;
		}
		
		public short readShort() throws IOException{
			// Java evaluates left to right, so the first byte is the low one. For example
			// 0x34,0x12 gives 0x1234.
			return (short)(read() | (read()<<8));
		}
		
		public int readInt() throws IOException{
			return read() | (read()<<8) | (read()<<16) | (read()<<24);
	    }
	}
	
	/**
	 * write the bitmap bytes to local storage (cache)
	 *
	 * @param key: md5 representation of url
	 * @param maxAge: number of seconds that the image should be cached
	 * @param content: the bitmap bytes to write to local harddisk cache
	 */
	void writeImageToCache(String key, long maxAge, byte[] content) {
		// create an iconPersistence
		Persistence p = new Persistence(maxAge, content);
		// write imagePersistence
		PersistenceManager.writeObject(1, key, p, false);

	}
	/**
	 * Cache entry holding the raw bitmap bytes and their maximum age.
	 */
	class Persistence implements Serializable, WdpCachedContentI{


		/**
		 *  for persistency
		 */
		static final long serialVersionUID = -7210947412241996077L;
		/**
		 *  number of seconds the image maximal cached on drive
		 */
		protected long mMaxAge = 0;
		/**
		 *  byteBuffer of bitmap
		 */
		protected byte[] mByteBuffer = null;

		

		/**
		 *  just for external Persistence
		 */
		public Persistence(long maxAge, byte[] byteBuffer) {
			mMaxAge = maxAge;
			mByteBuffer = byteBuffer;
		
		}

		/**
		 * created for persistence of the bitmap
		 */
		private void writeObject(ObjectOutputStream s)
			throws IOException {
			s.writeLong(mMaxAge);
			s.writeObject(mByteBuffer);


		}

		/**
		 * re-created after persistence (reading) of the bitmap
		 */
		private void readObject(ObjectInputStream s)
			throws ClassNotFoundException, IOException {

			// Must read in the same order writeObject wrote: the age first, then the bytes.
			mMaxAge = s.readLong();
			mByteBuffer = (byte[])s.readObject();
		}

		/**
		 *  get the content (image/icon/whatever) that is handled
		 *  @return Object: the content that is represented by that instance
		 */
		public Object getContent() {
			// Decodes the bytes again on every call. Returns null when there is no buffer.
			Image image = null;
			if (mByteBuffer != null) {
				image = WdpBMPContent.loadImageFromBmp(new BMP(mByteBuffer));
			}
			return image;
		}
		
		
		/**
		 *  Get the maximal age (in seconds) the content can be on drive 
		 *  @return long: age in seconds after that the content is not valid anymore (e.g. expired)
		 */
		public long getMaxAge() {
			return mMaxAge;
		}

	}


}
