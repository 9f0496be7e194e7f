/*
 * Command-line entry point that passes its arguments unchanged to LandscapeConverter.main.
 */
package com.sap.platin.landscape;

import com.sap.platin.base.logon.util.LandscapeConverter;

public class LSConverter 
{
	public static void main(String[] args)
	{
		LandscapeConverter.main(args);
	}
}
