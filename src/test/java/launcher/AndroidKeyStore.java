/*
 * Registers a JCE provider named AndroidKeyStore whose KeyGenerator.AES and KeyStore entries share
 * one static map from alias to key. A key generated for an alias can then be fetched through
 * KeyStore.getInstance("AndroidKeyStore") by that alias for as long as the JVM runs. Host calls
 * install from its static block, before the app asks for any key.
 */
package launcher;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Android's keystore (the "AndroidKeyStore" security provider), which Robolectric does not bring:
 * AES keys generated under an alias (KeyGenParameterSpec) and kept for the device's life, here the
 * JVM's. The keys are plain AES keys that the JVM's ciphers use.
 */
public final class AndroidKeyStore extends Provider {

    /**
     * The map is static and shared by every Generator and Store instance, which is how a generated
     * key reaches the store. ConcurrentHashMap rejects null keys, so a null alias throws.
     */
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    static void install() {
        // The check makes a second install do nothing. addProvider puts the provider last, so
        // lookups that do not name AndroidKeyStore find the JDK's own AES generator first.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStore());
        }
    }

    public AndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "Android keystore on the JVM");
        // The legacy put form maps each service to a class name. The JCE builds that class by
        // reflection, which is why both nested classes are public and keep a no-argument
        // constructor.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** Generates an AES key for the alias its KeyGenParameterSpec names, and keeps it. */
    public static final class Generator extends KeyGeneratorSpi {
        private String alias;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                // The alias is read by reflection, so any spec with a getKeystoreAlias method is
                // accepted. Any other spec throws IllegalArgumentException.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("a KeyGenParameterSpec is required", e);
            }
            if (random != null) {
                this.random = random;
            }
        }

        @Override
        protected void engineInit(SecureRandom random) {
            // Neither init form without a spec gives an alias, so both are refused.
            throw new IllegalStateException("a KeyGenParameterSpec is required");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is required");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // The size is always 32 bytes (AES-256), whatever the spec asks for.
            byte[] bytes = new byte[32];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Generating again for an alias replaces the key kept under it.
            KEYS.put(alias, key);
            return key;
        }
    }

    /** The kept keys by alias; entries are read without a password, as on Android. */
    public static final class Store extends KeyStoreSpi {
        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            // The protection parameter is ignored, and an unknown alias gives null.
            SecretKey key = KEYS.get(alias);
            return key == null ? null : new KeyStore.SecretKeyEntry(key);
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Only a SecretKey can be stored; any other Key type throws ClassCastException at the
            // cast.
            KEYS.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            // Deleting removes the key from the shared map, so a later lookup by that alias, even
            // in another Store, finds nothing.
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // The enumeration is over the live key set of the concurrent map.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * Loading and storing do nothing, so KeyStore.load(null) succeeds and the keys live only
         * in memory.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
