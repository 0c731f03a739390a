/*
 * Declares an empty interface that has no methods to implement.
 */
package com.dratatia.rest;

public interface CommonService {
}
