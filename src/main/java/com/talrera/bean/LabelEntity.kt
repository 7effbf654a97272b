/*
 * Read-only holder of a label's integer id and name, compared by reference.
 */
package com.talrera.bean

class LabelEntity(
    val labelId: Int, val labelName: String
)
