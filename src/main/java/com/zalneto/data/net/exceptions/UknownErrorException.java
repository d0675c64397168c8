/*
 * Checked exception with no members; only its type distinguishes it.
 */
package com.zalneto.data.net.exceptions;

public class UknownErrorException extends Exception {
}
