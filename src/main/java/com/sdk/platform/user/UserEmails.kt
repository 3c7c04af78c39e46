/*
 * Describes one email entry of a user, with active, primary and verified flags plus the address,
 * parsed by Gson from JSON keys of the same names and passed as a Parcelable. writeToParcel and
 * createFromParcel must keep one field order: active, primary, verified, then email. Each nullable
 * Boolean gets a presence int and, only when present, a value int, so a null takes one int and a
 * set value takes two.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserEmails(

    @SerializedName("active")
	var active: Boolean? = null,

    @SerializedName("primary")
	var primary: Boolean? =null,

    @SerializedName("verified")
	var verified: Boolean? = null,

    @SerializedName("email")
	var email: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        active.let {
           when(it){
               null->{
                   parcel.writeInt(0)
               }
               else->{
                   parcel.writeInt(1)
                   // Parcel stores the Boolean as an int, with true as 1 and false as 0; for
                   // example, active=false writes 1 and then 0.
                   parcel.writeInt(if(it)1 else 0)
               }
           }
        }
        primary.let {
            when(it){
                null->{
                    parcel.writeInt(0)
                }
                else->{
                    parcel.writeInt(1)
                    parcel.writeInt(if(it)1 else 0)
                }
            }
        }
        verified.let {
            when(it){
                null->{
                    parcel.writeInt(0)
                }
                else->{
                    parcel.writeInt(1)
                    parcel.writeInt(if(it)1 else 0)
                }
            }
        }

        // writeString accepts null and readString returns it, so email needs no separate presence
        // flag.
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserEmails> = Creator()
    }

    class Creator : Parcelable.Creator<UserEmails> {
        override fun createFromParcel(parcel: Parcel): UserEmails {
            return UserEmails(
                parcel.readInt().let {
                    when(it){
                        // A presence int of 0 returns null without reading a value int, which
                        // keeps the later reads aligned.
                        0->null
                        else->{
                            // Any nonzero value int reads as true, not only 1, and a stored 0
                            // reads as false.
                            when(parcel.readInt()){
                                0->false
                                else->true
                            }
                        }
                    }
                },
                parcel.readInt().let {
                    when(it){
                        0->null
                        else->{
                            when(parcel.readInt()){
                                0->false
                                else->true
                            }
                        }
                    }
                },
                parcel.readInt().let {
                    when(it){
                        0->null
                        else->{
                            when(parcel.readInt()){
                                0->false
                                else->true
                            }
                        }
                    }
                },

                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<UserEmails?> {
            return arrayOfNulls(size)
        }
    }
}
