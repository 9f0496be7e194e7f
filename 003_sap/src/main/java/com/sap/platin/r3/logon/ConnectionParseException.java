/*
 * Unchecked exception that carries a message; the host-spec parser throws it on malformed
 * connection strings.
 */
package com.sap.platin.r3.logon;

public class ConnectionParseException extends RuntimeException
{
    public ConnectionParseException(String text)
    {
        super(text);
    }
}
