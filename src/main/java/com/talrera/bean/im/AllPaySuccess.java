package com.talrera.bean.im;

import org.simpleframework.xml.Root;

/**
 * 支付成功
 */
@Root(strict = false)
public class AllPaySuccess {    //<allPaySuccess/>
}
