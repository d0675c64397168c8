/*
 * Declares RaceFilterActivity, a class with no fields or methods.
 */
package com.landeto.bkie.activities;

public class RaceFilterActivity {
}
