/*
 * Binder stub that receives Drive events from the remote side and hands each one to a listener on
 * a Handler thread. a(OnEventResponse) unwraps the DriveEvent, passes two checks on its type to
 * zzab.a, then queues the listener and the event on the handler c. handleMessage picks the
 * listener call by event type and casts the listener and the event to match. A listener of the
 * wrong type for its event therefore fails with ClassCastException on the handler thread rather
 * than in the binder call.
 */
package com.google.android.gms.drive.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.drive.events.ChangeEvent;
import com.google.android.gms.drive.events.ChangeListener;
import com.google.android.gms.drive.events.ChangesAvailableEvent;
import com.google.android.gms.drive.events.CompletionEvent;
import com.google.android.gms.drive.events.CompletionListener;
import com.google.android.gms.drive.events.DriveEvent;
import com.google.android.gms.drive.events.QueryResultEventParcelable;
import com.google.android.gms.drive.events.TransferProgressEvent;
import com.google.android.gms.drive.events.internal.TransferProgressData;

import java.util.List;

public class zzae extends IEventCallback.zza {
   private zzae.zza c;
   /**
    * Event types this callback accepts; each incoming event's type is checked for membership here.
    */
   private List<Integer> d;
   /**
    * Compared for equality with each incoming event's type before dispatch.
    */
   private int a;
   private com.google.android.gms.drive.events.zzf b;

   @Override
   public void a(OnEventResponse eventResponse) {
      DriveEvent event = eventResponse.a();
      com.google.android.gms.common.internal.zzab.a(this.a == event.a());
      com.google.android.gms.common.internal.zzab.a(this.d.contains(Integer.valueOf(event.a())));
      // Posting to the handler, rather than calling the listener here, moves listener code off the
      // binder thread onto the handler's looper thread.
      this.c.a(this.b, event);
   }

   private static class zza extends Handler {
      private Context a;

      private static void a(com.google.android.gms.drive.events.zzm l, QueryResultEventParcelable event) {
         DataHolder holder = event.b();
         if(holder != null) {
            MetadataBuffer metadata = new MetadataBuffer(holder);
            l.a(new com.google.android.gms.drive.events.zzk() {
            });
         }

         // This runs independently of the holder check, so one event can trigger both listener
         // calls, with the holder call first.
         if(event.c()) {
            l.a(event.d());
         }

      }

      public void a(com.google.android.gms.drive.events.zzf listener, DriveEvent event) {
         // Message code 1 is the only one handleMessage dispatches. The Pair carries the listener
         // and the event together in the message's single obj field.
         this.sendMessage(this.obtainMessage(1, new Pair(listener, event)));
      }

      @Override
      public void handleMessage(Message msg) {
         switch(msg.what) {
         case 1:
            Pair<com.google.android.gms.drive.events.zzf, DriveEvent> typedMessage = (Pair)msg.obj;
            com.google.android.gms.drive.events.zzf listener = (com.google.android.gms.drive.events.zzf)typedMessage.first;
            DriveEvent event = (DriveEvent)typedMessage.second;
            // Types 1, 2, 3, 4 and 8 each have a listener cast; any other type, such as 5, only
            // leads to the call to zzz.b below.
            switch(event.a()) {
            case 1:
               ((ChangeListener)listener).a((ChangeEvent)event);
               break;
            case 2:
               ((CompletionListener)listener).a((CompletionEvent)event);
               break;
            case 3:
               a((com.google.android.gms.drive.events.zzm)listener, (QueryResultEventParcelable)event);
               break;
            case 4:
               ((com.google.android.gms.drive.events.zzc)listener).a((ChangesAvailableEvent)event);
               break;
            case 8:
               TransferProgressData data = ((TransferProgressEvent)event).b();
               // Progress events are not passed on as they arrive: the TransferProgressData is
               // wrapped in a new events.internal.zza before the listener sees it.
               com.google.android.gms.drive.events.internal.zza cst = new com.google.android.gms.drive.events.internal.zza(data);
               ((com.google.android.gms.drive.events.zzi)listener).a(cst);
               break;
            default:
               String description = String.valueOf(event);
               // The extra capacity of 18 is the length of "Unexpected event: ", so a 10-character
               // description gives a builder of exactly 28 characters.
               zzz.b("EventCallback", (new StringBuilder(18 + String.valueOf(description).length())).append("Unexpected event: ").append(description).toString());
            }
            break;
         default:
            // Any message code other than 1 is passed to zzz.a along with the handler's context.
            zzz.a(this.a, "EventCallback", "Don\'t know how to handle this event");
         }

      }
   }
}
