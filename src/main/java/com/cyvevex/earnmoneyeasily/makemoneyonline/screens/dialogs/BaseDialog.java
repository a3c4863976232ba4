package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

import java.util.HashMap;

/**
 * Base for app dialogs: applies Theme_Dialog and keeps a per-id view cache that is emptied when
 * the view is destroyed.
 */
public abstract class BaseDialog extends DialogFragment {

   private HashMap viewCache;

   /**
    * Set by the no-argument constructor of a dialog that is handed its text or callbacks. Only the
    * system calls it, to rebuild a shown dialog after a rotation or a process restore, and that
    * dialog has lost them: it closes at once. The rebuilt screen shows a new one where it needs it.
    */
   protected boolean rebuilt;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (rebuilt) {
         dismissAllowingStateLoss();
      }
   }

   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // A lookup that found null is stored as null and retried on the next call.
      View cached = (View)this.viewCache.get(Integer.valueOf(id));

      Object result;
      if(cached == null) {
         cached = this.getView();
         // With no view yet, null is returned and nothing is cached.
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

   public void clearViewCache() {
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Override
   public int getTheme() {
      return R.style.Theme_Dialog;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Runs after the superclass so no cached view survives a destroyed hierarchy.
      this.clearViewCache();
   }
}
