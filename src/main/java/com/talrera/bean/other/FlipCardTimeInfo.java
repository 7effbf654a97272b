package com.talrera.bean.other;

/**
 * Answer of the flip-card times request; nothing reads its content.
 */
public class FlipCardTimeInfo {
}
