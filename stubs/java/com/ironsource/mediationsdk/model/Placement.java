/*
 * Stand-in for the IronSource mediation SDK, an ad network (not served here): the placement a reward is for.
 */
package com.ironsource.mediationsdk.model;

public class Placement {

    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    @Override
    public String toString() {
        return placementName;
    }
}
