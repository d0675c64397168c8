/*
 * Presenter for the navigation drawer that turns user actions into use-case calls and reports
 * results back to the View. Session checks and the GDPR check subscribe to their use case and call
 * the view when a result arrives; saving filters sets the filter on its use case and runs it.
 * Errors from either subscription only print a stack trace.
 */
package com.landeto.bkie.view.menu;

import android.os.Bundle;

import com.landeto.bkie.view.base.activity.BaseActivityPresenter;
import com.zalneto.domain.models.FiltersApplied;
import com.zalneto.domain.usecase.CheckAcceptGDPRUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;

import javax.inject.Inject;

public class NavigationDrawerActivityPresenter extends BaseActivityPresenter implements NavigationDrawerActivityContract.UserActionListener {

    HasUserSessionUseCase hasUserSessionUseCase;
    SaveFiltersAppliedUseCase saveFiltersAppliedUseCase;
    CheckAcceptGDPRUseCase checkAcceptGDPRUseCase;

    @Inject
    public NavigationDrawerActivityPresenter(NavigationDrawerActivityContract.View view,
                                             HasUserSessionUseCase hasUserSessionUseCase, SaveFiltersAppliedUseCase saveFiltersAppliedUseCase,
                                             CheckAcceptGDPRUseCase checkAcceptGDPRUseCase) {
        super(view);
        this.hasUserSessionUseCase = hasUserSessionUseCase;
        this.saveFiltersAppliedUseCase = saveFiltersAppliedUseCase;
        this.checkAcceptGDPRUseCase = checkAcceptGDPRUseCase;
    }

    /**
     * Casts the view field from BaseActivityPresenter; the constructor passes a Contract.View to
     * super for this.
     */
    private NavigationDrawerActivityContract.View getView() {
        return (NavigationDrawerActivityContract.View) view;
    }

    @Override
    public void checkForUserSession(final String sectionToCheckUserSession) {
        // Navigation waits for the session result; on error the stack trace is printed and the
        // view is not called.
        hasUserSessionUseCase.execute().subscribe(hasUserSession -> {
            getView().navigateToNextSection(hasUserSession, sectionToCheckUserSession, null);
        }, Throwable::printStackTrace);
    }

    @Override
    public void checkForUserSession(String sectionToCheckUserSession, Bundle extras) {
        // Same as the one-argument form except that the given extras are forwarded instead of
        // null.
        hasUserSessionUseCase.execute().subscribe(hasUserSession -> {
            getView().navigateToNextSection(hasUserSession, sectionToCheckUserSession, extras);
        }, Throwable::printStackTrace);
    }

    @Override
    public void saveFiltersApplied(FiltersApplied filterApplied) {
        // The filter is set on the use case before execute() is called, and the value execute()
        // returns is not used here.
        saveFiltersAppliedUseCase.setFiltersApplied(filterApplied);
        saveFiltersAppliedUseCase.execute();
    }

    @Override
    public void checkAcceptGDPR() {

        checkAcceptGDPRUseCase.execute().subscribe(GDPRAccepted -> {
            // Only a false result opens the GDPR screen; true leaves the view untouched.
            if (!GDPRAccepted) {
                getView().showGDPRActivity();
            }
        }, Throwable::printStackTrace);

    }
}
