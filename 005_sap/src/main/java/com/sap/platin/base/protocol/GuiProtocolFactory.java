package com.sap.platin.base.protocol;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * This class is only for developers of automation tools to a easy way to communicate 
 * with a server.
 * The factory building different classes, depending on various parameters:
 *
 * Enumerations definition different server and client protocols.
 * 
 */
public class GuiProtocolFactory {

	/** Return the RCS version ID as a string.
	 *  @return the RCS version string
	 */
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiProtocolFactory.java#6 $";

	/**
	 * This exception will be thrown by the createAutomationParser(...) method.
	 *
	 */
	public static class ParserCreationException extends Exception {
		public ParserCreationException(String msg) {
			super(msg);
		}

		public ParserCreationException(String msg, Throwable cause) {
			super(msg, cause);
		}
	}

	/*
	 * This enumeration with the different possible connections  types.
	 */
	public enum ConnectionType {
		/** connection type for R/3 systems */
		R3("R/3", "com.sap.platin.r3.logon.GuiConnectionDocument"), 
		
		/** connection type for WebDynPro systems */
		WDP("Web Dynpro", "com.sap.platin.wdp.logon.WdpConnectionDocument");
		
		/*
		 * The string value of the connection type
		 */
		private String mValue = null;
		
		/*
		 * The name of the connection class
		 */
		private String mConnectionClass = null;		
		
		/*
		 * Creates a connection type entry
		 */
		ConnectionType(String value, String connectionClass) {
			mValue = value;
			mConnectionClass = connectionClass;
		}
		
		/*
		 * Returns the connection class
		 */
		public String getConnectionClass() {
			return mConnectionClass;
		}
		
		/*
		 * Returns the display-ready string
		 */
		public String toStringValue() {
			return mValue;
		}
	}
	
	
	/**
	 * This enumeration with the different possible Server protocol.
	 */
	public enum ContentProtocol {
		/** the diag protocol */
		diag("com.sap.platin.r3.protocol.diag.GuiDiagToAutomationParser"),
			/** the WebDynpro xml protocol */
			WDPxml("com.sap.platin.wdp.protocol.xml.GuiWebDynproXmlToAutomationParser"),
			/** the automation protocol */
			automation(null);

		/**
		* The name of the automation parser class
		*/
		private String mParserAutomationClassName = null;

		ContentProtocol(String parser) {
			mParserAutomationClassName = parser;
		}  
		
		/**
		* Returns the automation parser class name
		*/
		public String getAutomationParserClassName() {
			return mParserAutomationClassName;
		}
	}

	/**
	* This enumeration with the different possible transport protocol.
	*/
	public enum TransportProtocol {   
			/** Standard R/3 transport protocol */
			ni(ContentProtocol.diag, "com.sap.platin.r3.protocol.ni.GuiNiNetConnection"),
			/** WebDynPro connector via server */
			WDPhttp(ContentProtocol.WDPxml, "com.sap.platin.wdp.protocol.http.GuiHttpNetConnection"),
			/** WebDynPro connector via file */
			WDPfile(ContentProtocol.WDPxml, "com.sap.platin.base.protocol.file.GuiFileNetConnection");

		/**
		  * The defualt content protocol for a transport protocol
		  */
		private ContentProtocol mDefaultContentProtocol = null;

		/**
		  * The name of the network connection class
		  */
		private String mNetConnectionClass = null;

		
		TransportProtocol(ContentProtocol defp, String netConnection) {
			mDefaultContentProtocol = defp;
			mNetConnectionClass = netConnection;
		}
		
		/**
		* Returns the associated connection type
		*/		
		public ConnectionType getConnectionType() {
			// This depends on the declaration order: every constant declared before WDPhttp counts
			// as R3, and every one from WDPhttp on counts as WDP. Inserting a new constant moves
			// this boundary.
			return ( this.ordinal() < WDPhttp.ordinal()  ? ConnectionType.R3 : ConnectionType.WDP);
		}
	
		
		/**
		  * Returns the net connection name
		  */
		public String getConnectionClass() {
			return mNetConnectionClass;
		}
	
		  /**
		  * Returns the content protocol which is default for the transport protocol
		  */
		public ContentProtocol getDefaultContentProtokol() {
			return mDefaultContentProtocol;
		}
	}

	/**
	 * This method creates an automation parser for a server or transport protocol.
	 *
	 */
	public static GuiProtocolParserI createAutomationParser(ContentProtocol sourceProtocol) throws ParserCreationException {

		String targetClassName = sourceProtocol.getAutomationParserClassName();
		// The automation constant has no parser class, so asking for its parser always fails here.
		if (targetClassName == null) {
			throw new ParserCreationException("No automation parser available for protocol '"+sourceProtocol+"'");
		}

		try {
			// The parser class is loaded by name, so a missing module shows up only at run time.
			// It needs a no-argument constructor, which may be non-public, and it must implement
			// GuiProtocolParserI, or the cast fails.
			Class targetClass = Class.forName(targetClassName);
			Constructor targetClassConstructor = targetClass.getDeclaredConstructor(new Class[] {});
			try {
				Object targetObject = targetClassConstructor.newInstance(new Object[] {});
				return (GuiProtocolParserI)targetObject;
			} catch (InvocationTargetException e) {
				// The exception thrown by the constructor is unwrapped so that the wrapper below
				// carries the real cause and not the reflection wrapper.
				throw e.getTargetException();
			}
		} catch(Throwable t) {
			// convert any problem (i.e. ClassNotFoundException) into a ParserCreationException
			throw new ParserCreationException("Unable to create automation parser for protocol '"+
					sourceProtocol + "': ",t);
		}
	}

	/**
	 * This method creates a network connection (transport protocol) automation enabled.
	 * A network connection can be used to send data to a server or receive data from a server.
	 */
	public static com.sap.platin.base.protocol.GuiProtocolNetConnectionI createNetConnection(TransportProtocol protocol) throws Exception {

		String targetClassName = protocol.getConnectionClass();
		if (targetClassName == null) {
			throw new Exception("No net connection available for protocol '"+protocol+"'");
		}

		try {
			Class targetClass = Class.forName(targetClassName);
			Constructor targetClassConstructor = targetClass.getDeclaredConstructor(new Class[] {});
			try {
				Object targetObject = targetClassConstructor.newInstance(new Object[] {});
				return (GuiProtocolNetConnectionI)targetObject;
			} catch (InvocationTargetException e) {
				// Unlike the parser path, the cause here is only appended to the message text, so
				// its stack trace is lost.
				throw e.getTargetException();
			}
		} catch(Throwable t) {
			// convert any problem (i.e. ClassNotFoundException) into an Exception
			throw new Exception("Unable to create net connection for protocol '"+
					protocol + "': " + t);
		}
	}


	/*
	 * This method gets the default content protocol for an transport protocol.
	 * That means that the content protocol is normally transferred by the
	 * transport protocol.
	 */
	public static ContentProtocol getDefaultContentProtocol(TransportProtocol tp) {
		return tp.getDefaultContentProtokol();
	}


	/**
	 * This method gets the normal transport protocol
	 * 
	 * @return a TransportProtocol protocol
	 */
	public static TransportProtocol getDefaultTransportProtocol() {
		return TransportProtocol.ni;
	}
}
