/*
 * Builds an AES cipher from a fixed key string, decrypts a fixed hex string and prints the text.
 */
package com.fenvenor.monomer.framework.core.tools;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.symmetric.AES;

public class TestUtils {

	public static void main(String[] args) {
		AES s = SecureUtil.aes(SecureUtil.generateKey("AES","AES_KEY_16_BYTES".getBytes()).getEncoded());
		String s1 = s.decryptStr("8a8bad65c5df1ed86e9447a261441581");
		System.out.println(s1);
	}

}
