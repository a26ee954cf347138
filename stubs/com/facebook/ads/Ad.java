// Stand-in for Facebook Audience Network's Ad (ad services are not rebuilt here): the type that
// its listener callbacks are handed.
package com.facebook.ads;

public interface Ad {
}
