/*
 * Stand-in for the IronSource mediation SDK, an ad network (not served here): why a show failed.
 */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {

    private final String errorMessage;

    public IronSourceError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage;
    }
}
