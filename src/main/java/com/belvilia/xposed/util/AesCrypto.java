package com.belvilia.xposed.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {
    private static final byte[] iv = new byte[]
            {0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00};

    public static String encrypt(String rawKey, String input) throws GeneralSecurityException {
        try {
            SecretKeySpec key = deriveKey(rawKey);
            byte[] output = encryptBytes(key, iv, input.getBytes("UTF-8"));
            return Base64.encodeToString(output, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new GeneralSecurityException(e);
        }
    }

    private static SecretKeySpec deriveKey(String rawKey)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        byte[] keyBytes = rawKey.getBytes("UTF-8");
        sha256.update(keyBytes, 0, keyBytes.length);
        byte[] key = sha256.digest();
        return new SecretKeySpec(key, "AES");
    }

    private static byte[] encryptBytes(SecretKeySpec secret, byte[] iv, byte[] input)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, secret, ivSpec);
        return cipher.doFinal(input);
    }

    public static String decrypt(String rawKey, String encrypted) throws GeneralSecurityException {
        try {
            SecretKeySpec secret = deriveKey(rawKey);
            byte[] input = Base64.decode(encrypted, Base64.NO_WRAP);
            byte[] output = decryptBytes(secret, iv, input);
            return new String(output, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new GeneralSecurityException(e);
        }
    }

    private static byte[] decryptBytes(SecretKeySpec secret, byte[] iv, byte[] input)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, secret, ivSpec);
        return cipher.doFinal(input);
    }

}
