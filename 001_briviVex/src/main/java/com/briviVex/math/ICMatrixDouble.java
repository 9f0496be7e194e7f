package com.briviVex.math;

public class ICMatrixDouble {
}
