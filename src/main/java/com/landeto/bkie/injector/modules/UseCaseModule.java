/*
 * Declares the Dagger bindings that build the domain use-case objects. Each one is built from the
 * Repository binding and, in every case but the filter-text suggestions, from the two Scheduler
 * bindings qualified "ui_thread" and "executor_thread". Dagger reads these @Provides methods at
 * compile time and generates one factory class per method, named after the module and the method.
 * That factory calls the method with instances pulled from the component's other bindings. No
 * provider here takes another use case as input, so the only shared inputs are those three
 * upstream bindings, and the methods can be declared in any order.
 */
package com.landeto.bkie.injector.modules;

import com.landeto.bkie.injector.scopes.UseCases;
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

import dagger.Provides;

import javax.inject.Named;

import rx.Scheduler;

/**
 * The provider methods are instance methods, not static ones, so a component that installs this
 * module needs a UseCaseModule instance. Each generated factory keeps that instance in a field and
 * calls into it.
 */
@dagger.Module
public class UseCaseModule {
    @UseCases
    @Provides
    HasUserSessionUseCase provideHasUserSessionUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // The compiler does not check this argument order. uiThread and executorThread are both
        // Scheduler, so swapping them would still compile and would silently exchange the two
        // schedulers inside the use case. Each provider below that takes schedulers passes them in
        // this same order.
        return new HasUserSessionUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetLocalUserUseCase provideGetLocalUserUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // Each call returns a new object, and the method keeps no reference to it. Any reuse
        // across injection points therefore comes only from the binding's annotation and the
        // component, never from this body.
        return new GetLocalUserUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    SaveDeviceADIDUseCase provideSaveDeviceADIDUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // The return type is the binding key. Dagger matches an injection point by type plus
        // qualifier, so each use-case type may be provided only once in a component's graph. A
        // second unqualified provider for SaveDeviceADIDUseCase in any installed module would be a
        // duplicate-binding error.
        return new SaveDeviceADIDUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    SaveDevicePushTokenUseCase provideSaveDevicePushTokenUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // Only the repository and the two schedulers are fixed at construction. Nothing else about
        // the device is passed through this binding.
        return new SaveDevicePushTokenUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    SaveDeviceLocationUseCase provideSaveDeviceLocationUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new SaveDeviceLocationUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetUserDataUseCase provideGetUserDataUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // A generated factory rejects a null result from a provider not marked @Nullable, as the
        // AcceptGDPR factory's checkNotNull shows. Every body here returns a freshly constructed
        // object, so that check cannot fail for these methods.
        return new GetUserDataUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    SaveUserDataUseCase provideSaveUserDataUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // SaveUserDataUseCase and SaveUserUseCase are different types and therefore different
        // keys. A class injecting one never receives the other, even though both are built from
        // identical inputs.
        return new SaveUserDataUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    SaveUserUseCase provideSaveUserUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new SaveUserUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    LogoutUseCase provideLogoutUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // Because every dependency arrives as a parameter, a test in this package can call a
        // provider like this one directly. It can pass a fake Repository and immediate schedulers,
        // with no component built at all.
        return new LogoutUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    TokenizeCardUseCase provideTokenizeCardUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // A use case that needed something beyond the repository and schedulers would need an
        // extra parameter here. The component would then have to provide a binding for that type,
        // or graph validation fails at compile time.
        return new TokenizeCardUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetFavouritesUseCase provideGetFavouritesUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new GetFavouritesUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    PerformFavouriteUseCase providePerformFavouriteUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new PerformFavouriteUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetCategoriesUseCase provideGetCategoriesUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new GetCategoriesUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    LoadHomeUseCase provideLoadHomeUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // A new use case follows this same shape: an import of its type, @UseCases, @Provides, and
        // a package-private method whose parameters Dagger can satisfy. Dagger then generates the
        // matching factory on the next build.
        return new LoadHomeUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetFiltersAppliedUseCase provideGetFiltersAppliedUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new GetFiltersAppliedUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetFiltersAppliedListUseCase provideGetFiltersAppliedListUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // GetFiltersAppliedUseCase above and GetFiltersAppliedListUseCase here are separate keys.
        // Changing the constructor of one affects only its own provider and generated factory.
        return new GetFiltersAppliedListUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    SaveFiltersAppliedUseCase provideSaveFiltersAppliedUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new SaveFiltersAppliedUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    SendSequenceAnswerUseCase provideSendSequenceAnswerUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new SendSequenceAnswerUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    LoadCollectionDetailUseCase provideLoadCollectionDetailUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new LoadCollectionDetailUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    PerformPromoCodeUseCase providePerformPromoCodeUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new PerformPromoCodeUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    DeletePromoCodeUseCase provideDeletePromoCodeUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // The promo-code pair are independent bindings. Neither is built from the other, so a
        // class can inject just the one it needs.
        return new DeletePromoCodeUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    PerformWebServiceUseCase providePerformWebServiceUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // PerformWebServiceUseCase and PerformFilterWebServiceUseCase are distinct types with
        // their own providers. Replacing or removing one leaves the other's binding untouched.
        return new PerformWebServiceUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    PerformPurchaseProductUseCase providePerformPurchaseProductUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // These methods are package-private. That works because Dagger generates each factory in
        // this same package, com.landeto.bkie.injector.modules, as the AcceptGDPR factory's
        // package shows.
        return new PerformPurchaseProductUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    PerformPurchaseCartUseCase providePerformPurchaseCartUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new PerformPurchaseCartUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    CheckAplazameAvailabilityUseCase provideCheckAplazameAvailabilityUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // Like the other providers, this one passes the schedulers straight through without
        // inspecting them. Whatever threading the use case performs depends entirely on how the
        // component binds the two named schedulers.
        return new CheckAplazameAvailabilityUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetAplazameInstalmentsUseCase provideGetAplazameInstalmentsUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new GetAplazameInstalmentsUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    PerformCardAddedEventUseCase providePerformCardAddedEventUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new PerformCardAddedEventUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetProductDetailUseCase provideGetProductDetailUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new GetProductDetailUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetProductDetailTranslationUseCase provideGetProductDetailTranslationUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // GetProductDetailUseCase and GetProductDetailTranslationUseCase each get their own
        // instance from their own provider. Any shared state between them could come only through
        // the Repository they both receive.
        return new GetProductDetailTranslationUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    PerformReactivateProductUseCase providePerformReactivateProductUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new PerformReactivateProductUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    PerformDeleteProductUseCase providePerformDeleteProductUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new PerformDeleteProductUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    PerformOfferProductUseCase providePerformOfferProductUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new PerformOfferProductUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    PerformAddToCartUseCase providePerformAddToCartUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // The order of methods in this class has no effect on when objects are built. Dagger calls
        // a provider only when something that depends on its type is being constructed, and
        // resolves the repository and schedulers at that moment.
        return new PerformAddToCartUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    TrackPurchaseIntentUseCase provideTrackPurchaseIntentUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new TrackPurchaseIntentUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetBitmapFromUrlUseCase provideGetBitmapFromUrlUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new GetBitmapFromUrlUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetChatsUseCase provideGetChatsUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new GetChatsUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    DeleteChatsUseCase provideDeleteChatsUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // The chat providers, get and delete, take no chat-specific inputs at construction. Their
        // only dependencies are the three shared bindings.
        return new DeleteChatsUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetCommunicationsUseCase provideGetCommunicationsUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new GetCommunicationsUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    SaveCommunicationsUseCase provideSaveCommunicationsUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new SaveCommunicationsUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    CheckAcceptGDPRUseCase provideCheckAcceptGDPRUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new CheckAcceptGDPRUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    AcceptGDPRUseCase provideAcceptGDPRUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // The generated UseCaseModule_ProvideAcceptGDPRUseCaseFactory wraps this binding. Changing
        // these parameters changes that factory's constructor and create signature on the next
        // build.
        return new AcceptGDPRUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    CheckPushStatusUseCase provideCheckPushStatusUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new CheckPushStatusUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetSavedSearchesUseCase provideGetSavedSearchesUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // The saved-search bindings (list, single, delete, rename, notification status, edit) are
        // independent keys over the same three inputs. None receives another use case, so each can
        // be injected on its own.
        return new GetSavedSearchesUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    DeleteSavedSearchUseCase provideDeleteSavedSearchUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new DeleteSavedSearchUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    RenameSavedSearchUseCase provideRenameSavedSearchUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new RenameSavedSearchUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    UpdateSavedSearchNotificationStatusUseCase provideUpdateSavedSearchNotificationStatusUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new UpdateSavedSearchNotificationStatusUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetFiltersUseCase provideGetFiltersUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new GetFiltersUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetSavedSearchUseCase provideGetSavedSearchUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new GetSavedSearchUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetFilterTextSuggestionsUseCase provideGetFilterTextSuggestionsUseCase(Repository repository) {
        return new GetFilterTextSuggestionsUseCase(repository);
    }

