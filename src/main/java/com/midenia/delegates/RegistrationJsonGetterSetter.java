/*
 * Declares an empty public class with no fields or methods.
 */
package com.midenia.delegates;

public class RegistrationJsonGetterSetter {

}
