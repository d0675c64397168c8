/*
 * Activity-scoped Dagger component for ContactActivity: use cases come from UseCaseComponent, and
 * the presenter comes from ContactActivityModule.
 */
package com.landeto.bkie.view.settings.contact;

import com.landeto.bkie.activities.ContactActivity;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(dependencies = UseCaseComponent.class, modules = ContactActivityModule.class)
public interface ContactActivityComponent {
    /**
     * Fills the given activity's injectable fields, which includes the presenter.
     */
    void inject(ContactActivity contactActivity);
}
