package com.solvelin.newhope.other;

/**
 * 占位内容
 */
@SuppressWarnings("unused")
class EmptyPlaceholder {
}
