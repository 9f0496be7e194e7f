package com.briviVex.text.format;

/**
 * Default date text bundle, for locales without a bundle of their own; it holds the US English
 * texts.
 */
public class ICFormatDateText extends ICFormatDateText_en_US
{
}
