/*
 * Builds the object graph for the checkout screen. The Builder collects a CheckoutActivityModule
 * and a UseCaseComponent, and build() refuses to continue unless both are set. initialize then
 * wraps each use case from UseCaseComponent in a provider and feeds all fourteen into the
 * presenter factory, whose result is memoized. inject hands that single presenter to a
 * CheckoutActivity through the members injector. The use case providers must be assigned before
 * the presenter provider is created, because create() receives the field values as they stand at
 * that moment.
 */
package com.landeto.bkie.view.checkout;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.CancelAplazamePurchaseUseCase;
import com.zalneto.domain.usecase.CheckAplazameAvailabilityUseCase;
import com.zalneto.domain.usecase.DeletePromoCodeUseCase;
import com.zalneto.domain.usecase.GetAplazameInstalmentsUseCase;
import com.zalneto.domain.usecase.GetCetelemDataUseCase;
import com.zalneto.domain.usecase.GetPurchaseUseCase;
import com.zalneto.domain.usecase.GetUserDataUseCase;
import com.zalneto.domain.usecase.PerformCardAddedEventUseCase;
import com.zalneto.domain.usecase.PerformPromoCodeUseCase;
import com.zalneto.domain.usecase.PerformPurchaseCartUseCase;
import com.zalneto.domain.usecase.PerformPurchaseProductUseCase;
import com.zalneto.domain.usecase.PerformWebServiceUseCase;
import com.zalneto.domain.usecase.SaveUserDataUseCase;
import com.zalneto.domain.usecase.TokenizeCardUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each instance of this component owns its own presenter provider, so the presenter is shared only
 * among activities injected through the same component object.
 */
@SuppressWarnings("unchecked")
public final class DaggerCheckoutActivityComponent implements CheckoutActivityComponent
{
	//region Variables
	private Provider<GetUserDataUseCase> provideGetUserDataUseCaseProvider;
	private Provider<SaveUserDataUseCase> provideSaveUserDataUseCaseProvider;
	private Provider<TokenizeCardUseCase> provideTokenizeCardUseCaseProvider;
	private Provider<PerformPurchaseProductUseCase> providePerformPurchaseProductUseCaseProvider;
	private Provider<PerformPurchaseCartUseCase> providePerformPurchaseCartUseCaseProvider;
	private Provider<PerformWebServiceUseCase> providePerformWebServiceUseCaseProvider;
	private Provider<PerformPromoCodeUseCase> providePerformPromoCodeUseCaseProvider;
	private Provider<DeletePromoCodeUseCase> deletePromoCodeUseCaseProvider;
	private Provider<CheckAplazameAvailabilityUseCase> provideCheckAplazameAvailabilityUseCaseProvider;
	private Provider<GetAplazameInstalmentsUseCase> provideGetAplazameInstalmentsUseCaseProvider;
	private Provider<PerformCardAddedEventUseCase> providePerformCardAddedEventUseCaseProvider;
	private Provider<GetCetelemDataUseCase> provideGetCetelemDataUseCaseProvider;
	private Provider<GetPurchaseUseCase> provideGetPurchaseUseCaseProvider;
	private Provider<CancelAplazamePurchaseUseCase> provideCancelAplazamePurchaseUseCaseProvider;
	/**
	 * Wrapped in DoubleCheck, so the first get() builds the presenter and every later get()
	 * returns that same object.
	 */
	private Provider<CheckoutActivityContract.UserActionListener> provideCheckoutActivityPresenterProvider;
	/**
	 * Built last from the memoized presenter provider; inject delegates to it.
	 */
	private MembersInjector<CheckoutActivity> checkoutActivityMembersInjector;
	//endregion

	//region Constructors
	private DaggerCheckoutActivityComponent(Builder builder)
	{
		// Reached only through Builder.build(), which has already rejected a missing module or use
		// case component.
		initialize(builder);
	}

	/**
	 * Entry point; callers set both dependencies on the returned Builder and then call build().
	 */
	public static Builder builder() {
		return new Builder();
	}
	//endregion

