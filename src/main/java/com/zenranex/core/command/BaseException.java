/*
 * An empty class with no fields or methods, extending only Object.
 */
package com.zenranex.core.command;

public class BaseException {
}
