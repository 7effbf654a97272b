/*
 * Has no fields, and with strict = false all of its content is skipped.
 */
package com.talrera.bean.live;

import org.simpleframework.xml.Root;

@Root(strict = false)
public class LuckyBagNoticeIq {
}
