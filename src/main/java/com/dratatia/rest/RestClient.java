/*
 * Declares an empty class that has no fields or methods.
 */
package com.dratatia.rest;

public class RestClient {
}
