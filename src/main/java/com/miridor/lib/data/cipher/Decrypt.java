/*
 * Declares decryption that turns a ciphertext byte array into plaintext bytes.
 */
package com.miridor.lib.data.cipher;

public interface Decrypt {

    /**
     * decrypt
     */
    public byte[] decrypt(byte[] cipher);

}
