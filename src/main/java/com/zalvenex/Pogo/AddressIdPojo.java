/*
 * Empty class with no fields or methods.
 */
package com.zalvenex.Pogo;

public class AddressIdPojo {
}
