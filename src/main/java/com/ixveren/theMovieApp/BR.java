/*
 * Empty class with no fields or methods; it defines no constants.
 */
package com.ixveren.theMovieApp;

public class BR {
}
