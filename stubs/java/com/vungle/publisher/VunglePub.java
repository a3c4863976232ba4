// STAND-IN: not Vungle's code. Replaces Vungle's publisher SDK (one per process). It has no fill:
// isAdPlayable() stays false until a test calls fillForTest(); a playing video ends only when a
// test calls completeViewForTest(), which tells the listeners onAdEnd(true, false) as the real SDK
// does after a full view.
package com.vungle.publisher;

import android.content.Context;

public final class VunglePub {
    private static final VunglePub instance = new VunglePub();

    private EventListener[] listeners = new EventListener[0];
    private boolean playable;
    private boolean playing;

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return instance;
    }

    /** Starts a fresh session: nothing is playable until the network fills. */
    public void init(Context context, String appId) {
        playable = false;
        playing = false;
    }

    public void setEventListeners(EventListener... listeners) {
        this.listeners = listeners;
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void playAd() {
        if (!playable) {
            for (EventListener listener : listeners) listener.onAdUnavailable("No ad is playable");
            return;
        }
        playable = false;
        playing = true;
        for (EventListener listener : listeners) listener.onAdStart();
    }

    public void onResume() {
    }

    /** Test hook: an ad becomes playable. */
    public void fillForTest() {
        playable = true;
        for (EventListener listener : listeners) listener.onAdPlayableChanged(true);
    }

    /** Test hook: the playing video is watched to the end without a click. */
    public void completeViewForTest() {
        if (!playing) return;
        playing = false;
        for (EventListener listener : listeners) listener.onAdEnd(true, false);
    }
}
