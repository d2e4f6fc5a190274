/*
 * Callback contract for an object that can hide its back button on request.
 */
package com.soltalia.videoapp.utility;

public interface IBackButtonVisibilty {
     void setBackButtonInvisible();
}
