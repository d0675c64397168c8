/*
 * Builds the application's use-case objects and hands them out through the UseCaseComponent
 * accessors. A Builder collects a required AppComponent and an optional UseCaseModule, which
 * defaults to a new instance. build() passes the builder to the private constructor, whose
 * initialize step assigns every provider field exactly once. Three base providers read the
 * Repository and two rx Schedulers from the AppComponent. Each use-case provider is a
 * UseCaseModule factory fed with those base providers and wrapped in DoubleCheck. Each accessor
 * only calls get() on its field, so one component creates a given use case at most once and then
 * keeps returning that same object.
 */
package com.landeto.bkie.injector.components;

import com.landeto.bkie.injector.modules.UseCaseModule;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideAcceptGDPRUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideCancelAplazamePurchaseUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideCheckAcceptGDPRUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideCheckAplazameAvailabilityUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideCheckPushStatusUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideDeleteChatsUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideDeletePromoCodeUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideDeleteSavedSearchUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideEditSavedSearchUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetAplazameInstalmentsUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetBitmapFromUrlUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetCategoriesUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetCetelemDataUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetChatsUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetCommunicationsUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetFavouritesUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetFilterTextSuggestionsUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetFiltersAppliedListUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetFiltersAppliedUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetFiltersUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetLocalUserUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetProductCommentsUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetProductDetailTranslationUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetProductDetailUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetPurchaseUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetSavedSearchUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetSavedSearchesUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideGetUserDataUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideHasUserSessionUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideLoadCollectionDetailUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideLoadHomeUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideLogoutUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvidePerformAddToCartUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvidePerformCardAddedEventUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvidePerformCreateSearchUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvidePerformDeleteProductUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvidePerformFavouriteUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvidePerformFilterWebServiceUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvidePerformOfferProductUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvidePerformPromoCodeUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvidePerformPurchaseCartUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvidePerformPurchaseProductUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvidePerformReactivateProductUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvidePerformWebServiceUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvidePostProductCommentUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideRenameSavedSearchUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideSaveCommunicationsUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideSaveDeviceADIDUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideSaveDeviceLocationUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideSaveDevicePushTokenUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideSaveFiltersAppliedUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideSaveUserDataUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideSaveUserUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideSendSequenceAnswerUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideTokenizeCardUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideTrackPurchaseIntentUseCaseFactory;
import com.landeto.bkie.injector.modules.UseCaseModule_ProvideUpdateSavedSearchNotificationStatusUseCaseFactory;
import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.AcceptGDPRUseCase;
import com.zalneto.domain.usecase.CancelAplazamePurchaseUseCase;
import com.zalneto.domain.usecase.CheckAcceptGDPRUseCase;
import com.zalneto.domain.usecase.CheckAplazameAvailabilityUseCase;
import com.zalneto.domain.usecase.CheckPushStatusUseCase;
import com.zalneto.domain.usecase.CreateSearchUseCase;
import com.zalneto.domain.usecase.DeleteChatsUseCase;
import com.zalneto.domain.usecase.DeletePromoCodeUseCase;
import com.zalneto.domain.usecase.DeleteSavedSearchUseCase;
import com.zalneto.domain.usecase.EditSavedSearchUseCase;
import com.zalneto.domain.usecase.GetAplazameInstalmentsUseCase;
import com.zalneto.domain.usecase.GetBitmapFromUrlUseCase;
import com.zalneto.domain.usecase.GetCategoriesUseCase;
import com.zalneto.domain.usecase.GetCetelemDataUseCase;
import com.zalneto.domain.usecase.GetChatsUseCase;
import com.zalneto.domain.usecase.GetCommunicationsUseCase;
import com.zalneto.domain.usecase.GetFavouritesUseCase;
import com.zalneto.domain.usecase.GetFilterTextSuggestionsUseCase;
import com.zalneto.domain.usecase.GetFiltersAppliedListUseCase;
import com.zalneto.domain.usecase.GetFiltersAppliedUseCase;
import com.zalneto.domain.usecase.GetFiltersUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.GetProductCommentsUseCase;
import com.zalneto.domain.usecase.GetProductDetailTranslationUseCase;
import com.zalneto.domain.usecase.GetProductDetailUseCase;
import com.zalneto.domain.usecase.GetPurchaseUseCase;
import com.zalneto.domain.usecase.GetSavedSearchUseCase;
import com.zalneto.domain.usecase.GetSavedSearchesUseCase;
import com.zalneto.domain.usecase.GetUserDataUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.LoadCollectionDetailUseCase;
import com.zalneto.domain.usecase.LoadHomeUseCase;
import com.zalneto.domain.usecase.LogoutUseCase;
import com.zalneto.domain.usecase.PerformAddToCartUseCase;
import com.zalneto.domain.usecase.PerformCardAddedEventUseCase;
import com.zalneto.domain.usecase.PerformDeleteProductUseCase;
import com.zalneto.domain.usecase.PerformFavouriteUseCase;
import com.zalneto.domain.usecase.PerformFilterWebServiceUseCase;
import com.zalneto.domain.usecase.PerformOfferProductUseCase;
import com.zalneto.domain.usecase.PerformPromoCodeUseCase;
import com.zalneto.domain.usecase.PerformPurchaseCartUseCase;
import com.zalneto.domain.usecase.PerformPurchaseProductUseCase;
import com.zalneto.domain.usecase.PerformReactivateProductUseCase;
import com.zalneto.domain.usecase.PerformWebServiceUseCase;
import com.zalneto.domain.usecase.PostProductCommentUseCase;
import com.zalneto.domain.usecase.RenameSavedSearchUseCase;
import com.zalneto.domain.usecase.SaveCommunicationsUseCase;
import com.zalneto.domain.usecase.SaveDeviceADIDUseCase;
import com.zalneto.domain.usecase.SaveDeviceLocationUseCase;
import com.zalneto.domain.usecase.SaveDevicePushTokenUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;
import com.zalneto.domain.usecase.SaveUserDataUseCase;
import com.zalneto.domain.usecase.SaveUserUseCase;
import com.zalneto.domain.usecase.SendSequenceAnswerUseCase;
import com.zalneto.domain.usecase.TokenizeCardUseCase;
import com.zalneto.domain.usecase.TrackPurchaseIntentUseCase;
import com.zalneto.domain.usecase.UpdateSavedSearchNotificationStatusUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Holds one Provider per base dependency and one per use case. The fields are assigned only inside
 * initialize, which the private constructor runs, so every field is non-null before a caller can
 * reach an accessor. Separately built components keep separate caches, so they return different
 * use-case objects for the same accessor.
 */
