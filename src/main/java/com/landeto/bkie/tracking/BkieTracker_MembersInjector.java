/*
 * Sets the three injected use-case fields of a BkieTracker from Dagger providers.
 * DaggerTrackerServiceComponent builds it with create and calls injectMembers, which takes one
 * value from each provider per call. The static inject methods each set a single field from a
 * given provider.
 */
package com.landeto.bkie.tracking;

import com.zalneto.domain.usecase.CheckPushStatusUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BkieTracker_MembersInjector implements MembersInjector<BkieTracker> {
  private final Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider;

  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  private final Provider<CheckPushStatusUseCase> checkPushStatusUseCaseProvider;

  public BkieTracker_MembersInjector(
      Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider,
      Provider<CheckPushStatusUseCase> checkPushStatusUseCaseProvider) {
    this.hasUserSessionUseCaseProvider = hasUserSessionUseCaseProvider;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
    this.checkPushStatusUseCaseProvider = checkPushStatusUseCaseProvider;
  }

  public static MembersInjector<BkieTracker> create(
      Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider,
      Provider<CheckPushStatusUseCase> checkPushStatusUseCaseProvider) {
    return new BkieTracker_MembersInjector(
        hasUserSessionUseCaseProvider, getLocalUserUseCaseProvider, checkPushStatusUseCaseProvider);
  }

  @Override
  public void injectMembers(BkieTracker instance) {
    // A null instance is rejected with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get runs on every injection, and whatever it returns at that moment is
    // assigned; the fields are package-private, so this class must share BkieTracker's package.
    instance.hasUserSessionUseCase = hasUserSessionUseCaseProvider.get();
    instance.getLocalUserUseCase = getLocalUserUseCaseProvider.get();
    instance.checkPushStatusUseCase = checkPushStatusUseCaseProvider.get();
  }

  /**
   * Sets only this field and leaves the other two as they were.
   */
  public static void injectHasUserSessionUseCase(
      BkieTracker instance, Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider) {
    instance.hasUserSessionUseCase = hasUserSessionUseCaseProvider.get();
  }

  public static void injectGetLocalUserUseCase(
      BkieTracker instance, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
    instance.getLocalUserUseCase = getLocalUserUseCaseProvider.get();
  }

  public static void injectCheckPushStatusUseCase(
      BkieTracker instance, Provider<CheckPushStatusUseCase> checkPushStatusUseCaseProvider) {
    instance.checkPushStatusUseCase = checkPushStatusUseCaseProvider.get();
  }
}
