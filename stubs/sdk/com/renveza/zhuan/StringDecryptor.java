/*
 * Stand-in for the string decryptor that ships with the Waps offer-wall SDK (not served by any
 * registry): decodes nothing and hands its argument back as given.
 */
package com.renveza.zhuan;

public class StringDecryptor {

    public static String decrypt(String value) {
        return value;
    }
}
