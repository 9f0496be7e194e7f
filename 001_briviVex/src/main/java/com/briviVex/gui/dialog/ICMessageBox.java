package com.briviVex.gui.dialog;

public class ICMessageBox {
}
