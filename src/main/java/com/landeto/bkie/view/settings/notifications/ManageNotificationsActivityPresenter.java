/*
 * Saves one communication's status through a use case: it loads the request into the use case,
 * runs it, and ignores success while sending any error to the view.
 */
package com.landeto.bkie.view.settings.notifications;

import com.landeto.bkie.view.base.activity.BaseActivityPresenter;
import com.zalneto.domain.usecase.SaveCommunicationsUseCase;

import javax.inject.Inject;

public class ManageNotificationsActivityPresenter extends BaseActivityPresenter
    implements ManageNotificationsActivityContract.UserActionListener {

  SaveCommunicationsUseCase saveCommunicationsUseCase;

  @Inject
  public ManageNotificationsActivityPresenter(ManageNotificationsActivityContract.View view,
      SaveCommunicationsUseCase saveCommunicationsUseCase) {
    super(view);
    this.saveCommunicationsUseCase = saveCommunicationsUseCase;
  }

  /**
   * Narrows the base class's view to this screen's type; the constructor hands the base class a
   * view of that type.
   */
  private ManageNotificationsActivityContract.View getView() {
    return (ManageNotificationsActivityContract.View) view;
  }

  @Override public void saveCommunication(String notificationId, boolean status, String type) {
    // The request must be set before execute, because execute takes no arguments; the use case
    // holds it between the two calls, so overlapping saves share that state.
    saveCommunicationsUseCase.setUpdateCommunicationRequest(notificationId, status, type);
    // Success is ignored, so the view is only told about errors.
    saveCommunicationsUseCase.execute()
        .subscribe(saveCommunicationXXES -> {

        }, throwable -> {
          getView().onError(throwable);
        });
  }
}
