package com.sap.jnet;

import com.sap.jnet.clib.JNcErrDlg;
import com.sap.jnet.u.U;

/**
 * Unchecked exception whose text is looked up by its numeric code; code defaults to OK until a
 * constructor sets it.
 */
public class JNetException extends RuntimeException {


    /* ---------------- static------------------ */

    public static final short OK = 0;


    /**
     *  default code value; everything unspecified
     */
    public static final short UNSPEC_EXCEPTION = 1;

    /**
     *  default code value; probably a system exception
     */
    public static final short SYSTEM_EXCEPTION = 2;

    /**
     * Method not supported by the local JVM
     */
    public static final short VM_NOT_SUPPORTED = 3;

    /**
     * Illegal argument to method call.
     */
    public static final short ILLEGAL_ARGUMENT = 4;

    /**
     * Object has not been initialized
     */
    public static final short OBJ_NOT_INITIALZD = 5;

    /**
     * Method is not implemented yet...
     */
    public static final short NOT_SUPPORTED = 6;

    /**
     * error processing cfg command
     */
    public static final short CFG_COMMAND = 7;

    /**
     * Component adapter / connector problems - Internal use...
     */
    public static final short COMPONENT = 8;



    /**
     * a Thread calls abort()
     */
    public static final short ABORT = 9;

    /**
     * No XML DOM parser found in classpath.
     */
    public static final short XMLS_NO_DOM = 10;

    /**
     * class not found during XML serialization
     */
    public static final short XMLS_NO_CLASS = 11;

    /**
     * class instantiation for serialization failed
     */
    public static final short XMLS_WRONG_CLASS = 12;

    /**
     * classname not found during XML serialization
     */
    public static final short XMLS_NAME_UNKNOWN = 13;

    /**
     * error creating XML document
     */
    public static final short XML_ENCODING = 14;

    /**
     * unable to read XML document
     */
    public static final short XML_DECODING = 15;

    /**
     * <TypeDefs> element wrong or missing
     */
    public static final short XML_TYPE_DEF = 16;

    /**
     * invalid recursion reference in XML file
     */
    public static final short XML_DEC_RECURSION = 17;

    /**
     * wrong numeric format definition in XML file
     */
    public static final short XML_DEC_NUM_FORMAT = 18;

    /**
     * wrong HTML format
     */
    public static final short HTML_FORMAT = 19;

    /**
     * Inconsistent JNetGraph...
     */
    public static final short GR_INCONSISTENT = 20;

    /**
     * plug index out of range...
     */
    public static final short GR_PLUG_INDEX = 21;

    /**
     * socket index out of range...
     */
    public static final short GR_SOCKET_INDEX = 22;

    /**
     * min number of sockets of a node not reached...
     */
    public static final short GR_SOCKMIN_REACHED = 23;

    /**
     * max number of sockets of a node reached
     */
    public static final short GR_SOCKMAX_REACHED = 24;

    /**
     * link has no 'fromNode'...
     */
    public static final short GR_LINK_NO_FROM = 25;

    /**
     * link's 'fromNode' not found...
     */
    public static final short GR_FROM_NOT_FOUND = 26;

    /**
     * link has no 'toNode'...
     */
    public static final short GR_LINK_NO_TO = 27;

    /**
     * link's 'toNode' not found...
     */
    public static final short GR_TO_NOT_FOUND = 28;

    /**
     * socket has a link already...
     */
    public static final short GR_SOCKET_USE = 29;

    /**
     * Problems with the Gantt Data...
     */
    public static final short GANTT_DATA = 30;

    /**
     * end marker of the code values
     */
    public static final short LAST = 31;




    /* ---------------- attributes ------------------ */

    private short code_ = 0; // defaults to OK ...

    private String msg_;
    private String context_;
    /**
     * Transient, so a deserialized instance has a null jnet_ and a null exception_; only code,
     * text and context survive.
     */
    private transient JNet jnet_;

    private transient Exception exception_;


    /* ---------------- ctor ------------------ */

    public JNetException( JNet jnet, short code, String[] args ) {

        // jnet_ must be set before buildMessage runs, because the text lookup reads it; a null
        // argument falls back to the default configuration.
        jnet_ = jnet;
        if ( jnet_ == null )
            jnet_ = JNetConfiguration.getDefault();

        code_ = code;
        // The text is fixed here once; setMessage is the only way to change it later.
        msg_ = buildMessage( code_, args );

    }

    public JNetException( JNet jnet, short code) {
        this( jnet, code, (String[]) null );
    }

    public JNetException( JNet jnet, short code, String args1) {
        this( jnet, code, new String[] { args1 } );
    }

    public JNetException( JNet jnet, short code, String args1, String args2 ) {
        this( jnet, code, new String[] { args1, args2 } );
    }

    public JNetException( JNet jnet, short code, String args1, String args2, String args3 ) {
        this( jnet, code, new String[] { args1, args2, args3 } );
    }

    public JNetException( JNet jnet, String msg ) {
        this( jnet, UNSPEC_EXCEPTION, new String[]{ msg } );
    }

    public JNetException( JNet jnet, Exception e, String msg ) {
        // e must be non-null, since its message is read first; it becomes the text, while msg is
        // kept only as context.
        this( jnet, SYSTEM_EXCEPTION, e.getMessage() );
        exception_ = e;
        context_ = msg;
    }

    public JNetException( String msg ) {
        this( null, UNSPEC_EXCEPTION, new String[]{ msg } );
    }


    /* ---------------- methods ------------------ */

    /**
     *  JNetException is normally used to convey application errors...
     *  Errors belonging to the normal application behaviour return an
     *  empty code (JNetException.OK), all other errors are just system
     *  exceptions or unspecified errors.
     */
    public boolean isIgnorable() {

        // Only codes 0 and 1 count, so the plain-message constructors give ignorable exceptions,
        // while SYSTEM_EXCEPTION and every specific code do not.
        return code_ == JNetException.OK || code_ == JNetException.UNSPEC_EXCEPTION;
    }

    /**
     * get the exception code
     */
    public short getCode() {
        return code_;
    }

    /**
     * Text of the exception.
     */
    public String getMessage() {

        return msg_;
    }

    /**
     * get the original system exception
     */
    public Exception getSystemException() {

        return exception_;
    }

    /**
     * set displayed text of the exception.
     */
    protected void setMessage( String msg ) {

        msg_ = msg;
    }

    /**
     * a little extra information on what's going on while error is thrown
     */
    public String getContext() {

        return context_;
    }

    /**
     * show exception...
     */
    public int show() {

        // Passes jnet_ as is, which is null on a deserialized instance.
        return new JNcErrDlg( jnet_, this ).showDialog();
    }

    /**
     * build an Error message using jnet's NLS library
     */
    private String buildMessage( short code, String[] args ) {

        // Uses the runtime class, so a subclass resolves the code against its own type; the
        // resulting name is used directly as the text key.
        String enumName = U.getEnumName( getClass(), code );
        String msgKey = enumName;
        String msg = jnet_.getText( msgKey );
        // Null or empty args leave the looked-up text unmerged.
        if ( U.isNonEmptyArray( args ) )
            msg = U.mergeStrings( msg, args, 38 );
        return msg;
    }

    /**
     * Show exception.
     *
     *  This will build and display the correct Dialog,
     *  depending on the environment.
     */
    public static int show( JNet jnet, Throwable e ) {
        // Accepts any Throwable, not only JNetException, and may be called without an instance.
        return new JNcErrDlg( jnet, e ).showDialog();
    }

}
