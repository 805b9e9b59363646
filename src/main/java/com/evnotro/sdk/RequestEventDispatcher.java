/*
 * Passes request events (available, loaded, error and closed) to listeners that are held only
 * weakly, so registering does not keep a listener alive. Each notify method wraps its listener
 * call in a ListenerAction and hands it to notifyListeners, which does the iteration and the
 * cleanup. Listeners are deduplicated by identity when added and removed by identity.
 */
package com.evnotro.sdk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

class RequestEventDispatcher {

    private interface ListenerAction {
        void invoke(RequestEventListener listener);
    }

    /**
     * Because these are weak references, a listener the caller does not hold elsewhere can be
     * collected and then silently stops receiving events.
     */
    private ArrayList<WeakReference<RequestEventListener>> listeners;

    RequestEventDispatcher() {
        listeners = new ArrayList<>();
    }

    private void notifyListeners(ListenerAction action) {
        // The flag avoids a second pass over the list when no reference has been cleared.
        boolean cleanup = false;
        // Listeners are called in the order added, from a copy, so a listener may add or remove
        // listeners in its callback. Cleared references are only flagged here and removed after.
        for (WeakReference<RequestEventListener> wRef : new ArrayList<>(listeners)) {
            RequestEventListener listener = wRef.get();
            if (listener != null) {
                action.invoke(listener);
            } else {
                cleanup = true;
            }
        }

        if (cleanup) {
            // WeakReference has identity equality, so cleared references are removed one by one
            Iterator<WeakReference<RequestEventListener>> it = listeners.iterator();
            while (it.hasNext()) {
                if (it.next().get() == null) {
                    it.remove();
                }
            }
        }
    }

    void notifyAvailable(final AdsRequest request) {
        notifyListeners(new ListenerAction() {
            @Override
            public void invoke(RequestEventListener listener) {
                listener.OnAdAvailable(request);
            }
        });
    }

    void notifyError(final AdsRequest request, final String errorMessage) {
        notifyListeners(new ListenerAction() {
            @Override
            public void invoke(RequestEventListener listener) {
                listener.OnError(request, errorMessage);
            }
        });
    }

    void addListener(RequestEventListener evt) {
        // Null listeners are ignored.
        if (evt == null) {
            return;
        }
        boolean alreadyHasListener = false;
        for (WeakReference<RequestEventListener> wRef : listeners) {
            // Compares by identity rather than equals, so distinct but equal listener objects are
            // each added.
            if (evt == wRef.get()) {
                alreadyHasListener = true;
                break;
            }
        }
        if (!alreadyHasListener) {
            listeners.add(new WeakReference<>(evt));
        }
    }

    void notifyLoaded(final AdsRequest request) {
        notifyListeners(new ListenerAction() {
            @Override
            public void invoke(RequestEventListener listener) {
                listener.OnAdLoaded(request);
            }
        });
    }

    /**
     * Removes every entry pointing at evt. Passing null removes cleared references, since their
     * get() returns null and null == null.
     */
    void removeListener(RequestEventListener evt) {
        Iterator<WeakReference<RequestEventListener>> it = listeners.iterator();
        while (it.hasNext()) {
            if (evt == it.next().get()) {
                it.remove();
            }
        }
    }

    void notifyClosed(final AdsRequest request) {
        notifyListeners(new ListenerAction() {
            @Override
            public void invoke(RequestEventListener listener) {
                listener.OnAdClosed(request);
            }
        });
    }
}
