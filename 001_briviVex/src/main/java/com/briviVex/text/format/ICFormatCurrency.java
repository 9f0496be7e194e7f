package com.briviVex.text.format;

public class ICFormatCurrency {
}
