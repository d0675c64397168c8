/*
 * Two event kinds, used as plain constants with no attached data.
 */
package com.landeto.bkie.events;

public enum EventBusTypes {
    NEW_PRODUCTS_EVENT,
    NEW_PRO_PRODUCTS_EVENT,
}
