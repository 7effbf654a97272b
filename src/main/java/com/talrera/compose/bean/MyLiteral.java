/*
 * Interface constants holding shared string keys and one int code; DOLL and OPEN name the two app
 * variants.
 */
package com.talrera.compose.bean;

public interface MyLiteral {
    /**
     * {@link MyLiteral#DOLL} 翻蛋娃娃app，默认
     * {@link MyLiteral#OPEN} 翻盖娃娃app
     */
    String DOLL = "doll";
    String OPEN = "open";

    String SOURCE = "source";
    String DATA = "data";
    String ID = "id";
    String PLAYTYPEID = "playTypeId";

    int AliH5PayReq = 9988;
}