    @UseCases
    @Provides
    PerformFilterWebServiceUseCase providePerformFilterWebServiceUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new PerformFilterWebServiceUseCase(repository, uiThread, executorThread);
    }

    /**
     * The method name does not match the returned type. Dagger keys the binding on
     * CreateSearchUseCase regardless of the name. The generated factory class, however, is named
     * after the method, following the UseCaseModule_<MethodName>Factory pattern seen for
     * AcceptGDPR. Renaming this method renames that generated class and breaks any code that
     * refers to it directly.
     */
    @UseCases
    @Provides
    CreateSearchUseCase providePerformCreateSearchUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new CreateSearchUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    EditSavedSearchUseCase provideEditSavedSearchUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new EditSavedSearchUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetCetelemDataUseCase provideGetCetelemDataUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // Removing a provider such as this one does not fail compilation of the module itself. It
        // fails at graph validation only if some class in the component still requests the type.
        return new GetCetelemDataUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetPurchaseUseCase provideGetPurchaseUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new GetPurchaseUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    CancelAplazamePurchaseUseCase provideCancelAplazamePurchaseUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // The Aplazame providers (availability, instalments, cancel purchase) are spread through
        // the module rather than grouped. The order makes no difference to Dagger, since bindings
        // are found by type.
        return new CancelAplazamePurchaseUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    GetProductCommentsUseCase provideGetProductCommentsUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        return new GetProductCommentsUseCase(repository, uiThread, executorThread);
    }

    @UseCases
    @Provides
    PostProductCommentUseCase providePostProductCommentUseCase(Repository repository, @Named("ui_thread") Scheduler uiThread, @Named("executor_thread") Scheduler executorThread) {
        // The class ends here. Each use case listed above is reachable by injection only through
        // its provider in this module, plus whatever scope its @UseCases annotation implies.
        return new PostProductCommentUseCase(repository, uiThread, executorThread);
    }
}
