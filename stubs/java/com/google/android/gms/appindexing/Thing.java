// Library stand-in for Google App Indexing (com.google.android.gms:play-services-appindexing), which
// the registry does not serve. Only the members the app calls; actions are accepted and dropped.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Thing {

    Thing() {
    }

    public static class Builder {

        public Builder() {
        }

        public Builder setName(String name) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setUrl(Uri url) {
            return this;
        }

        public Thing build() {
            return new Thing();
        }
    }
}
