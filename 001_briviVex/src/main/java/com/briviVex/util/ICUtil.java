/*
 * Static helpers that join two smaller integers into a wider one, first argument as the low half,
 * and split a wider one back into its halves.
 */
package com.briviVex.util;

public class ICUtil
{
	public static final boolean DEBUG = false;
	public static boolean DEBUG_UNDO = false;
	public static boolean DEBUG_SERIALIZE = false;


	private ICUtil()
	{
	}


	public static void registerInstances()
	{
	}


	public static short MAKESHORT(byte b1, byte b2)
	{
		// MAKESHORT(0x34, 0x12) gives 0x1234; masking b1 keeps its sign bits out of the high byte.
		int i = ((b2 << 8) & 0x0000FF00) | (b1 & 0x000000FF);
		i &= 0x0000FFFF;
		return (short) i;
	}


	public static byte LOBYTE(short s)
	{
		return (byte) (s & 0x000000FF);
	}


	public static byte HIBYTE(short s)
	{
		return (byte) ((s >> 8) & 0x000000FF);
	}


	public static int MAKEINT(short s1, short s2)
	{
		// MAKEINT((short)-1, (short)1) gives 0x0001FFFF, because s1 is masked to 16 bits before
		// the OR.
		int i = ((~0x0000FFFF) & (s2 << 16)) | (s1 & 0x0000FFFF);
		return i;
	}


	public static short LOWORD(int i)
	{
		return (short) (i & 0x0000FFFF);
	}


	public static short HIWORD(int i)
	{
		return (short) ((i >> 16) & 0x0000FFFF);
	}


	public static long MAKELONG(int i1, int i2)
	{
		return ((~0xFFFFFFFFL) & (((long) i2) << 32)) | (i1 & 0xFFFFFFFFL);
	}


	public static int LOINT(long l)
	{
		return (int) (l & 0xFFFFFFFF);
	}


	public static int HIINT(long l)
	{
		return (int) ((l >> 32) & 0xFFFFFFFF);
	}
}
