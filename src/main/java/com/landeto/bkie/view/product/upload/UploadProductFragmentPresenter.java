/*
 * Loads the local user for the upload screen. getLocalUser shows the loader and runs the use case;
 * on success it hides the loader and passes the user to the view, while an error goes to the
 * view's onError.
 */
package com.landeto.bkie.view.product.upload;

import com.landeto.bkie.view.base.fragment.BaseFragmentPresenter;
import com.zalneto.domain.models.User;
import com.zalneto.domain.usecase.GetLocalUserUseCase;

import javax.inject.Inject;

/**
 * Presenter for {@link com.landeto.bkie.fragments.UploadProductFragment}
 */
public class UploadProductFragmentPresenter extends BaseFragmentPresenter
    implements UploadProductFragmentContract.UserActionListener {

  GetLocalUserUseCase getLocalUserUseCase;

  @Inject
  public UploadProductFragmentPresenter(UploadProductFragmentContract.View view,
      GetLocalUserUseCase getLocalUserUseCase) {
    super(view);
    this.getLocalUserUseCase = getLocalUserUseCase;
  }

  /**
   * The base class stores the view under its broader contract type, so it is cast back here to
   * reach the upload-specific methods.
   */
  private UploadProductFragmentContract.View getView() {
    return (UploadProductFragmentContract.View) view;
  }

  @Override public void getLocalUser() {
    getView().showLoader();

    getLocalUserUseCase.execute().subscribe(user -> {
      getView().hideLoader();
      getView().setUploadProductView(user);
    }, throwable -> getView().onError(throwable));
  }
}
