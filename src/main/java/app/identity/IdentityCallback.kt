/*
 * Declares one callback that receives a device ID and an account ID.
 */
package app.identity

public interface IdentityCallback {
    public fun onIdentityUpdated(deviceId: String, accountId: String)
}
