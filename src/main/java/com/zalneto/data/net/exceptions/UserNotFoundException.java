/*
 * Checked exception with no members; callers match it by type only.
 */
package com.zalneto.data.net.exceptions;

public class UserNotFoundException extends Exception {
}
