/*
 * Provides the API key and secret as constant strings returned by static getters.
 */
package mango.tunes.security;

public class Obfuscator {

    public static String getKey() {
        return "YOUR_API_KEY";
    }

    public static String getSecret() {
        return "YOUR_API_SECRET";
    }
}
