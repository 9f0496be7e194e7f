package com.sap.platin.base.protocol;

/** This interface contains all methods that a JNIBlob must implement.
 *  A JNIBlob can be used to pass native objects from a native library to another
 *  native library without having to convert them into java Objects which usually
 *  imposes overhead of conversion and garbage collection.
  */
public interface JNIBlobI {
	/**
	 * Redeclaring toString here adds nothing beyond what Object already provides; it only places
	 * the method in this interface's contract.
	 */
	@Override
	public String toString();
}
