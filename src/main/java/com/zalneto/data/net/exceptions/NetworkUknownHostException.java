/*
 * Checked exception with no members; only its type carries meaning.
 */
package com.zalneto.data.net.exceptions;

public class NetworkUknownHostException extends Exception {
}
