package com.briviVex.gui.dialog;

public class ICFileFilter {
}
