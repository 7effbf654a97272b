/*
 * Mutable holder pairing an IP address string with a boolean ipv6 flag.
 */
package com.talrera.bean

class IPv6Entity(
    var ip: String,
    var ipv6: Boolean
)
