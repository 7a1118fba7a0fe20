package com.belvilia.xposed.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.GeneralSecurityException;

@RunWith(RobolectricTestRunner.class)
public class AesCryptoTest {
    @Test
    public void encryptsAndDecrypts() throws Exception {
        // openssl enc -aes-256-cbc -K <sha256 of "passphrase"> -iv 0 | base64
        String encrypted = AesCrypto.encrypt("passphrase", "recalled message");
        assertEquals("OwgtXe7DxvwGGmgvmLI0C3wk73RUhtsSjQOg/P8zafM=", encrypted);
        assertEquals("撤回的消息 ✓", AesCrypto.decrypt("passphrase", AesCrypto.encrypt("passphrase", "撤回的消息 ✓")));
        assertThrows(GeneralSecurityException.class, () -> AesCrypto.decrypt("wrong", encrypted));
    }
}
