/*
 * Carries one-argument event notifications across Binder under the IEventCallback descriptor. The
 * nested zza is the receiving stub: a concrete subclass implements a(OnEventResponse), and
 * onTransact unpacks incoming transaction 1 into that call. zza.a(IBinder) turns a raw binder into
 * a usable IEventCallback. When the binder lives in this process it returns the local object;
 * otherwise it wraps the binder in the zza_2 proxy, whose a method packs the response into a
 * Parcel and sends transaction 1. Both sides must agree on the descriptor string and on the int
 * marker written before the response.
 */
package com.google.android.gms.drive.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEventCallback extends IInterface {
   void a(OnEventResponse response) throws RemoteException;

   public abstract class zza extends Binder implements IEventCallback {
      /**
       * Registering this object under the descriptor is what lets queryLocalInterface in
       * a(IBinder) find it and skip the proxy for same-process callers.
       */
      public zza() {
         this.attachInterface(this, "com.google.android.gms.drive.internal.IEventCallback");
      }

      public static IEventCallback a(IBinder obj) {
         if(obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface("com.google.android.gms.drive.internal.IEventCallback");
            // A non-null local result that is not an IEventCallback still falls through to the
            // proxy.
            return (IEventCallback)(iin != null && iin instanceof IEventCallback?(IEventCallback)iin:new zza_2(obj));
         }
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         OnEventResponse _arg0;
         switch(code) {
         case 1:
            // Parcel.enforceInterface throws SecurityException unless the caller wrote this same
            // token first.
            data.enforceInterface("com.google.android.gms.drive.internal.IEventCallback");
            // A leading 0 means the caller sent null, so a receives null rather than a parsed
            // response; this mirrors the 1/0 marker the proxy writes.
            if(data.readInt() != 0) {
               _arg0 = (OnEventResponse)OnEventResponse.CREATOR.createFromParcel(data);
            } else {
               _arg0 = null;
            }

            this.a(_arg0);
            // Writing the no-exception header is what lets the proxy's readException return
            // normally.
            reply.writeNoException();
            return true;
         // interface descriptor query
         case 1598968902:
            reply.writeString("com.google.android.gms.drive.internal.IEventCallback");
            return true;
         default:
            return super.onTransact(code, data, reply, flags);
         }
      }

      private static class zza_2 implements IEventCallback {
         private IBinder a;

         zza_2(IBinder remote) {
            this.a = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.a;
         }

         @Override
         public void a(OnEventResponse eventResponse) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.google.android.gms.drive.internal.IEventCallback");
               if(eventResponse != null) {
                  _data.writeInt(1);
                  eventResponse.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               // Flags 0 makes this a blocking call, so the reply is filled before the next line
               // reads it.
               this.a.transact(1, _data, _reply, 0);
               // Rethrows on this side any exception the remote side recorded in the reply.
               _reply.readException();
            } finally {
               // Placed in finally so both pooled parcels are returned even when transact throws.
               _reply.recycle();
               _data.recycle();
            }

         }
      }
   }
}
