package com.talrera.module.wwj

/**
 * Singleton () -> Unit that performs no work when called.
 */
object ShowEntryNoOpB : () -> Unit {
    override fun invoke() { }
}
