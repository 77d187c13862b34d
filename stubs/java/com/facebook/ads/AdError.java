// Stands in for com.facebook.ads.AdError (Audience Network SDK); the stand-in ads never fail to load.
package com.facebook.ads;

public class AdError {
}
