/*
 * Declares an empty top-level class with no members.
 */
package com.midenia;

public class WebAppInterface {

}
