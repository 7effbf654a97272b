/*
 * Turns an owner producer into a function yielding that owner's ViewModelStore, re-asking for the
 * owner on each call.
 */
package com.talrera.module.main.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {

    /**
     * A result that is not a ViewModelStoreOwner throws ClassCastException.
     */
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore

}
