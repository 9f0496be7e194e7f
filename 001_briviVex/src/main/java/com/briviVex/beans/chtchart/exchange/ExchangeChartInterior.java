/*
 * Fill description: an image path, a transparency flag and integer codes for style, colours,
 * pattern, gradient, texture, transparency and image. setDefaults assigns a fixed value to each
 * field and clears imagePath to the empty string.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartInterior implements IExchange {

	public String imagePath = "";

	public boolean transparent = false;
	
	public int style = 0;
	public int colorIndex = 1;
	public int patternType = 0;
	public int patternColorIndex = 1;
	public int gradientType = 0;
	public int textureType = 0;
	public int transparency = 0;
	public int imageStyle = 2;
	public int imageColorIndex = 1;

	public void setDefaults() {
		style = 0;
		colorIndex = 1;
		patternType = 0;
		patternColorIndex = 1;
		gradientType = 0;
		textureType = 0;
		transparency = 0;
		transparent = false;
		imageStyle = 2;
		imageColorIndex = -2;
		imagePath = "";
	}
	
}
