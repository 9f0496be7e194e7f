/*
 * Exchange classes implement setDefaults to restore their initial field values.
 */
package com.briviVex.beans.chtchart.exchange;

public interface IExchange
{
	void setDefaults();
}
