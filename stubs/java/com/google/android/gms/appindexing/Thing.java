// Library stand-in for Google App Indexing (com.google.android.gms:play-services-appindexing), which
// the registry does not serve. Only the members the app calls; actions are accepted and dropped.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Thing {

    private final String name;
    private final String description;
    private final Uri url;

    Thing(String name, String description, Uri url) {
        this.name = name;
        this.description = description;
        this.url = url;
    }

    public static class Builder {

        private String name;
        private String description;
        private Uri url;

        public Builder() {
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public Thing build() {
            return new Thing(name, description, url);
        }
    }
}
