package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform's request parameters; none are used here.
 */
public class ConsentRequestParameters {

    public ConsentRequestParameters() {
    }
}
