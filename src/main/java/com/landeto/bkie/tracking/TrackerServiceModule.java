package com.landeto.bkie.tracking;

import dagger.Module;

/*
 * Dagger Module
 */
@Module
public class TrackerServiceModule {}
