/*
 * Empty Dagger module; it contributes no bindings to SessionObjectComponent.
 */
package com.landeto.bkie.connection;

import dagger.Module;

@Module
public class SessionObjectModule {

}
