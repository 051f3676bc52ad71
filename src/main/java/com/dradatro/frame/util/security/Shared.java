package com.dradatro.frame.util.security;

/**
 * Base64 alphabet and padding character shared within this package
 */
class Shared
{
    /**
     * Each character's index is the 6-bit value it encodes.
     */
    static String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    /**
     * Pads the last group out to four characters.
     */
    static char pad = '=';        
}
