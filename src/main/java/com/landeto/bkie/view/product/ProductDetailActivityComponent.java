/*
 * Declares the activity-scoped graph for ProductDetailActivity, built from
 * ProductDetailActivityModule and UseCaseComponent; its single method injects the activity.
 */
package com.landeto.bkie.view.product;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(
        dependencies = UseCaseComponent.class,
        modules = ProductDetailActivityModule.class
)
public interface ProductDetailActivityComponent {

    void inject(ProductDetailActivity productDetailActivity);

}
