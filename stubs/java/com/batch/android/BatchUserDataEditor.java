// Library stand-in for the Batch SDK (com.batch.android:batch-sdk), which no registry serves.
// Only the members the app calls. Plain no-op: attributes are kept in the editor and
// save() sends nothing.
package com.batch.android;

import java.util.HashMap;
import java.util.Map;

public class BatchUserDataEditor {

    private final Map<String, Object> attributes = new HashMap<>();
    private String identifier;

    BatchUserDataEditor() {
    }

    public BatchUserDataEditor setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, double value) {
        attributes.put(key, value);
        return this;
    }

    public void save() {
    }
}
