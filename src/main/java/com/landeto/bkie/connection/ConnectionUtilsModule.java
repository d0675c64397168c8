/*
 * Declares a Dagger module that contributes no bindings of its own.
 */
package com.landeto.bkie.connection;

import dagger.Module;

@Module
public class ConnectionUtilsModule {

}
