/*
 * Declares an empty package-private class with no members of its own.
 */
package com.solvelin.newhope.http.glide;

class GlidePlaceholder {
}
