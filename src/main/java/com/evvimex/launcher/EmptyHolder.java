/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.evvimex.launcher;

public final class EmptyHolder {
}
