package com.briviVex.text.format;

public class ICFormatDateInfo {
}