public final class DaggerUseCaseComponent  implements UseCaseComponent {
  /**
   * Source of the Repository given to every use-case factory below. It is a plain Factory, not a
   * DoubleCheck, so each get() asks the AppComponent again rather than caching.
   */
  private Provider<Repository> dataRepositoryProvider;

  /**
   * Both Scheduler providers have the same type, so only the field name and the argument position
   * in each factory call tell the UI scheduler apart from the executor one. Swapping them would
   * still compile.
   */
  private Provider<Scheduler> uiThreadProvider;

  private Provider<Scheduler> executorThreadProvider;

  /**
   * From here on each use-case field holds a DoubleCheck wrapper. After the first get() it keeps
   * its single instance for the life of this component.
   */
  private Provider<HasUserSessionUseCase> provideHasUserSessionUseCaseProvider;

  private Provider<SaveDeviceADIDUseCase> provideSaveDeviceADIDUseCaseProvider;

  private Provider<SaveDevicePushTokenUseCase> provideSaveDevicePushTokenUseCaseProvider;

  private Provider<SaveDeviceLocationUseCase> provideSaveDeviceLocationUseCaseProvider;

  private Provider<SaveUserDataUseCase> provideSaveUserDataUseCaseProvider;

  private Provider<SaveUserUseCase> provideSaveUserUseCaseProvider;

  private Provider<GetUserDataUseCase> provideGetUserDataUseCaseProvider;

