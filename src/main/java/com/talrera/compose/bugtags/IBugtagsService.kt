/*
 * Declares the single Bugtags registration entry, annotated with @Helper naming BugtagsManager.
 */
package com.talrera.compose.bugtags

import android.content.Context
import com.talrera.compose.anotation.Helper
import com.talrera.compose.bean.BugtagsConfig

@Helper("com.talrera.compose.bugtags.BugtagsManager")
interface IBugtagsService {
    fun registerBugtags(context: Context?, config: BugtagsConfig?)
}
