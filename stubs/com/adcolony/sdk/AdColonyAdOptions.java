// Stand-in for the AdColony SDK (com.adcolony.sdk): ad options; there are no dialogs to show here.
package com.adcolony.sdk;

public class AdColonyAdOptions {
    /**
     * The flag is ignored in this stub, unlike AdColony, which uses it.
     */
    public AdColonyAdOptions enableConfirmationDialog(boolean enable) {
        return this;
    }

    public AdColonyAdOptions enableResultsDialog(boolean enable) {
        return this;
    }
}
