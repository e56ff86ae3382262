// Stand-in for the Facebook ad type that its callbacks name.
package com.facebook.ads;

public interface Ad {
}
