/*
 * Binder plumbing for a one-way notification that carries a single boolean under the
 * IEventReleaseCallback descriptor. The stub zza decodes transaction 1 into a(boolean). The proxy
 * zza_2 encodes the boolean as an int and sends it without waiting for a reply.
 */
package com.google.android.gms.drive.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEventReleaseCallback extends IInterface {
   void a(boolean permanent) throws RemoteException;

   public abstract class zza extends Binder implements IEventReleaseCallback {
      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         case 1:
            data.enforceInterface("com.google.android.gms.drive.internal.IEventReleaseCallback");
            // Any nonzero int reads as true. No reply is written, which matches the proxy sending
            // a null reply parcel.
            this.a(data.readInt() != 0);
            return true;
         // interface descriptor query
         case 1598968902:
            reply.writeString("com.google.android.gms.drive.internal.IEventReleaseCallback");
            return true;
         default:
            return super.onTransact(code, data, reply, flags);
         }
      }

      private static class zza_2 implements IEventReleaseCallback {
         private IBinder a;

         @Override
         public IBinder asBinder() {
            return this.a;
         }

         @Override
         public void a(boolean permanent) throws RemoteException {
            // Starts at 1 for true and drops to 0 when permanent is false, so the receiver's
            // nonzero test recovers the value.
            byte flag = 1;
            Parcel data = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.google.android.gms.drive.internal.IEventReleaseCallback");
               if(!permanent) {
                  flag = 0;
               }

               data.writeInt(flag);
               // Flags value 1 is IBinder.FLAG_ONEWAY, so transact returns without waiting and no
               // reply parcel is needed.
               this.a.transact(1, data, null, 1);
            } finally {
               data.recycle();
            }

         }
      }
   }
}