  private Provider<GetLocalUserUseCase> provideGetLocalUserUseCaseProvider;

  private Provider<LogoutUseCase> provideLogoutUseCaseProvider;

  private Provider<TokenizeCardUseCase> provideTokenizeCardUseCaseProvider;

  private Provider<GetFavouritesUseCase> provideGetFavouritesUseCaseProvider;

  private Provider<PerformFavouriteUseCase> providePerformFavouriteUseCaseProvider;

  private Provider<GetCategoriesUseCase> provideGetCategoriesUseCaseProvider;

  private Provider<LoadHomeUseCase> provideLoadHomeUseCaseProvider;

  private Provider<GetFiltersAppliedUseCase> provideGetFiltersAppliedUseCaseProvider;

  private Provider<GetFiltersAppliedListUseCase> provideGetFiltersAppliedListUseCaseProvider;

  private Provider<SaveFiltersAppliedUseCase> provideSaveFiltersAppliedUseCaseProvider;

  private Provider<SendSequenceAnswerUseCase> provideSendSequenceAnswerUseCaseProvider;

  private Provider<LoadCollectionDetailUseCase> provideLoadCollectionDetailUseCaseProvider;

  private Provider<PerformPromoCodeUseCase> providePerformPromoCodeUseCaseProvider;

  /**
   * Read by deletePromoCodeUseCase, the one accessor here whose name lacks the provide prefix.
   */
  private Provider<DeletePromoCodeUseCase> provideDeletePromoCodeUseCaseProvider;

  private Provider<PerformWebServiceUseCase> providePerformWebServiceUseCaseProvider;

  private Provider<PerformPurchaseProductUseCase> providePerformPurchaseProductUseCaseProvider;

  private Provider<PerformPurchaseCartUseCase> providePerformPurchaseCartUseCaseProvider;

  private Provider<CheckAplazameAvailabilityUseCase> provideCheckAplazameAvailabilityUseCaseProvider;

  private Provider<GetAplazameInstalmentsUseCase> provideGetAplazameInstalmentsUseCaseProvider;

  private Provider<PerformCardAddedEventUseCase> providePerformCardAddedEventUseCaseProvider;

  private Provider<GetProductDetailUseCase> provideGetProductDetailUseCaseProvider;

  /**
   * Read by provideGetProductDetailTranslation, whose name drops the UseCase suffix that this
   * field keeps.
   */
  private Provider<GetProductDetailTranslationUseCase> provideGetProductDetailTranslationUseCaseProvider;

  private Provider<PerformReactivateProductUseCase> providePerformReactivateProductUseCaseProvider;

  private Provider<PerformDeleteProductUseCase> providePerformDeleteProductUseCaseProvider;

  private Provider<PerformOfferProductUseCase> providePerformOfferProductUseCaseProvider;

  private Provider<PerformAddToCartUseCase> providePerformAddToCartUseCaseProvider;

  private Provider<TrackPurchaseIntentUseCase> provideTrackPurchaseIntentUseCaseProvider;

  private Provider<GetBitmapFromUrlUseCase> provideGetBitmapFromUrlUseCaseProvider;

  private Provider<GetChatsUseCase> provideGetChatsUseCaseProvider;

  private Provider<DeleteChatsUseCase> provideDeleteChatsUseCaseProvider;

  private Provider<GetCommunicationsUseCase> provideGetCommunicationsUseCaseProvider;

  private Provider<SaveCommunicationsUseCase> provideSaveCommunicationsUseCaseProvider;

  private Provider<CheckAcceptGDPRUseCase> provideCheckAcceptGDPRUseCaseProvider;

  private Provider<AcceptGDPRUseCase> provideAcceptGDPRUseCaseProvider;

  private Provider<CheckPushStatusUseCase> provideCheckPushStatusUseCaseProvider;

  private Provider<GetSavedSearchesUseCase> provideGetSavedSearchesUseCaseProvider;

  private Provider<DeleteSavedSearchUseCase> provideDeleteSavedSearchUseCaseProvider;

  private Provider<RenameSavedSearchUseCase> provideRenameSavedSearchUseCaseProvider;

