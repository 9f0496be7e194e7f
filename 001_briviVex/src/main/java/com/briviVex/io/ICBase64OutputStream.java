package com.briviVex.io;

public class ICBase64OutputStream {
}
