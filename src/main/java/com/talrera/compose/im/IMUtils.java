package com.talrera.compose.im;

import com.talrera.compose.util.LogUtil;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

import java.io.Reader;
import java.io.StringWriter;

/**
 * XML and beans for the IM server: the beans describe their stanzas with Simple XML annotations.
 */
public class IMUtils {

    /**
     * No indentation, so a stanza is written on one line (the IM stream is one stanza a line).
     */
    private static final Serializer SERIALIZER = new Persister(new Format(0));

    /**
     * Reads a bean from XML. Elements and attributes the bean does not name are skipped; on any
     * error the result is null.
     */
    public static <T> T parseXml(String xml, Class<T> clazz) {
        try {
            return SERIALIZER.read(clazz, xml, false);
        } catch (Exception e) {
            LogUtil.dx("IM-> 解析失败 " + clazz.getSimpleName() + ": " + e.getMessage() + " xml:" + xml);
            return null;
        }
    }

    public static <T> T parseXml(Reader reader, Class<T> clazz) {
        try {
            return SERIALIZER.read(clazz, reader, false);
        } catch (Exception e) {
            LogUtil.dx("IM-> 解析失败 " + clazz.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Writes a bean as XML without a prolog; null when it cannot be written.
     */
    public static String toXml(Object object) {
        StringWriter writer = new StringWriter();
        try {
            SERIALIZER.write(object, writer);
            return writer.toString();
        } catch (Exception e) {
            LogUtil.dx("IM-> 序列化失败 " + object + ": " + e.getMessage());
            return null;
        }
    }
}