	//region Lifecycle
	private void initialize(final Builder builder)
	{
		// Each of these factories captures builder.useCaseComponent when it is created, so setting
		// a new component on the Builder afterwards has no effect on this instance. Every get()
		// asks the component again; nothing is cached at this level, so whether the same use case
		// object comes back depends on UseCaseComponent.
		this.provideGetUserDataUseCaseProvider = new Factory<GetUserDataUseCase>()
		{
			private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

			@Override
			public GetUserDataUseCase get()
			{
				// If the upstream component returns null, checkNotNull throws a
				// NullPointerException with this message instead of passing null into the
				// presenter.
				return Preconditions.checkNotNull(
						useCaseComponent.provideGetUserDataUseCase(),
						"Cannot return null from a non-@Nullable component method"
				);
			}
		};
		this.provideSaveUserDataUseCaseProvider = new Factory<SaveUserDataUseCase>()
		{
			private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

			@Override
			public SaveUserDataUseCase get()
			{
				return Preconditions.checkNotNull(
						useCaseComponent.provideSaveUserDataUseCase(),
						"Cannot return null from a non-@Nullable component method"
				);
			}
		};
		this.provideTokenizeCardUseCaseProvider = new Factory<TokenizeCardUseCase>()
		{
			private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

			@Override
			public TokenizeCardUseCase get()
			{
				return Preconditions.checkNotNull(
						useCaseComponent.provideTokenizeCardUseCase(),
						"Cannot return null from a non-@Nullable component method"
				);
			}
		};
		this.providePerformPurchaseProductUseCaseProvider = new Factory<PerformPurchaseProductUseCase>()
		{
			private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

			@Override
			public PerformPurchaseProductUseCase get()
			{
				return Preconditions.checkNotNull(
						useCaseComponent.providePerformPurchaseProductUseCase(),
						"Cannot return null from a non-@Nullable component method"
				);
			}
		};
		this.providePerformPurchaseCartUseCaseProvider = new Factory<PerformPurchaseCartUseCase>()
		{
			private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

			@Override
			public PerformPurchaseCartUseCase get()
			{
				return Preconditions.checkNotNull(
						useCaseComponent.providePerformPurchaseCartUseCase(),
						"Cannot return null from a non-@Nullable component method"
				);
			}
		};
		this.providePerformWebServiceUseCaseProvider = new Factory<PerformWebServiceUseCase>()
		{
			private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

			@Override
			public PerformWebServiceUseCase get()
			{
				return Preconditions.checkNotNull(
						useCaseComponent.providePerformWebServiceUseCase(),
						"Cannot return null from a non-@Nullable component method"
				);
			}
		};
		this.providePerformPromoCodeUseCaseProvider = new Factory<PerformPromoCodeUseCase>()
		{
			private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

			@Override
			public PerformPromoCodeUseCase get()
			{
				return Preconditions.checkNotNull(
						useCaseComponent.providePerformPromoCodeUseCase(),
						"Cannot return null from a non-@Nullable component method"
				);
			}
		};
		// This one forwards to deletePromoCodeUseCase() on the component rather than a
		// provide-prefixed method; renaming either side must keep the two in step.
		this.deletePromoCodeUseCaseProvider = new Factory<DeletePromoCodeUseCase>()
		{
			private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

			@Override
			public DeletePromoCodeUseCase get()
			{
				return Preconditions.checkNotNull(
						useCaseComponent.deletePromoCodeUseCase(),
						"Cannot return null from a non-@Nullable component method"
				);
			}
		};
		this.provideCheckAplazameAvailabilityUseCaseProvider = new Factory<CheckAplazameAvailabilityUseCase>()
		{
			private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

			@Override
			public CheckAplazameAvailabilityUseCase get()
			{
				return Preconditions.checkNotNull(
						useCaseComponent.provideCheckAplazameAvailabilityUseCase(),
						"Cannot return null from a non-@Nullable component method"
				);
			}
		};
		this.provideGetAplazameInstalmentsUseCaseProvider = new Factory<GetAplazameInstalmentsUseCase>()
		{
			private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

			@Override
			public GetAplazameInstalmentsUseCase get()
			{
				return Preconditions.checkNotNull(
						useCaseComponent.provideGetAplazameInstalmentsUseCase(),
						"Cannot return null from a non-@Nullable component method"
				);
			}
		};
		this.providePerformCardAddedEventUseCaseProvider = new Factory<PerformCardAddedEventUseCase>()
		{
			private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

			@Override
			public PerformCardAddedEventUseCase get()
			{
				return Preconditions.checkNotNull(
						useCaseComponent.providePerformCardAddedEventUseCase(),
						"Cannot return null from a non-@Nullable component method"
				);
			}
		};
		this.provideGetCetelemDataUseCaseProvider = new Factory<GetCetelemDataUseCase>()
		{
			private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

			@Override
			public GetCetelemDataUseCase get()
			{
				return Preconditions.checkNotNull(
						useCaseComponent.provideGetCetelemDataUseCase(),
						"Cannot return null from a non-@Nullable component method"
				);
			}
		};
		this.provideGetPurchaseUseCaseProvider = new Factory<GetPurchaseUseCase>()
		{
			private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

			@Override
			public GetPurchaseUseCase get()
			{
				return Preconditions.checkNotNull(
						useCaseComponent.provideGetPurchaseUseCase(),
						"Cannot return null from a non-@Nullable component method"
				);
			}
		};
		this.provideCancelAplazamePurchaseUseCaseProvider = new Factory<CancelAplazamePurchaseUseCase>()
		{
			private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

			@Override
			public CancelAplazamePurchaseUseCase get()
			{
				return Preconditions.checkNotNull(
						useCaseComponent.provideCancelAplazamePurchaseUseCase(),
						"Cannot return null from a non-@Nullable component method"
				);
			}
		};
		// The argument order must match the factory's create signature: the module, then the
		// fourteen use case providers in this sequence. Passing a field that has not been assigned
		// yet would hand the factory a null provider, which fails only on the first get().
		this.provideCheckoutActivityPresenterProvider = DoubleCheck.provider(
				CheckoutActivityModule_ProvideCheckoutActivityPresenterFactory.create(
						builder.checkoutActivityModule,
						provideGetUserDataUseCaseProvider,
						provideSaveUserDataUseCaseProvider,
						provideTokenizeCardUseCaseProvider,
						providePerformPurchaseProductUseCaseProvider,
						providePerformPurchaseCartUseCaseProvider,
						providePerformWebServiceUseCaseProvider,
						providePerformPromoCodeUseCaseProvider,
						deletePromoCodeUseCaseProvider,
						provideCheckAplazameAvailabilityUseCaseProvider,
						provideGetAplazameInstalmentsUseCaseProvider,
						providePerformCardAddedEventUseCaseProvider,
						provideGetCetelemDataUseCaseProvider,
						provideGetPurchaseUseCaseProvider,
						provideCancelAplazamePurchaseUseCaseProvider
				)
		);
		// The members injector receives the memoized provider, so injection never builds a second
		// presenter.
		this.checkoutActivityMembersInjector = CheckoutActivity_MembersInjector.create(provideCheckoutActivityPresenterProvider);
	}
	//endregion

