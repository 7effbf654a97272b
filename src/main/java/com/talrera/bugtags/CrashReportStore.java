/*
 * Keeps a single crash report as JSON, encrypted with AES-GCM under a key held in the Android
 * Keystore, in an AtomicFile in app storage. read decrypts and parses the report, and it deletes
 * the file on any failure. write encrypts the report and replaces the file, and writeIfAbsent
 * writes only when no file exists yet. Shared preferences separately keep the last submitted
 * fingerprint and its time, so wasRecentlySubmitted can tell whether the same crash was already
 * sent within 24 hours. The file methods lock the instance; the two preference methods do not.
 */
package com.talrera.bugtags;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.AtomicFile;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONObject;

final class CrashReportStore {
    private static final String FILE_NAME = "lewei-bugtags-crash-v1";
    private static final String KEY_ALIAS = "talrera_bugtags_crash_report_key_v2";

    private final AtomicFile file;
    private final SharedPreferences prefs;

    CrashReportStore(Context context) {
        Context application = context.getApplicationContext();
        file = new AtomicFile(new File(application.getFilesDir(), FILE_NAME));
        prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the existing key under KEY_ALIAS, or else creates it on first use as an AES key
     * limited to GCM without padding. It runs on every encrypt and decrypt, so each call loads the
     * keystore again.
     */
    private static SecretKey loadOrCreateKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        KeyStore.Entry entry = keyStore.getEntry(KEY_ALIAS, null);
        if (entry instanceof KeyStore.SecretKeyEntry) {
            return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
        }
        KeyGenerator generator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        // The key does not require randomized encryption, so encrypt passes in its own 12-byte IV
        // from SecureRandom.
        generator.init(new KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setRandomizedEncryptionRequired(false)
                .build());
        return generator.generateKey();
    }

    /**
     * Stored form is base64(IV) + "." + base64(ciphertext with its 16-byte GCM tag), both NO_WRAP
     * so the text holds no newlines; a 12-byte IV always encodes to 16 characters.
     */
    private static String encrypt(String text) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, loadOrCreateKey(),
                new GCMParameterSpec(128, iv));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(iv, Base64.NO_WRAP)
                + "." + Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    private static String decrypt(String protectedText) throws Exception {
        // The -1 limit keeps trailing empty parts, so "abc." splits into two parts rather than
        // one; any count other than two is rejected.
        String[] parts = protectedText.split("\\.", -1);
        if (parts.length != 2) throw new IllegalArgumentException("Invalid encrypted crash report");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, loadOrCreateKey(),
                new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
        // doFinal checks the GCM tag, so altered text, an empty second part or a different key
        // throws here, and read then deletes the file.
        return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)),
                StandardCharsets.UTF_8);
    }

    /**
     * AtomicFile writes to a separate file that finishWrite commits; on failure failWrite discards
     * it, so the previous report stays intact, and the exception is rethrown to the caller.
     */
    private void writeAtomic(String text) throws Exception {
        FileOutputStream stream = null;
        try {
            stream = file.startWrite();
            stream.write(text.getBytes(StandardCharsets.UTF_8));
            stream.flush();
            file.finishWrite(stream);
        } catch (Exception exception) {
            if (stream != null) file.failWrite(stream);
            throw exception;
        }
    }

    synchronized JSONObject read() {
        // A missing file returns null before the keystore is touched.
        if (!file.getBaseFile().isFile()) return null;
        try (FileInputStream stream = file.openRead()) {
            return new JSONObject(decrypt(readStream(stream)));
        } catch (Exception exception) {
            // An unreadable, undecryptable or malformed report is removed, so later reads return
            // null instead of failing again.
            file.delete();
            return null;
        }
    }

    synchronized void write(JSONObject report) throws Exception {
        writeAtomic(encrypt(report.toString()));
    }

    /**
     * The check and the write hold the same lock, so two callers on one instance cannot both
     * write. Any existing file, even an unreadable one, makes this return false.
     */
    synchronized boolean writeIfAbsent(JSONObject report) throws Exception {
        if (file.getBaseFile().isFile()) return false;
        write(report);
        return true;
    }

    /**
     * Adds delivery_state "uncertain" to the caller's object before writing it. The put stays on
     * that object even when the write fails.
     */
    synchronized void markUncertain(JSONObject report) {
        try {
            report.put("delivery_state", "uncertain");
            write(report);
        } catch (Exception ignored) {
            // Preserve the previous on-disk copy if overwriting it failed.
        }
    }

    synchronized void delete() {
        file.delete();
    }

    /**
     * True only when the fingerprint matches the stored one and the elapsed time lies in [0,
     * DAY_MILLIS). For example, a save 23 hours ago gives true and one 25 hours ago gives false; a
     * stored time ahead of the clock gives false.
     */
    boolean wasRecentlySubmitted(String fingerprint) {
        if (fingerprint == null || fingerprint.isEmpty()) return false;
        long submittedAt = prefs.getLong(KEY_SUBMITTED_AT, 0L);
        return fingerprint.equals(prefs.getString(KEY_FINGERPRINT, ""))
                && System.currentTimeMillis() - submittedAt >= 0
                && System.currentTimeMillis() - submittedAt < DAY_MILLIS;
    }

    /**
     * commit writes synchronously, and both keys go in one edit. A null fingerprint is stored as
     * "", which wasRecentlySubmitted never matches because it returns early on empty input.
     */
    void saveFingerprint(String fingerprint) {
        prefs.edit()
                .putString(KEY_FINGERPRINT, fingerprint == null ? "" : fingerprint)
                .putLong(KEY_SUBMITTED_AT, System.currentTimeMillis())
                .commit();
    }

    /**
     * Reads to the end of the stream in 4 KB chunks and decodes the bytes as UTF-8.
     */
    private static String readStream(FileInputStream stream) throws Exception {
        try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = stream.read(buffer)) != -1) output.write(buffer, 0, count);
            return output.toString(StandardCharsets.UTF_8.name());
        }
    }

    private static final String PREFS_NAME = "lewei_bugtags_crash_delivery";
    private static final String KEY_FINGERPRINT = "last_fingerprint";
    private static final String KEY_SUBMITTED_AT = "last_submitted_at";
    /**
     * 86,400,000 ms, the window used by wasRecentlySubmitted.
     */
    private static final long DAY_MILLIS = 24L * 60L * 60L * 1000L;
}
