package com.talrera.module.chipCompose

/**
 * Told when a chip has finished flying into the chip box.
 */
fun interface IChipComposeListener {
    fun finished()
}
