/*
 * Declares a single back-press callback that returns a boolean to its caller.
 */
package com.zalvenex.adapter;

public interface IOnBackPressed {
    boolean onBackPressed();
}
