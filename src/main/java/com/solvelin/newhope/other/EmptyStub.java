/*
 * Declares an empty class with no members or behaviour.
 */
package com.solvelin.newhope.other;

class EmptyStub {
}
