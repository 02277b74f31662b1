/*
 * The one error kind, carried by WikiException and shown first in its message.
 */
package org.xerial.wiki;

public enum WikiErrorCode {
    SyntaxError
}
