// Library stand-in for FadingActionBar (com.github.manuelpeinado.fadingactionbar), whose served
// release is an apklib without this package. Only the members the app calls: a scrolling view
// that reports its scroll position to one callback.
package com.manuelpeinado.fadingactionbar.view;

public interface ObservableScrollable {

    void setOnScrollChangedCallback(OnScrollChangedCallback callback);
}
