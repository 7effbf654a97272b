package com.talrera.module.wwj

/**
 * A stateless action object whose invoke does nothing.
 */
object ShowEntryNoOpA : () -> Unit {
    override fun invoke() { }
}
