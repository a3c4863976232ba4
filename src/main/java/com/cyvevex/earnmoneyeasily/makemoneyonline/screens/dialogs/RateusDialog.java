package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.RateReward;

import java.util.HashMap;

/**
 * Rating prompt: OK starts the reward countdown and opens the store page, Cancel just dismisses.
 */
@SuppressLint({"ValidFragment"})
public final class RateusDialog extends BaseDialog {

   private HashMap viewCache;
   private final RateReward rateReward;

   /** For the system only, which rebuilds fragments this way; see BaseDialog.rebuilt. */
   public RateusDialog() {
      this(null);
      rebuilt = true;
   }

   // The lint suppression above covers this argument-taking constructor.
   public RateusDialog(RateReward rateReward) {
      this.rateReward = rateReward;
   }


   @Override
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // A missing entry and a cached null look the same, so an id not found in the view is looked
      // up again on every call.
      View cached = (View)this.viewCache.get(Integer.valueOf(id));

      Object result;
      if(cached == null) {
         cached = this.getView();
         // Before onCreateView, or after the view is destroyed, this returns null and caches
         // nothing.
         if(cached == null) {
            cached = null;
         } else {
            cached = cached.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), cached);
         }

         result = cached;
      } else {
         result = cached;
      }

      return (View)result;
   }

   @Override
   public void clearViewCache() {
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   // These literal ids must stay equal to R.id.ok and R.id.cancel, or the switch below will not
   // match.
   @OnClick({2131493056, 2131493055})
   public final void controlsBtns(View v) {
      switch(v.getId()) {
      case R.id.ok:
         // The countdown starts before the store is opened, so it runs even if no store app can be
         // launched.
         this.rateReward.startCountdown();
         // Opening the store page may fail; the dialog is dismissed either way
         try {
            Context context = this.getContext();
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName())));
         } catch (Exception e) {
         }
         this.dismiss();
         break;
      case R.id.cancel:
         this.dismiss();
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Dialog dialog = this.getDialog();
      // Feature 1 removes the title bar; it must be requested before the content is added.
      dialog.getWindow().requestFeature(1);
      dialog = this.getDialog();
      // A transparent window background lets the layout's own shape show.
      dialog.getWindow().setBackgroundDrawable((Drawable)(new ColorDrawable(0)));
      View view = null;
      if(inflater != null) {
         view = inflater.inflate(R.layout.dialog_rateus, container, false);
      }

      // If inflater is null, view is null and binding fails on the required ids.
      ButterKnife.bind(this, view);
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cached views belong to the destroyed hierarchy and must not outlive it.
      this.clearViewCache();
   }
}
