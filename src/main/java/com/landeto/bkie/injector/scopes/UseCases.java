/*
 * Runtime-retained scope annotation; the injector keeps one instance per component carrying this
 * scope.
 */
package com.landeto.bkie.injector.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface UseCases {
}
