package sdk.content.feed.lib.core.util;

import java.util.UUID;

public class SaltProvider {
    /** A fresh random salt for each request. */
    public static String getSalt() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
