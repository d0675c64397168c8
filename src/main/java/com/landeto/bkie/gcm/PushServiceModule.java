package com.landeto.bkie.gcm;

import dagger.Module;

/**
 * Dagger module for the push component; it provides no dependencies.
 */
@Module
public class PushServiceModule {

    /**
     * Provides nothing, and the component builder ignores any instance passed in.
     */
    public PushServiceModule() {}
}
