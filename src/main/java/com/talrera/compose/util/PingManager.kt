/*
 * Measures network quality by timing a TCP connect to port 80 of a fixed host, and labels the
 * connection type; both results are returned in a TRTCStatistics. Any failure, including the DNS
 * lookup or the 1000 ms connect timeout, gives rtt 460 and netType "无网络".
 */
package com.talrera.compose.util

import com.talrera.compose.bean.TRTCStatistics
import com.talrera.compose.main.ComposeManager
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

/**
 * @Description :ping检测
 */
object PingManager {

    /**
     *  统计网络信息
     */
     fun ping():TRTCStatistics {
        val staTRTCStatistics=TRTCStatistics()
        try {
            val ipAddress = InetAddress.getByName("www.baidu.com") // 替换为你要 ping 的目标主机名或 IP 地址
            // This times the TCP handshake, not an ICMP echo, so rtt is the connect duration in
            // milliseconds.
            val socket = Socket()
            val startTime = System.currentTimeMillis()
            try {
                socket.connect(
                    InetSocketAddress(ipAddress, 80),
                    1000
                )// 执行 ping 操作，超时时间为 1 秒
            } catch (e: Exception) {
                // The socket is closed before rethrowing so it is released; the rethrown exception
                // reaches the outer catch.
                socket.close()
                throw e
            }
            val endTime = System.currentTimeMillis()
            val pingTime = endTime - startTime

            socket.close()
            staTRTCStatistics.rtt=pingTime.toInt()
            val netWorkType = LUtils.getNetWorkType(ComposeManager.mContext)
            // Codes not listed here, such as 4, also map to "无网络".
            staTRTCStatistics.netType= when (netWorkType) {
                0 -> "wifi"
                1 -> "4G"
                2 -> "3G"
                3 -> "2G/2.5G"
                5 -> "5G"
                else ->"无网络"
            }
        } catch (e: Exception) {
            staTRTCStatistics.rtt=460
            staTRTCStatistics.netType="无网络"
        }
       return staTRTCStatistics
    }
}