  private Provider<UpdateSavedSearchNotificationStatusUseCase> provideUpdateSavedSearchNotificationStatusUseCaseProvider;

  private Provider<GetFiltersUseCase> provideGetFiltersUseCaseProvider;

  private Provider<GetSavedSearchUseCase> provideGetSavedSearchUseCaseProvider;

  /**
   * Its factory receives only the repository provider, without the two Scheduler providers every
   * other use case gets.
   */
  private Provider<GetFilterTextSuggestionsUseCase> provideGetFilterTextSuggestionsUseCaseProvider;

  private Provider<PerformFilterWebServiceUseCase> providePerformFilterWebServiceUseCaseProvider;

  /**
   * Backs the accessor provideCreateSearchUseCase even though its own name says
   * PerformCreateSearch. When tracing CreateSearchUseCase, follow the type rather than the name.
   */
  private Provider<CreateSearchUseCase> providePerformCreateSearchUseCaseProvider;

  private Provider<EditSavedSearchUseCase> provideEditSavedSearchUseCaseProvider;

  private Provider<GetCetelemDataUseCase> provideGetCetelemDataUseCaseProvider;

  private Provider<GetPurchaseUseCase> provideGetPurchaseUseCaseProvider;

  private Provider<CancelAplazamePurchaseUseCase> provideCancelAplazamePurchaseUseCaseProvider;

  private Provider<GetProductCommentsUseCase> provideGetProductCommentsUseCaseProvider;

  private Provider<PostProductCommentUseCase> providePostProductCommentUseCaseProvider;

  /**
   * Private, so a component can be made only through Builder.build(). That method has already
   * rejected a missing AppComponent and filled in a default module before this runs.
   */
  private DaggerUseCaseComponent(Builder builder) {  
    initialize(builder);
  }

