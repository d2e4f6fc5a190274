/*
 * Holds a static callWebService entry point that takes no arguments and returns nothing.
 */
package com.soltalia.videoapp.utility;

public class ContestApply {

    public static void callWebService() {
    }
}
