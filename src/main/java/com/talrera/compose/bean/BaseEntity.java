/*
 * Generic serializable response holder that pairs a status code and message with a typed payload
 * and a date; toString prints all four public fields.
 */
package com.talrera.compose.bean;

import java.io.Serializable;
import java.util.Date;

public class BaseEntity<T> implements Serializable {
    private static final long serialVersionUID = -4556150855278558548L;

    public int code;
    public String msg;
    public T data;
    public Date date;

    @Override
    public String toString() {
        return "BaseEntity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", date=" + date +
                '}';
    }
}
