/*
 * Checked exception with no members of its own; only its type distinguishes it.
 */
package com.zalneto.data.net.exceptions;

public class NetworkErrorException extends Exception {
}
