/*
 * Declares the activity-scoped injector for the comments screen, which takes use cases from
 * UseCaseComponent and the presenter from ProductCommentsActivityModule.
 */
package com.landeto.bkie.view.product.comments;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(
    dependencies = UseCaseComponent.class,
    modules = { ProductCommentsActivityModule.class }
)
public interface ProductCommentsActivityComponent {

  void inject(ProductCommentsActivity activity);
}