  /**
   * Usage order: call appComponent(...), optionally useCaseModule(...), then build(); the result
   * is typed as the UseCaseComponent interface.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters in this method. The three base providers must be assigned before any use-case
   * factory is created, because each create call reads those fields at that moment. A field read
   * before its assignment would pass null into the factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
  
    // Copies the AppComponent into a final field of the anonymous factory. The provider then keeps
    // working after the Builder is dropped and ignores later setter calls on that Builder. Nothing
    // is requested from the AppComponent here; dataRepository() runs only when get() is called.
    this.dataRepositoryProvider = new Factory<Repository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Repository get() {    
        // A null from dataRepository() becomes a NullPointerException carrying the message below
        // instead of reaching a use case. So a misconfigured AppComponent fails when the first use
        // case is built, not when build() runs.
        return Preconditions.checkNotNull(
            appComponent.dataRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
  
    // Same pattern as the repository provider but reads uiThread(). Its provider is the third
    // argument of each use-case factory call below.
    this.uiThreadProvider = new Factory<Scheduler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Scheduler get() {    
        return Preconditions.checkNotNull(
            appComponent.uiThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
  
    // Reads executorThread() on each get(). Its provider is the fourth factory argument, right
    // after uiThreadProvider; keep that order when adding a use case.
    this.executorThreadProvider = new Factory<Scheduler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Scheduler get() {    
        return Preconditions.checkNotNull(
            appComponent.executorThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
  
    // DoubleCheck delays calling the factory until the first get(), so building the component
    // requests no use case. The first get() builds the object under a lock and caches it. Later
    // calls return the cached value without locking. builder.useCaseModule is non-null here
    // because build() filled it in first. If the factory throws, nothing is stored, so the next
    // get() tries again.
    this.provideHasUserSessionUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideHasUserSessionUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideSaveDeviceADIDUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideSaveDeviceADIDUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideSaveDevicePushTokenUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideSaveDevicePushTokenUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideSaveDeviceLocationUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideSaveDeviceLocationUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideSaveUserDataUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideSaveUserDataUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideSaveUserUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideSaveUserUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideGetUserDataUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetUserDataUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideGetLocalUserUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetLocalUserUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    // The logout use case is also cached. Every caller of provideLogoutUseCase on this component
    // gets the same object, including across repeated logouts.
    this.provideLogoutUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideLogoutUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideTokenizeCardUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideTokenizeCardUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideGetFavouritesUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetFavouritesUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.providePerformFavouriteUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePerformFavouriteUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideGetCategoriesUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetCategoriesUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideLoadHomeUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideLoadHomeUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideGetFiltersAppliedUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetFiltersAppliedUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideGetFiltersAppliedListUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetFiltersAppliedListUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideSaveFiltersAppliedUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideSaveFiltersAppliedUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideSendSequenceAnswerUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideSendSequenceAnswerUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideLoadCollectionDetailUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideLoadCollectionDetailUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    // PerformPromoCode and DeletePromoCode use separate providers. Obtaining one neither builds
    // nor shares an instance with the other.
    this.providePerformPromoCodeUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePerformPromoCodeUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideDeletePromoCodeUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideDeletePromoCodeUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.providePerformWebServiceUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePerformWebServiceUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.providePerformPurchaseProductUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePerformPurchaseProductUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.providePerformPurchaseCartUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePerformPurchaseCartUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    // The three Aplazame use cases (availability, instalments, and cancel further down) are
    // separate cached objects. They are built from the same three base providers but do not depend
    // on each other.
    this.provideCheckAplazameAvailabilityUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideCheckAplazameAvailabilityUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideGetAplazameInstalmentsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetAplazameInstalmentsUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.providePerformCardAddedEventUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePerformCardAddedEventUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideGetProductDetailUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetProductDetailUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideGetProductDetailTranslationUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetProductDetailTranslationUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.providePerformReactivateProductUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePerformReactivateProductUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.providePerformDeleteProductUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePerformDeleteProductUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.providePerformOfferProductUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePerformOfferProductUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.providePerformAddToCartUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePerformAddToCartUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideTrackPurchaseIntentUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideTrackPurchaseIntentUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideGetBitmapFromUrlUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetBitmapFromUrlUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideGetChatsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetChatsUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideDeleteChatsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideDeleteChatsUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideGetCommunicationsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetCommunicationsUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideSaveCommunicationsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideSaveCommunicationsUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideCheckAcceptGDPRUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideCheckAcceptGDPRUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideAcceptGDPRUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideAcceptGDPRUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideCheckPushStatusUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideCheckPushStatusUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideGetSavedSearchesUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetSavedSearchesUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideDeleteSavedSearchUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideDeleteSavedSearchUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideRenameSavedSearchUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideRenameSavedSearchUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideUpdateSavedSearchNotificationStatusUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideUpdateSavedSearchNotificationStatusUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideGetFiltersUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetFiltersUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideGetSavedSearchUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetSavedSearchUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    // The only factory in this method that gets the module and repository provider alone. No
    // Scheduler provider reaches it, so this component does not choose threads for this use case.
    this.provideGetFilterTextSuggestionsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetFilterTextSuggestionsUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider));
  
    this.providePerformFilterWebServiceUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePerformFilterWebServiceUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.providePerformCreateSearchUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePerformCreateSearchUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideEditSavedSearchUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideEditSavedSearchUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideGetCetelemDataUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetCetelemDataUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideGetPurchaseUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetPurchaseUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideCancelAplazamePurchaseUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideCancelAplazamePurchaseUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    this.provideGetProductCommentsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideGetProductCommentsUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
    // Last assignment. After it every provider field is non-null, which all accessors rely on
    // since none checks for null.
    this.providePostProductCommentUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePostProductCommentUseCaseFactory.create(builder.useCaseModule, this.dataRepositoryProvider, this.uiThreadProvider, this.executorThreadProvider));
  
  }

  
  /**
   * Example: two callers each invoking provideHasUserSessionUseCase() on one component both
   * receive the single HasUserSessionUseCase created by the first of those calls. That call, from
   * any thread, triggers creation through the module factory.
   */
  @Override
  public HasUserSessionUseCase provideHasUserSessionUseCase() {
    return provideHasUserSessionUseCaseProvider.get();
  }

  
  @Override
  public SaveDeviceADIDUseCase provideSaveDeviceADIDUseCase() {
    return provideSaveDeviceADIDUseCaseProvider.get();
  }

  
  @Override
  public SaveDevicePushTokenUseCase provideSaveDevicePushTokenUseCase() {
    return provideSaveDevicePushTokenUseCaseProvider.get();
  }

  
  @Override
  public SaveDeviceLocationUseCase provideSaveDeviceLocationUseCase() {
    return provideSaveDeviceLocationUseCaseProvider.get();
  }

  
  @Override
  public SaveUserDataUseCase provideSaveUserDataUseCase() {
    return provideSaveUserDataUseCaseProvider.get();
  }

  
  @Override
  public SaveUserUseCase provideSaveUserUseCase() {
    return provideSaveUserUseCaseProvider.get();
  }

  
  @Override
  public GetUserDataUseCase provideGetUserDataUseCase() {
    return provideGetUserDataUseCaseProvider.get();
  }

  
  @Override
  public GetLocalUserUseCase provideGetLocalUserUseCase() {
    return provideGetLocalUserUseCaseProvider.get();
  }

  
  @Override
  public LogoutUseCase provideLogoutUseCase() {
    // Returns the cached instance, so any state the object keeps lasts as long as this component.
    return provideLogoutUseCaseProvider.get();
  }

  
  @Override
  public TokenizeCardUseCase provideTokenizeCardUseCase() {
    return provideTokenizeCardUseCaseProvider.get();
  }

  
  @Override
  public GetFavouritesUseCase provideGetFavouritesUseCase() {
    return provideGetFavouritesUseCaseProvider.get();
  }

  
  @Override
  public PerformFavouriteUseCase providePerformFavouriteUseCase() {
    return providePerformFavouriteUseCaseProvider.get();
  }

  
  @Override
  public GetCategoriesUseCase provideGetCategoriesUseCase() {
    return provideGetCategoriesUseCaseProvider.get();
  }

  
  @Override
  public LoadHomeUseCase provideLoadHomeUseCase() {
    return provideLoadHomeUseCaseProvider.get();
  }

  
  @Override
  public GetFiltersAppliedUseCase provideGetFiltersAppliedUseCase() {
    return provideGetFiltersAppliedUseCaseProvider.get();
  }

  
  @Override
  public GetFiltersAppliedListUseCase provideGetFiltersAppliedListUseCase() {
    return provideGetFiltersAppliedListUseCaseProvider.get();
  }

  
  @Override
  public SaveFiltersAppliedUseCase provideSaveFiltersAppliedUseCase() {
    return provideSaveFiltersAppliedUseCaseProvider.get();
  }

  
  @Override
  public SendSequenceAnswerUseCase provideSendSequenceAnswerUseCase() {
    return provideSendSequenceAnswerUseCaseProvider.get();
  }

  
  @Override
  public LoadCollectionDetailUseCase provideLoadCollectionDetailUseCase() {
    return provideLoadCollectionDetailUseCaseProvider.get();
  }

  
  @Override
  public PerformPromoCodeUseCase providePerformPromoCodeUseCase() {
    return providePerformPromoCodeUseCaseProvider.get();
  }

  
  /**
   * Despite its different name, reads the DoubleCheck-backed DeletePromoCode provider. It returns
   * the shared instance like every other accessor.
   */
  @Override
  public DeletePromoCodeUseCase deletePromoCodeUseCase() {
    return provideDeletePromoCodeUseCaseProvider.get();
  }

  
  @Override
  public PerformWebServiceUseCase providePerformWebServiceUseCase() {
    return providePerformWebServiceUseCaseProvider.get();
  }

  
  @Override
  public PerformPurchaseProductUseCase providePerformPurchaseProductUseCase() {
    return providePerformPurchaseProductUseCaseProvider.get();
  }

  
  @Override
  public PerformPurchaseCartUseCase providePerformPurchaseCartUseCase() {
    return providePerformPurchaseCartUseCaseProvider.get();
  }

  
  @Override
  public CheckAplazameAvailabilityUseCase provideCheckAplazameAvailabilityUseCase() {
    return provideCheckAplazameAvailabilityUseCaseProvider.get();
  }

  
  @Override
  public GetAplazameInstalmentsUseCase provideGetAplazameInstalmentsUseCase() {
    return provideGetAplazameInstalmentsUseCaseProvider.get();
  }

  
  @Override
  public PerformCardAddedEventUseCase providePerformCardAddedEventUseCase() {
    return providePerformCardAddedEventUseCaseProvider.get();
  }

  
  @Override
  public GetProductDetailUseCase provideGetProductDetailUseCase() {
    return provideGetProductDetailUseCaseProvider.get();
  }

  
  /**
   * Name omits the UseCase suffix, but it returns the cached GetProductDetailTranslationUseCase
   * from its matching provider.
   */
  @Override
  public GetProductDetailTranslationUseCase provideGetProductDetailTranslation() {
    return provideGetProductDetailTranslationUseCaseProvider.get();
  }

  
  @Override
  public PerformReactivateProductUseCase providePerformReactivateProductUseCase() {
    return providePerformReactivateProductUseCaseProvider.get();
  }

  
  @Override
  public PerformDeleteProductUseCase providePerformDeleteProductUseCase() {
    return providePerformDeleteProductUseCaseProvider.get();
  }

  
  @Override
  public PerformOfferProductUseCase providePerformOfferProductUseCase() {
    return providePerformOfferProductUseCaseProvider.get();
  }

  
  @Override
  public PerformAddToCartUseCase providePerformAddToCartUseCase() {
    return providePerformAddToCartUseCaseProvider.get();
  }

  
  @Override
  public TrackPurchaseIntentUseCase provideTrackPurchaseIntentUseCase() {
    return provideTrackPurchaseIntentUseCaseProvider.get();
  }

  
  @Override
  public GetBitmapFromUrlUseCase provideGetBitmapFromUrlUseCase() {
    return provideGetBitmapFromUrlUseCaseProvider.get();
  }

  
  @Override
  public GetChatsUseCase provideGetChatsUseCase() {
    return provideGetChatsUseCaseProvider.get();
  }

  
  @Override
  public DeleteChatsUseCase provideDeleteChatsUseCase() {
    return provideDeleteChatsUseCaseProvider.get();
  }

  
  @Override
  public GetCommunicationsUseCase provideGetCommunicationsUseCase() {
    return provideGetCommunicationsUseCaseProvider.get();
  }

  
  @Override
  public SaveCommunicationsUseCase provideSaveCommunicationsUseCase() {
    return provideSaveCommunicationsUseCaseProvider.get();
  }

  
  @Override
  public CheckAcceptGDPRUseCase provideCheckAcceptGDPRUseCase() {
    return provideCheckAcceptGDPRUseCaseProvider.get();
  }

  
  @Override
  public AcceptGDPRUseCase provideAcceptGDPRUseCase() {
    return provideAcceptGDPRUseCaseProvider.get();
  }

  
  @Override
  public CheckPushStatusUseCase provideCheckPushStatusUseCase() {
    return provideCheckPushStatusUseCaseProvider.get();
  }

  
  @Override
  public GetSavedSearchesUseCase provideGetSavedSearchesUseCase() {
    return provideGetSavedSearchesUseCaseProvider.get();
  }

  
  @Override
  public DeleteSavedSearchUseCase provideDeleteSavedSearchUseCase() {
    return provideDeleteSavedSearchUseCaseProvider.get();
  }

  
  @Override
  public RenameSavedSearchUseCase provideRenameSavedSearchUseCase() {
    return provideRenameSavedSearchUseCaseProvider.get();
  }

  
  @Override
  public UpdateSavedSearchNotificationStatusUseCase provideUpdateSavedSearchNotificationStatusUseCase() {
    return provideUpdateSavedSearchNotificationStatusUseCaseProvider.get();
  }

  
  @Override
  public GetFiltersUseCase provideGetFiltersUseCase() {
    return provideGetFiltersUseCaseProvider.get();
  }

  
  @Override
  public GetSavedSearchUseCase provideGetSavedSearchUseCase() {
    return provideGetSavedSearchUseCaseProvider.get();
  }

  
  /**
   * Returns the instance built from the repository provider alone, cached like the rest.
   */
  @Override
  public GetFilterTextSuggestionsUseCase provideGetFilterTextSuggestionsUseCase() {
    return provideGetFilterTextSuggestionsUseCaseProvider.get();
  }

  
  @Override
  public PerformFilterWebServiceUseCase providePerformFilterWebServiceUseCase() {
    return providePerformFilterWebServiceUseCaseProvider.get();
  }

  
  /**
   * Served by providePerformCreateSearchUseCaseProvider. To change how CreateSearchUseCase is
   * built, follow the PerformCreateSearch factory call in initialize.
   */
  @Override
  public CreateSearchUseCase provideCreateSearchUseCase() {
    return providePerformCreateSearchUseCaseProvider.get();
  }

  
  @Override
  public EditSavedSearchUseCase provideEditSavedSearchUseCase() {
    return provideEditSavedSearchUseCaseProvider.get();
  }

  
  /**
   * An exception thrown while building the use case propagates to the caller of this accessor. An
   * example is the NullPointerException from a null repository. Because DoubleCheck stores nothing
   * on failure, a later call attempts the build again.
   */
  @Override
  public GetCetelemDataUseCase provideGetCetelemDataUseCase() {
    return provideGetCetelemDataUseCaseProvider.get();
  }

  
  @Override
  public GetPurchaseUseCase provideGetPurchaseUseCase() {
    return provideGetPurchaseUseCaseProvider.get();
  }

  
  @Override
  public CancelAplazamePurchaseUseCase provideCancelAplazamePurchaseUseCase() {
    return provideCancelAplazamePurchaseUseCaseProvider.get();
  }

  
  @Override
  public GetProductCommentsUseCase provideGetProductCommentsUseCase() {
    return provideGetProductCommentsUseCaseProvider.get();
  }

  
  @Override
  public PostProductCommentUseCase providePostProductCommentUseCase() {
    // Final accessor; like the others it adds no logic beyond the provider's get().
    return providePostProductCommentUseCaseProvider.get();
  }

