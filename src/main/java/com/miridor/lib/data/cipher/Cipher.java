package com.miridor.lib.data.cipher;

/**
 * base class of ciphers that both encrypt and decrypt
 */
public abstract class Cipher implements Encrypt, Decrypt {

}
