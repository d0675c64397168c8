// Library stand-in for FadingActionBar (com.github.manuelpeinado.fadingactionbar), whose served
// release is an apklib without this package. Only the members the app calls: told the horizontal
// and vertical scroll position each time an ObservableScrollable scrolls.
package com.manuelpeinado.fadingactionbar.view;

public interface OnScrollChangedCallback {

    void onScroll(int l, int t);
}
