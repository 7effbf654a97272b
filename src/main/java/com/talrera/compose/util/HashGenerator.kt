/*
 * Produces random tokens. Fresh bytes from one shared SecureRandom are either hashed and
 * hex-encoded, or Base64-encoded directly. The MD5 and SHA-256 helpers only fix the algorithm and
 * input length passed to generateRandomHash.
 */
package com.talrera.compose.util

import android.os.Build
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Base64

object HashGenerator {
    private val secureRandom: SecureRandom by lazy { SecureRandom() }
    /**
     * Each byte becomes exactly two lowercase hex digits. Masking with 0xff turns negative bytes
     * into 0..255, e.g. 0x0A gives "a", which is padded to "0a".
     */
    private fun bytesToHex(bytes: ByteArray): String {
        val hexString = StringBuilder()
        for (b in bytes) {
            val hex = Integer.toHexString(0xff and b.toInt())
            if (hex.length == 1) hexString.append('0')
            hexString.append(hex)
        }
        return hexString.toString()
    }

    /**
     * The output is twice the digest size: 64 characters for SHA-256 and 32 for MD5.
     */
    fun generateRandomHash(algorithm: String = "SHA-256", randomBytesLength: Int = 32): String {
        val randomBytes = ByteArray(randomBytesLength)
        secureRandom.nextBytes(randomBytes)
        try {
            val digest = MessageDigest.getInstance(algorithm)
            val hashBytes = digest.digest(randomBytes)
            return bytesToHex(hashBytes)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            // An algorithm name that MessageDigest does not recognise yields an empty string
            // instead of an exception.
            return ""
        }
    }

    /**
     * 使用Base64编码生成噪声Hash，生成 44字节长度的字符串
     */
    fun generateRandomHashBase64(): String {
        // 32 bytes fill 11 Base64 groups of 4 characters, giving the 44 characters. NO_WRAP keeps
        // the pre-API-26 branch free of line breaks, matching the java.util encoder.
        val randomBytes = ByteArray(32)
        secureRandom.nextBytes(randomBytes)
        val encodedHash = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Base64.getEncoder().encodeToString(randomBytes)
        } else {
            android.util.Base64.encodeToString(
                randomBytes,
                android.util.Base64.NO_WRAP
            )
        }
        return encodedHash
    }

    /**
     * 生成MD5
     */
    fun generateRandomMD5(): String {
        return generateRandomHash("MD5", 16)
    }

    /**
     * 生成SHA256
     */
    fun generateRandomSHA256(): String {
        return generateRandomHash("SHA-256", 32)
    }
}
