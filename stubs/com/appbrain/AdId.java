// Stand-in for the AppBrain SDK (com.appbrain): ad placement ids.
package com.appbrain;

public enum AdId {
    ACHIEVEMENTS
}
