/*
 * Declares encryption that turns a plaintext byte array into ciphertext bytes.
 */
package com.miridor.lib.data.cipher;

public interface Encrypt {

    /**
     * encrypt
     */
    public byte[] encrypt(byte[] clear);
}
