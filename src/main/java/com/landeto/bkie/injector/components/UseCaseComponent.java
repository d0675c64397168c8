/*
 * Declares a use-case component that hands out domain use case objects. It depends on
 * AppComponent, so besides the bindings in UseCaseModule, only the five objects AppComponent
 * exposes can be used to build them: DaggerApp, Context, Repository and the two named Schedulers.
 * Every abstract method is a provision method: callers build the component with an AppComponent
 * instance set on its builder and then call the method for the use case they need.
 */
package com.landeto.bkie.injector.components;

import com.landeto.bkie.injector.modules.UseCaseModule;
import com.landeto.bkie.injector.scopes.UseCases;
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

import dagger.Component;

@UseCases
@Component(dependencies = { AppComponent.class }, modules = { UseCaseModule.class })
public interface UseCaseComponent
{
    // Provision methods are matched by return type alone, so names play no part in lookup. Each
    // return type must be bindable from UseCaseModule, or through an @Inject constructor using
    // AppComponent's exposed objects; otherwise the component fails to build.
    PerformWebServiceUseCase providePerformWebServiceUseCase();
    // A use case that needs a Scheduler must ask for it with @Named("ui_thread") or
    // @Named("executor_thread"), because AppComponent exposes no unqualified Scheduler.
    LoadHomeUseCase provideLoadHomeUseCase();
    SaveDeviceADIDUseCase provideSaveDeviceADIDUseCase();
    // The Repository reached through AppComponent is its singleton. All use cases from every
    // UseCaseComponent built on the same AppComponent therefore share one Repository and the
    // caches behind it.
    GetUserDataUseCase provideGetUserDataUseCase();
    SaveUserDataUseCase provideSaveUserDataUseCase();
    // Calling a method twice returns the same object only when its binding has the @UseCases
    // scope. Callers should not rely on identity unless the binding shows that scope.
    GetFavouritesUseCase provideGetFavouritesUseCase();
    GetPurchaseUseCase provideGetPurchaseUseCase();
    PerformCardAddedEventUseCase providePerformCardAddedEventUseCase();
    SaveDeviceLocationUseCase provideSaveDeviceLocationUseCase();
    PerformPurchaseProductUseCase providePerformPurchaseProductUseCase();
    PerformPurchaseCartUseCase providePerformPurchaseCartUseCase();
    SaveDevicePushTokenUseCase provideSaveDevicePushTokenUseCase();
    CheckPushStatusUseCase provideCheckPushStatusUseCase();
    LoadCollectionDetailUseCase provideLoadCollectionDetailUseCase();
    PerformDeleteProductUseCase providePerformDeleteProductUseCase();
    PerformReactivateProductUseCase providePerformReactivateProductUseCase();
    SaveCommunicationsUseCase provideSaveCommunicationsUseCase();
    GetCommunicationsUseCase provideGetCommunicationsUseCase();
    DeleteChatsUseCase provideDeleteChatsUseCase();
    GetChatsUseCase provideGetChatsUseCase();
    PostProductCommentUseCase providePostProductCommentUseCase();
    GetProductCommentsUseCase provideGetProductCommentsUseCase();
    TrackPurchaseIntentUseCase provideTrackPurchaseIntentUseCase();
    GetBitmapFromUrlUseCase provideGetBitmapFromUrlUseCase();
    GetCategoriesUseCase provideGetCategoriesUseCase();
    GetFiltersUseCase provideGetFiltersUseCase();
    GetFilterTextSuggestionsUseCase provideGetFilterTextSuggestionsUseCase();
    PerformPromoCodeUseCase providePerformPromoCodeUseCase();
    // Unlike its neighbours, this method has no provide prefix. Callers must use this exact name,
    // though renaming it would not change which binding it returns.
    DeletePromoCodeUseCase deletePromoCodeUseCase();
    PerformFavouriteUseCase providePerformFavouriteUseCase();
    PerformAddToCartUseCase providePerformAddToCartUseCase();
    HasUserSessionUseCase provideHasUserSessionUseCase();
    LogoutUseCase provideLogoutUseCase();
    GetCetelemDataUseCase provideGetCetelemDataUseCase();
    TokenizeCardUseCase provideTokenizeCardUseCase();
    SaveUserUseCase provideSaveUserUseCase();
    GetLocalUserUseCase provideGetLocalUserUseCase();
    SendSequenceAnswerUseCase provideSendSequenceAnswerUseCase();
    GetProductDetailUseCase provideGetProductDetailUseCase();
    CheckAplazameAvailabilityUseCase provideCheckAplazameAvailabilityUseCase();
    GetAplazameInstalmentsUseCase provideGetAplazameInstalmentsUseCase();
    CancelAplazamePurchaseUseCase provideCancelAplazamePurchaseUseCase();
    GetFiltersAppliedUseCase provideGetFiltersAppliedUseCase();
    SaveFiltersAppliedUseCase provideSaveFiltersAppliedUseCase();
    PerformFilterWebServiceUseCase providePerformFilterWebServiceUseCase();
    // Unlike the others, this name omits the UseCase suffix while still returning
    // GetProductDetailTranslationUseCase.
    GetProductDetailTranslationUseCase provideGetProductDetailTranslation();
    GetFiltersAppliedListUseCase provideGetFiltersAppliedListUseCase();
    AcceptGDPRUseCase provideAcceptGDPRUseCase();
    CheckAcceptGDPRUseCase provideCheckAcceptGDPRUseCase();
    PerformOfferProductUseCase providePerformOfferProductUseCase();
    CreateSearchUseCase provideCreateSearchUseCase();
    EditSavedSearchUseCase provideEditSavedSearchUseCase();
    GetSavedSearchUseCase provideGetSavedSearchUseCase();
    GetSavedSearchesUseCase provideGetSavedSearchesUseCase();
    DeleteSavedSearchUseCase provideDeleteSavedSearchUseCase();
    UpdateSavedSearchNotificationStatusUseCase provideUpdateSavedSearchNotificationStatusUseCase();
    // To add a use case, declare a method here and make its type bindable in this component. Two
    // methods with the same return type are allowed and resolve to the same binding.
    RenameSavedSearchUseCase provideRenameSavedSearchUseCase();
}
