/*
 * Declares a package-private class with no fields or methods.
 */
package app.browser;

class EmptyHolder {

        }
