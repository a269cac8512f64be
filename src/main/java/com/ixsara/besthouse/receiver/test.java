/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixsara.besthouse.receiver;

public class test {
}
