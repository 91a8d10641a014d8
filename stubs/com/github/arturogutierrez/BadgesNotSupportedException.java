/*
 * Replacement for the launcher badge library's exception (stubs/, see README; not served).
 */
package com.github.arturogutierrez;

public class BadgesNotSupportedException extends Exception
{
    public BadgesNotSupportedException (String message)
    {
        super (message);
    }
}
