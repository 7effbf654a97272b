/*
 * Wraps a fragment as a no-argument function that returns that same fragment.
 */
package com.talrera.module.main.fragment

import androidx.fragment.app.Fragment

class ViewModelOwnerProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke() = fragment

}
