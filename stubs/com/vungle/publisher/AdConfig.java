// Stand-in for the Vungle SDK (com.vungle.publisher): ad play settings, none used here.
package com.vungle.publisher;

/**
 * Empty, unlike Vungle's, which has settings such as setSoundEnabled.
 */
public class AdConfig {
}
