/*
 * Declares the X5 web core setup; X5Manager, the class the Helper annotation names, implements it.
 */
package com.talrera.compose.main;

import android.content.Context;

import com.talrera.compose.anotation.Helper;

@Helper("com.talrera.compose.main.X5Manager")
public interface IX5Service {

    /**
     * 初始化X5内核
     */
    void registerX5(Context context);
}
