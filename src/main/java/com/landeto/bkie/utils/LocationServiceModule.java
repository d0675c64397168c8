/*
 * Empty Dagger module listed by the location component; it provides no bindings.
 */
package com.landeto.bkie.utils;

@dagger.Module public class LocationServiceModule {
}
