/*
 * Asks the user to rate the app: ok starts the reward countdown on the RateReward it was given,
 * tries to open this app's store page, and dismisses; cancel only dismisses. Both buttons reach
 * onButtonClick through the generated RateusDialog_ViewBinding, which is set up when onCreateView
 * binds the inflated layout. A copy rebuilt by the system has no RateReward and is flagged as
 * rebuilt.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.RateReward;

import java.util.HashMap;

@SuppressLint({"ValidFragment"})
public final class RateusDialog extends BaseDialog {

   private HashMap viewCache;
   // Null in a system-rebuilt instance; set once by the constructor.
   private final RateReward rateReward;

   /** For the system only, which rebuilds fragments this way; see BaseDialog.rebuilt. */
   public RateusDialog() {
      // Delegating is needed so the final rateReward field gets a value.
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

      View cached = (View)this.viewCache.get(Integer.valueOf(id));

      Object result;
      if(cached == null) {
         cached = this.getView();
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

   @OnClick({R.id.ok, R.id.cancel})
   public final void onButtonClick(View v) {
      // Any other id falls through and does nothing.
      switch(v.getId()) {
      case R.id.ok:
         // The countdown starts before the store launch, so it runs whether or not that launch
         // succeeds.
         this.rateReward.startCountdown();
         // Opening the store page may fail; the dialog is dismissed either way
         try {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getContext().getPackageName())));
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
      // The title bar must be removed before the content is added.
      dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      View view = null;
      if(inflater != null) {
         view = inflater.inflate(R.layout.dialog_rateus, container, false);
      }

      // Attaches the ok and cancel listeners to the freshly inflated view.
      ButterKnife.bind(this, view);
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }
}
