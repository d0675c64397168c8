/*
 * Builds the object graph for the product detail screen. A Builder collects a
 * ProductDetailActivityModule and a UseCaseComponent, and build() checks that both are present.
 * The constructor then wires every provider once in initialize. Twelve use-case providers each
 * fetch their object from the UseCaseComponent on every get(). They feed the module's presenter
 * factory, which is wrapped in DoubleCheck so that one presenter is built per component and then
 * reused. inject() passes the activity to a members injector created with that presenter provider,
 * so the Builder must be fully populated before build(), and initialize must finish before any
 * inject call.
 */
package com.landeto.bkie.view.product;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetAplazameInstalmentsUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.GetProductCommentsUseCase;
import com.zalneto.domain.usecase.GetProductDetailTranslationUseCase;
import com.zalneto.domain.usecase.GetProductDetailUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.PerformAddToCartUseCase;
import com.zalneto.domain.usecase.PerformDeleteProductUseCase;
import com.zalneto.domain.usecase.PerformFavouriteUseCase;
import com.zalneto.domain.usecase.PerformOfferProductUseCase;
import com.zalneto.domain.usecase.PerformReactivateProductUseCase;
import com.zalneto.domain.usecase.TrackPurchaseIntentUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProductDetailActivityComponent implements ProductDetailActivityComponent {
    /**
     * Wrapped in DoubleCheck during initialize, so every get() on this provider returns the same
     * presenter instance, created at the first call.
     */
    private Provider<ProductDetailActivityContract.UserActionListener> provideProductDetailActivityPresenterProvider;

    /**
     * These twelve providers are unscoped Factory instances: each get() calls the matching
     * UseCaseComponent method again, and this component keeps no copy of the result, so any
     * sharing of a use case depends on UseCaseComponent.
     */
    private Provider<HasUserSessionUseCase> provideHasUserSessionUseCaseProvider;

    private Provider<GetLocalUserUseCase> provideGetLocalUserUseCaseProvider;

    private Provider<GetProductDetailUseCase> provideGetProductDetailUseCaseProvider;

    private Provider<GetProductDetailTranslationUseCase> provideGetProductDetailTranslationProvider;

    private Provider<PerformFavouriteUseCase> providePerformFavouriteUseCaseProvider;

    private Provider<PerformReactivateProductUseCase> providePerformReactivateProductUseCaseProvider;

    private Provider<PerformDeleteProductUseCase> providePerformDeleteProductUseCaseProvider;

    private Provider<PerformOfferProductUseCase> providePerformOfferProductUseCaseProvider;

    private Provider<PerformAddToCartUseCase> providePerformAddToCartUseCaseProvider;

    private Provider<TrackPurchaseIntentUseCase> provideTrackPurchaseIntentUseCaseProvider;

    private Provider<GetAplazameInstalmentsUseCase> provideGetAplazameInstalmentsUseCaseProvider;

    private Provider<GetProductCommentsUseCase> provideGetProductCommentsUseCaseProvider;

    /**
     * Created last in initialize from the presenter provider; inject delegates to it.
     */
    private MembersInjector<ProductDetailActivity> productDetailActivityMembersInjector;

    /**
     * Private, so instances come only from Builder.build(), which has already checked that both
     * inputs are non-null.
     */
    private DaggerProductDetailActivityComponent(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: the use-case providers are assigned first because the presenter
     * factory's create call captures the current field values. If they were assigned afterwards,
     * the factory would hold null providers and fail with a NullPointerException at its first
     * get(). The members injector is created last for the same reason.
     */
    private void initialize(final Builder builder) {
        this.provideHasUserSessionUseCaseProvider = new Factory<HasUserSessionUseCase>() {
            // Copies the UseCaseComponent reference into the anonymous Factory when it is
            // constructed, so a later call to the Builder's useCaseComponent setter does not
            // change which component this provider reads.
            private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

            @Override
            public HasUserSessionUseCase get() {
                // A null return from the UseCaseComponent method becomes a NullPointerException
                // carrying this message when get() runs, not at build time; the other eleven
                // factories below behave the same way.
                return Preconditions.checkNotNull(
                        useCaseComponent.provideHasUserSessionUseCase(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.provideGetLocalUserUseCaseProvider = new Factory<GetLocalUserUseCase>() {
            private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

            @Override
            public GetLocalUserUseCase get() {
                return Preconditions.checkNotNull(
                        useCaseComponent.provideGetLocalUserUseCase(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.provideGetProductDetailUseCaseProvider = new Factory<GetProductDetailUseCase>() {
            private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

            @Override
            public GetProductDetailUseCase get() {
                return Preconditions.checkNotNull(
                        useCaseComponent.provideGetProductDetailUseCase(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.provideGetProductDetailTranslationProvider = new Factory<GetProductDetailTranslationUseCase>() {
            private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

            @Override
            public GetProductDetailTranslationUseCase get() {
                return Preconditions.checkNotNull(
                        useCaseComponent.provideGetProductDetailTranslation(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.providePerformFavouriteUseCaseProvider = new Factory<PerformFavouriteUseCase>() {
            private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

            @Override
            public PerformFavouriteUseCase get() {
                return Preconditions.checkNotNull(
                        useCaseComponent.providePerformFavouriteUseCase(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.providePerformReactivateProductUseCaseProvider = new Factory<PerformReactivateProductUseCase>() {
            private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

            @Override
            public PerformReactivateProductUseCase get() {
                return Preconditions.checkNotNull(
                        useCaseComponent.providePerformReactivateProductUseCase(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.providePerformDeleteProductUseCaseProvider = new Factory<PerformDeleteProductUseCase>() {
            private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

            @Override
            public PerformDeleteProductUseCase get() {
                return Preconditions.checkNotNull(
                        useCaseComponent.providePerformDeleteProductUseCase(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.providePerformOfferProductUseCaseProvider = new Factory<PerformOfferProductUseCase>() {
            private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

            @Override
            public PerformOfferProductUseCase get() {
                return Preconditions.checkNotNull(
                        useCaseComponent.providePerformOfferProductUseCase(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.providePerformAddToCartUseCaseProvider = new Factory<PerformAddToCartUseCase>() {
            private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

            @Override
            public PerformAddToCartUseCase get() {
                return Preconditions.checkNotNull(
                        useCaseComponent.providePerformAddToCartUseCase(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.provideTrackPurchaseIntentUseCaseProvider = new Factory<TrackPurchaseIntentUseCase>() {
            private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

            @Override
            public TrackPurchaseIntentUseCase get() {
                return Preconditions.checkNotNull(
                        useCaseComponent.provideTrackPurchaseIntentUseCase(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.provideGetAplazameInstalmentsUseCaseProvider = new Factory<GetAplazameInstalmentsUseCase>() {
            private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

            @Override
            public GetAplazameInstalmentsUseCase get() {
                return Preconditions.checkNotNull(
                        useCaseComponent.provideGetAplazameInstalmentsUseCase(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.provideGetProductCommentsUseCaseProvider = new Factory<GetProductCommentsUseCase>() {
            private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

            @Override
            public GetProductCommentsUseCase get() {
                return Preconditions.checkNotNull(
                        useCaseComponent.provideGetProductCommentsUseCase(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // DoubleCheck caches the first result of the wrapped factory, so the twelve use-case
        // getters and the module's provide method run once per component, on the first presenter
        // request, and not while initialize runs. The arguments must stay in the same order as the
        // factory's create parameters, which in turn match the module method.
        this.provideProductDetailActivityPresenterProvider = DoubleCheck.provider(
                ProductDetailActivityModule_ProvideProductDetailActivityPresenterFactory.create(
                        builder.productDetailActivityModule,
                        provideHasUserSessionUseCaseProvider,
                        provideGetLocalUserUseCaseProvider,
                        provideGetProductDetailUseCaseProvider,
                        provideGetProductDetailTranslationProvider,
                        providePerformFavouriteUseCaseProvider,
                        providePerformReactivateProductUseCaseProvider,
                        providePerformDeleteProductUseCaseProvider,
                        providePerformOfferProductUseCaseProvider,
                        providePerformAddToCartUseCaseProvider,
                        provideTrackPurchaseIntentUseCaseProvider,
                        provideGetAplazameInstalmentsUseCaseProvider,
                        provideGetProductCommentsUseCaseProvider));

        // The injector receives the caching provider rather than a presenter, so the presenter is
        // built when that provider is first asked for one, not here.
        this.productDetailActivityMembersInjector =
                ProductDetailActivity_MembersInjector.create(provideProductDetailActivityPresenterProvider);
    }

    /**
     * Every call goes through the same members injector and the same cached presenter provider, so
     * any presenter obtained through one component is a single instance, holding the View captured
     * in the module.
     */
    @Override
    public void inject(ProductDetailActivity activity) {
        productDetailActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Collects the two required inputs; it can be reused, and each build() produces a separate
     * component with its own cached presenter.
     */
    public static final class Builder {
        private ProductDetailActivityModule productDetailActivityModule;
        private UseCaseComponent useCaseComponent;

        private Builder() {
        }

        /**
         * The checks run in field order, so when both inputs are missing the exception names
         * ProductDetailActivityModule.
         */
        public ProductDetailActivityComponent build() {
            if (productDetailActivityModule == null) {
                throw new IllegalStateException(ProductDetailActivityModule.class.getCanonicalName() + " must be set");
            }
            if (useCaseComponent == null) {
                throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
            }
            // Passes the Builder itself; initialize reads its module field directly and copies the
            // component reference into each use-case factory.
            return new DaggerProductDetailActivityComponent(this);
        }

        /**
         * Rejects null at once with a NullPointerException; calling it again replaces the earlier
         * module, and the same holds for the setter below.
         */
        public Builder productDetailActivityModule(ProductDetailActivityModule productDetailActivityModule) {
            this.productDetailActivityModule = Preconditions.checkNotNull(productDetailActivityModule);
            return this;
        }

        public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
            this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
            return this;
        }
    }
}