  /**
   * Mutable holder for the two inputs before a component exists. During initialize the component
   * copies what it needs, so it does not depend on this object afterwards.
   */
  public static final class Builder {
    /**
     * Required; build() throws if this is still null.
     */
    private AppComponent appComponent;
  
    /**
     * Optional; stays null until build() substitutes a default module.
     */
    private UseCaseModule useCaseModule;
  
    /**
     * Private, so builders come only from DaggerUseCaseComponent.builder().
     */
    private Builder() {  
    }
  
    /**
     * Returns the interface type, so callers cannot reach the provider fields or the concrete
     * class's members.
     */
    public UseCaseComponent build() {
      // The default module is assigned before the AppComponent check, so even a failing build()
      // leaves a module on this Builder. A second build() on the same Builder reuses that module
      // rather than creating another.
      if (useCaseModule == null) {
        this.useCaseModule = new UseCaseModule();
      }
      if (appComponent == null) {
        // Message is AppComponent's canonical class name followed by " must be set". This is the
        // only way build() fails on its own.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each call creates a new component with its own provider caches, even from the same
      // Builder. Use cases are therefore shared only within one component.
      return new DaggerUseCaseComponent(this);
    }
  
    public Builder useCaseModule(UseCaseModule useCaseModule) {
      // Null is rejected at once with a NullPointerException rather than being replaced later by
      // the default. Returns this so calls can be chained.
      this.useCaseModule = Preconditions.checkNotNull(useCaseModule);
      return this;
    }
  
    public Builder appComponent(AppComponent appComponent) {
      // Also rejects null eagerly, so build() reaches its IllegalStateException only when this
      // setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
