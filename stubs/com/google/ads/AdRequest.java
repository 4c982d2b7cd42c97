// Stand-in for the ad service's request: it carries nothing, as the stand-in banner asks no server.
package com.google.ads;

public class AdRequest {
}
