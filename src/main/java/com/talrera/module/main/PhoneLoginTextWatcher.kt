/*
 * Keeps the login button enabled only while the watched text field is not empty; the other two
 * TextWatcher callbacks do nothing.
 */
package com.talrera.module.main

import android.text.Editable
import android.text.TextWatcher

import com.talrera.voicebroadcast.databinding.AcPhoneLoginBinding

class PhoneLoginTextWatcher(private val binding: AcPhoneLoginBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // This runs on every edit, so clearing the field disables the button again.
        binding.tvLogin.isEnabled = s.isNotEmpty()
    }

    override fun afterTextChanged(s: Editable) {
    }
}
