/*
 * Declares the Activity-scoped injector for HomeFragment, which builds on HomeFragmentModule and
 * the use cases that UseCaseComponent exposes.
 */
package com.landeto.bkie.view.home.all;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(dependencies={UseCaseComponent.class}, modules={HomeFragmentModule.class})
public abstract interface HomeFragmentComponent
{
  public abstract void inject(HomeFragment paramHomeFragment);
}
