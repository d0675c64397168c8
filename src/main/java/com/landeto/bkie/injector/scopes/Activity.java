package com.landeto.bkie.injector.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Identifies a type that the injector only instantiates once per {@link android.app.Activity}
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface Activity {
}
