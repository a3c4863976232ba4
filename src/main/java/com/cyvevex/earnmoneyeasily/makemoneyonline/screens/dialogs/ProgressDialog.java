/*
 * A title-less dialog with a transparent window that only inflates the progress layout; it binds
 * no views and has no click handling. It keeps a view lookup cache of its own, separate from the
 * one in BaseDialog, and clears it when its view is destroyed.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

import java.util.HashMap;

public final class ProgressDialog extends BaseDialog {

   /**
    * Shadows BaseDialog's cache field; the overridden methods below use only this one.
    */
   private HashMap viewCache;


   @Override
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));

      Object result;
      // A miss with no root view yet returns null and caches nothing; a null findViewById result
      // is stored but reads back as a miss, so an absent id is searched again on every call.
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

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Dialog dialog = this.getDialog();
      // Dropping the title bar has to come before content is set.
      dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      // A transparent window background leaves only the layout's own background.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      View view;
      if(inflater != null) {
         view = inflater.inflate(R.layout.dialog_progress, container, false);
      } else {
         view = null;
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }
}