	//region DaggerCheckoutActivityComponent
	@Override
	public void inject(final CheckoutActivity activity)
	{
		// Every call writes the same presenter instance into the given activity.
		this.checkoutActivityMembersInjector.injectMembers(activity);
	}
	//endregion

	//region Builder
	public static final class Builder
	{
		//region Variables
		private CheckoutActivityModule checkoutActivityModule;
		private UseCaseComponent useCaseComponent;
		//endregion

		private Builder() {}

		//region Public methods
		public CheckoutActivityComponent build()
		{
			// The module is checked before the use case component, so when both are missing the
			// exception names the module.
			if (this.checkoutActivityModule == null) {
				throw new IllegalStateException(CheckoutActivityModule.class.getCanonicalName() + " must be set");
			}
			if (this.useCaseComponent == null) {
				throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerCheckoutActivityComponent(this);
		}

		public Builder checkoutActivityModule(final CheckoutActivityModule checkoutActivityModule)
		{
			// Rejects null right away, so the failure shows at the call that passed it rather than
			// at build(); calling the setter again overwrites the earlier value.
			this.checkoutActivityModule = Preconditions.checkNotNull(checkoutActivityModule);
			return this;
		}

		public Builder useCaseComponent(final UseCaseComponent useCaseComponent)
		{
			// The same null check as the module setter; a second call replaces the stored
			// component.
			this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
			return this;
		}
		//endregion
	}
	//endregion
}
