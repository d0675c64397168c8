/*
 * Declares no bindings, so the component's dependencies come from UseCaseComponent.
 */
package com.landeto.bkie.view.filters.holder.field;

import dagger.Module;

@Module public class TextFieldViewHolderModule {
  public TextFieldViewHolderModule() {
  }
}
