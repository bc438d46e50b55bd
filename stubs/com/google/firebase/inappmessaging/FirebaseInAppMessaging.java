// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served, and its messages
// come from Google's servers): it takes the settings and shows no message.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutomaticDataCollectionEnabled(boolean enabled) {
    }

    public void setMessagesSuppressed(Boolean suppressed) {
    }
}
