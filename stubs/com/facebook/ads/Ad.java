/* Stand-in for the Facebook Audience Network SDK's Ad interface (not served by any registry here). */
package com.facebook.ads;

public interface Ad {
}
