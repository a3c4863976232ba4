/*
 * ButterKnife binding for MainActivity. The constructor looks up 21 required views in the given
 * root and gives each a debouncing click listener. The back button goes to back(), the eight offer
 * tiles to offersClick, the best and hot offer buttons to fastOffers, and ten further buttons to
 * controlMain. Every handler except back receives the clicked view, so the activity tells the
 * sources apart by its id. unbind reverses this, removing every listener and dropping every
 * reference so the activity can be released.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

public final class MainActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a non-null value means the bindings are live.
     */
    private MainActivity target;

    /**
     * Each view field is kept only so that unbind can remove its listener.
     */
    private View backButton;

    private View offer1View;

    private View offer2View;

    private View offer3View;

    private View offer4View;

    private View offer5View;

    private View offer6View;

    private View offer7View;

    private View offer8View;

    private View bestOffersView;

    private View hotOffersView;

    private View claimView;

    private View offersView;

    private View logOutView;

    private View shareView;

    private View slotsView;

    private View rateUsView;

    private View ticketcsGameView;

    private View historyView;

    private View giftCardsView;

    private View betView;

    /**
     * Views are bound in a fixed order; if any id is missing from source, findRequiredView throws,
     * and the views already wired keep their listeners.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backButton = view;
        // The debouncing listener ignores further taps until its reset runs on the main thread, so
        // a fast double tap calls back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        // All eight offer tiles share offersClick and pass the clicked view; for example, tapping
        // offer_3 calls offersClick with the view whose id is R.id.offer_3.
        view = Utils.findRequiredView(source, R.id.offer_1, "method 'offersClick'");
        offer1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.offersClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.offer_2, "method 'offersClick'");
        offer2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.offersClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.offer_3, "method 'offersClick'");
        offer3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.offersClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.offer_4, "method 'offersClick'");
        offer4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.offersClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.offer_5, "method 'offersClick'");
        offer5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.offersClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.offer_6, "method 'offersClick'");
        offer6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.offersClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.offer_7, "method 'offersClick'");
        offer7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.offersClick(v);
            }
        });
        // offer_8 is the last tile sharing offersClick; adding a ninth tile means another field,
        // another lookup here and another cleanup step in unbind.
        view = Utils.findRequiredView(source, R.id.offer_8, "method 'offersClick'");
        offer8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.offersClick(v);
            }
        });
        // bestOffers and hotOffers both go to fastOffers and are distinguished only by the passed
        // view.
        view = Utils.findRequiredView(source, R.id.bestOffers, "method 'fastOffers'");
        bestOffersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fastOffers(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hotOffers, "method 'fastOffers'");
        hotOffersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fastOffers(v);
            }
        });
        // From here on, ten buttons, claim through bet, all route to controlMain with the clicked
        // view, which must switch on the view's id.
        view = Utils.findRequiredView(source, R.id.claim, "method 'controlMain'");
        claimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.controlMain(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.offers, "method 'controlMain'");
        offersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.controlMain(v);
            }
        });
        // logOut goes through the same controlMain entry as the other buttons; this binding gives
        // it no separate handler.
        view = Utils.findRequiredView(source, R.id.logOut, "method 'controlMain'");
        logOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.controlMain(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'controlMain'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.controlMain(v);
            }
        });
        // slots, rateUs and ticketcsGame follow the same pattern: a required lookup, a stored
        // field and a debounced controlMain call.
        view = Utils.findRequiredView(source, R.id.slots, "method 'controlMain'");
        slotsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.controlMain(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rateUs, "method 'controlMain'");
        rateUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.controlMain(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ticketcsGame, "method 'controlMain'");
        ticketcsGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.controlMain(v);
            }
        });
        // history and giftCards likewise pass their views to controlMain.
        view = Utils.findRequiredView(source, R.id.history, "method 'controlMain'");
        historyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.controlMain(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.giftCards, "method 'controlMain'");
        giftCardsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.controlMain(v);
            }
        });
        // bet is the last view bound, and unbind also clears it last.
        view = Utils.findRequiredView(source, R.id.bet, "method 'controlMain'");
        betView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.controlMain(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is nulled before any view is touched, so calling unbind twice throws instead of
        // dereferencing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each listener is set to null before its field, which breaks the view-to-activity
        // reference held by the anonymous listener.
        backButton.setOnClickListener(null);
        backButton = null;
        // Offer tiles are cleared in the same order they were bound.
        offer1View.setOnClickListener(null);
        offer1View = null;
        offer2View.setOnClickListener(null);
        offer2View = null;
        offer3View.setOnClickListener(null);
        offer3View = null;
        offer4View.setOnClickListener(null);
        offer4View = null;
        offer5View.setOnClickListener(null);
        offer5View = null;
        offer6View.setOnClickListener(null);
        offer6View = null;
        offer7View.setOnClickListener(null);
        offer7View = null;
        offer8View.setOnClickListener(null);
        offer8View = null;
        // The fast-offer and remaining button views follow; each of the 21 fields set in the
        // constructor must be handled here, or its listener keeps the activity reachable.
        bestOffersView.setOnClickListener(null);
        bestOffersView = null;
        hotOffersView.setOnClickListener(null);
        hotOffersView = null;
        claimView.setOnClickListener(null);
        claimView = null;
        offersView.setOnClickListener(null);
        offersView = null;
        logOutView.setOnClickListener(null);
        logOutView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        slotsView.setOnClickListener(null);
        slotsView = null;
        rateUsView.setOnClickListener(null);
        rateUsView = null;
        ticketcsGameView.setOnClickListener(null);
        ticketcsGameView = null;
        historyView.setOnClickListener(null);
        historyView = null;
        giftCardsView.setOnClickListener(null);
        giftCardsView = null;
        // After the last view is cleared, no field of this object refers to the activity or its
        // views.
        betView.setOnClickListener(null);
        betView = null;
    }
}
