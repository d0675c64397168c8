/*
 * Checked exception with no members; catch it by type alone.
 */
package com.zalneto.data.net.exceptions;

public class ServerErrorException extends Exception {
}
