package com.talrera.compose.im;

/**
 * Marks the context that registers IM (IMClient.registerIM) as one whose first connectivity
 * broadcast, the one Android delivers on registering, does not reconnect IM.
 */
public interface IgnorFirstConnect {
}
