// Stand-in for Firebase Cloud Messaging: one push message with its data payload.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    /** Host side (tests and the start harness): a message carrying this data payload. */
    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    /** The data payload; a key that was not sent gives null. */
    public Map<String, String> getData() {
        return data;
    }
}
