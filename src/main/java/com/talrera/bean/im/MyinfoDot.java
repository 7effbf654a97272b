/*
 * Has no members, so an instance says something only through its type.
 */
package com.talrera.bean.im;

public class MyinfoDot {
}
