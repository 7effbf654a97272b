/*
 * An empty () -> Unit action; invoking it does nothing.
 */
package com.talrera.module.wwj

object PlayTypeNoOp : () -> Unit {
    override fun invoke() { }
}
