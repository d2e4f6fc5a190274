package com.soltalia.videoapp.item;

/**
 * Colour of a contest card's button.
 */
public enum ColorName {
    red, green, purple
}
