/*
 * Checked exception with no members; callers tell it apart only by type.
 */
package com.zalneto.data.net.exceptions;

public class NetworkTimeOutException extends Exception {
}
